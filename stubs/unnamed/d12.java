package unnamed;

import java.io.IOException;
import java.util.Map;

// Stands in for the encoder library's merged encoder lambdas; kind 1 writes a map entry.
public final class d12 implements q53<Map.Entry> {
    public final int a;

    public d12(byte kind) {
        this.a = kind;
    }

    public void a(Map.Entry entry, r53 context) throws IOException {
        context.a(ProtoWriter.KEY_FIELD, entry.getKey());
        context.a(ProtoWriter.VALUE_FIELD, entry.getValue());
    }
}

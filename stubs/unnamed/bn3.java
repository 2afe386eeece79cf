package unnamed;

import java.io.IOException;

// Stands in for the encoder library's ProtobufValueEncoderContext: writes one value as the field
// c of the writer, skipping a default when b (inline) is set; a tells it has written.
public final class bn3 {
    public boolean a;
    public boolean b;
    public aa1 c;
    public final ProtoWriter d;

    public bn3(ProtoWriter writer) {
        this.d = writer;
    }

    public bn3 add(Object value) throws IOException {
        if (this.a) {
            throw new j41("Cannot encode a second value in the ValueEncoderContext");
        }
        this.a = true;
        this.d.writeObject(this.c, value, this.b);
        return this;
    }
}

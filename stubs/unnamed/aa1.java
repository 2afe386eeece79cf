package unnamed;

import java.util.Map;

// Stands in for the encoder library's FieldDescriptor: a field's name and its annotations by type.
public final class aa1 {
    public final String a;
    public final Map b;

    public aa1(String name, Map annotations) {
        this.a = name;
        this.b = annotations;
    }
}

package unnamed;

import java.lang.annotation.Annotation;

// Stands in for the encoder library's @Protobuf instance (AtProtobuf) for a tag and an encoding.
public final class pm implements wm3 {
    /**
     * equals and hashCode stay Object's, so two with the same tag and encoding are unequal, unlike
     * the Annotation contract.
     */
    public final int a;
    public final wm3.IntEncoding b;

    public pm(int tag) {
        this(tag, wm3.IntEncoding.DEFAULT);
    }

    public pm(int tag, wm3.IntEncoding encoding) {
        this.a = tag;
        this.b = encoding;
    }

    public int tag() {
        return this.a;
    }

    public wm3.IntEncoding intEncoding() {
        return this.b;
    }

    public Class<? extends Annotation> annotationType() {
        return wm3.class;
    }
}

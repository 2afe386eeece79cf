package unnamed;

// Stands in for a static holder of renamed library members; x is the encoder library's fallback
// object encoder, which refuses a type no encoder is registered for.
public final class bh0 {
    public static final q53 x = (value, context) -> {
        throw new j41("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    };
}

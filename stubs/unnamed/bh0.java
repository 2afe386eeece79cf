package unnamed;

// Stands in for a static holder of renamed library members; x is the encoder library's fallback
// object encoder, which refuses a type no encoder is registered for.
public final class bh0 {
    public static final q53 x = (value, context) -> {
        throw new j41("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    };

    // Compose's padding and background modifiers: nothing is measured or drawn.
    public static vu2 o(vu2 modifier, long color, Object shape) {
        return modifier;
    }

    public static vu2 n(vu2 modifier, ya2 brush) {
        return modifier;
    }

    public static vu2 O(vu2 modifier, float horizontal, float vertical) {
        return modifier;
    }

    public static vu2 P(vu2 modifier, float horizontal, float vertical, int defaults) {
        return modifier;
    }

    public static vu2 R(vu2 modifier, float start, float top, float end, float bottom, int defaults) {
        return modifier;
    }

    // Compose's PaddingValues(horizontal, vertical) and PaddingValues(start, top, end, bottom) with defaults.
    public static ma3 i(float horizontal, float vertical, int defaults) {
        return new ma3(horizontal, vertical, horizontal, vertical);
    }

    public static ma3 j(float start, float top, int defaults) {
        return new ma3(start, top, 0.0F, 0.0F);
    }
}

// Stands in for a static holder of Kotlin helpers: only the members called are here.
package unnamed;

public final class mn {
    // Kotlin's error(message).
    public static void k(String message) {
        throw new IllegalStateException(message);
    }
}

// Stands in for a static holder of Media3 helpers: only the members called are here.
package unnamed;

public final class z22 {
    // Assertions.checkState.
    public static void p(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}

// Stands in for a static holder of Kotlin helpers: only the members called are here.
package unnamed;

public final class yj3 {
    // A string template: the prefix, then the value.
    public static String j(long value, String prefix) {
        return prefix + value;
    }
}

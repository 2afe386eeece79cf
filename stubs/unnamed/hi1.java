// Stands in for Kotlin's Function1, its invoke named b.
package unnamed;

public interface hi1 {
    Object b(Object o);
}

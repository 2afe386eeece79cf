// Stands in for Kotlin's KClass (ClassReference): a class, equal by the class.
package unnamed;

public record i80(Class<?> a) {
}

// Stands in for Kotlin's Function marker, the type of any function object.
package unnamed;

public interface ri1 {
}

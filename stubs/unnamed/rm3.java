// Stands in for a mutate call's priority.
package unnamed;

public final class rm3 {
}

// Stands in for the owner of a mutate call (a mutator scope).
package unnamed;

public class ro0 {
}

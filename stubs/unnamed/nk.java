// Stands in for Compose's horizontal arrangement: nothing is placed.
package unnamed;

public final class nk {
}

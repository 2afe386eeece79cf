// Stands in for Compose's vertical arrangement: nothing is placed.
package unnamed;

public final class ok {
}

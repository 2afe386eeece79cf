// Stands in for Compose's vertical alignment: nothing is placed.
package unnamed;

public final class au {
}

// Stands in for Compose's text style: nothing is drawn.
package unnamed;

public final class or4 {
}

// Stands in for Compose's Alignment (in a box): nothing is placed.
package unnamed;

public final class bu {
}

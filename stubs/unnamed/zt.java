// Stands in for Compose's horizontal alignment: nothing is placed.
package unnamed;

public final class zt {
}

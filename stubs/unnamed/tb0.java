// Stands in for Compose's column measure policy: the node it is set on is a column.
package unnamed;

public final class tb0 {
}

// Stands in for Compose's row measure policy: the node it is set on is a row.
package unnamed;

public final class wv3 {
}

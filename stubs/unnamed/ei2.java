// Stands in for Compose's box measure policy: the node it is set on is a box.
package unnamed;

public final class ei2 {
}

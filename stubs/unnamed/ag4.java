// Stands in for Compose's State: a value read while composing.
package unnamed;

public interface ag4 {
	Object getValue();
}

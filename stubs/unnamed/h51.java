// Stands in for Compose's EnterTransition: visibility changes are immediate.
package unnamed;

public final class h51 {
	public h51 a(h51 other) {
		return this;
	}
}

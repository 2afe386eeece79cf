// Stands in for Compose's ExitTransition: visibility changes are immediate.
package unnamed;

public final class m71 {
	public m71 a(m71 other) {
		return this;
	}
}

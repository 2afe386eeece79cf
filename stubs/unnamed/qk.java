// Stands in for Compose's spaced-by arrangement: nothing is placed.
package unnamed;

public final class qk {
	/**
	 * Space and alignment are dropped, unlike Arrangement.spacedBy, which spaces items.
	 */
	public qk(float space, c8 alignment) {
	}
}

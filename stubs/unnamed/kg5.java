// Stands in for Compose's focusable modifier: focus is not modelled, every key handler sees the keys.
package unnamed;

public final class kg5 {
	public static vu2 Y(vu2 modifier, Object interactionSource, int defaults) {
		return modifier;
	}
}

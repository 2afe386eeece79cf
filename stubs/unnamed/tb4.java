// Stands in for Compose's size modifiers (a fillMaxWidth, b fillMaxSize, c height, g and h size,
// k width): nothing is measured, so each gives the modifier back.
package unnamed;

public final class tb4 {
	public static final ta1 a = new ta1();
	public static final vu2 b = su2.b;

	public static vu2 b(vu2 modifier, float fraction) {
		return modifier;
	}

	public static vu2 c(vu2 modifier, float height) {
		return modifier;
	}

	public static vu2 g(vu2 modifier, float size) {
		return modifier;
	}

	public static vu2 h(vu2 modifier, float width, float height) {
		return modifier;
	}

	public static vu2 k(vu2 modifier, float width) {
		return modifier;
	}
}

// Stands in for Compose's BoxScope.align: nothing is placed.
package unnamed;

public final class cx {
	public static vu2 a(vu2 modifier, bu alignment) {
		return modifier;
	}
}

// Stands in for Compose's transitions (b fadeIn, c fadeOut, f slideInHorizontally, g
// slideOutHorizontally): visibility changes are immediate, so none is run.
package unnamed;

public final class b51 {
	public static h51 b(Object spec, float alpha, int defaults) {
		return new h51();
	}

	public static m71 c(Object spec, float alpha, int defaults) {
		return new m71();
	}

	public static h51 f(hi1 offset) {
		return new h51();
	}

	public static m71 g(hi1 offset) {
		return new m71();
	}
}

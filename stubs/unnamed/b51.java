// Stands in for Compose's transitions (b fadeIn, c fadeOut, f slideInHorizontally, g
// slideOutHorizontally): visibility changes are immediate, so none is run.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class b51 {
	public static h51 b(Object spec, float alpha, int defaults) {
		return new h51();
	}

	public static m71 c(Object spec, float alpha, int defaults) {
		return new m71();
	}

	public static h51 f(Function1<Object, Object> offset) {
		return new h51();
	}

	public static m71 g(Function1<Object, Object> offset) {
		return new m71();
	}
}

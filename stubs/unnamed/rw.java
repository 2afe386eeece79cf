// Stands in for Compose's Box: a (an empty box) and c (its measure policy).
package unnamed;

public final class rw {
	public static void a(vu2 modifier, pj1 composer, int changed) {
		composer.leaf("box", null, modifier);
	}

	public static ei2 c(bu alignment, boolean propagateMinConstraints) {
		return new ei2();
	}
}

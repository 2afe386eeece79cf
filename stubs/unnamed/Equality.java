package unnamed;

// Stands in for Kotlin's Intrinsics.areEqual.
public final class Equality {
	public static boolean equal(Object a, Object b) {
		return nz1.h(a, b);
	}
}

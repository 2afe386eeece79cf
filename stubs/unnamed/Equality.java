package unnamed;

import java.util.Objects;

// Stands in for Kotlin's Intrinsics.areEqual.
public final class Equality {
	public static boolean equal(Object a, Object b) {
		return Objects.equals(a, b);
	}
}

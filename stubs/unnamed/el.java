// Stands in for a static holder of Kotlin collection helpers: x0 is setOf.
package unnamed;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class el {
	public static <T> Set<T> x0(T[] values) {
		return new LinkedHashSet<>(Arrays.asList(values));
	}
}

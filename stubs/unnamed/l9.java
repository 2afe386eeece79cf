// Stands in for a static holder of Kotlin collection helpers: P is listOf.
package unnamed;

import java.util.List;

public final class l9 {
	public static List P(Object[] values) {
		return ArrayConversions.asList(values);
	}
}

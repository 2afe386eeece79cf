package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;

// Stands in for Kotlin's Array.asList.
public final class ArrayConversions {
	public static List asList(Object[] items) {
		return ArraysKt.asList(items);
	}
}

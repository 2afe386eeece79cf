package unnamed;

import kotlin.collections.ArraysKt;

// Stands in for Kotlin's Array.indexOf.
public final class ArraySearch {
	public static int indexOf(Object[] items, Object item) {
		return ArraysKt.indexOf(items, item);
	}
}

package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

// Stands in for Kotlin's Iterable.toList.
public final class ListUtils {
	public static List toList(Iterable items) {
		return CollectionsKt.toList(items);
	}
}

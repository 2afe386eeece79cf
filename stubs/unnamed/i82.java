// Stands in for Compose's LazyListScope: the items a list is given, as runs of a count and their
// content (h0 is items(count) { index -> ... }).
package unnamed;

import java.util.ArrayList;

public final class i82 {
	public final ArrayList<Integer> counts = new ArrayList<>();
	public final ArrayList<od0> contents = new ArrayList<>();

	public static void h0(i82 scope, int count, od0 content) {
		scope.counts.add(count);
		scope.contents.add(content);
	}
}

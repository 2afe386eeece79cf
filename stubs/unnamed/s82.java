// Stands in for Compose's LazyListState: a is the focused item (the list keeps it in view), b how
// many items the list has.
package unnamed;

public final class s82 {
	public final ky2 a = new ky2(0);
	public final ky2 b = new ky2(0);

	// scrollToItem: the item comes into view, focused.
	public void c(int index) {
		this.a.setValue(index);
	}
}

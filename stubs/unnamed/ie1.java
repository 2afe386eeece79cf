// Stands in for Compose's FocusRequester. Focus is modelled only within a list (its focused item):
// a request focuses the list item the requester is set on; set elsewhere, there is nothing to move.
package unnamed;

public final class ie1 {
	public s82 a;
	public int b;

	// requestFocus.
	public void c() {
		if (this.a != null) {
			this.a.c(this.b);
		}
	}
}

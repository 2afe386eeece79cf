// Stands in for Compose's TextAlign: nothing is drawn.
package unnamed;

public final class mn4 {
	/**
	 * The value is dropped, unlike Compose's TextAlign, which keeps it.
	 */
	public mn4(int value) {
	}
}

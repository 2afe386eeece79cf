// Stands in for Compose's PaddingValues: nothing is measured.
package unnamed;

public final class ma3 {
	/**
	 * The four paddings are dropped, unlike Compose's PaddingValues, which keeps them.
	 */
	public ma3(float start, float top, float end, float bottom) {
	}
}

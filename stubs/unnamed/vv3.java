// Stands in for Compose's rowMeasurePolicy.
package unnamed;

public final class vv3 {
	public static wv3 a(nk arrangement, au alignment, pj1 composer, int changed) {
		return new wv3();
	}
}

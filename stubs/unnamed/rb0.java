// Stands in for Compose's columnMeasurePolicy.
package unnamed;

public final class rb0 {
	public static tb0 a(ok arrangement, zt alignment, pj1 composer, int changed) {
		return new tb0();
	}
}

// Stands in for a static holder of Compose UI helpers: R materializes a modifier (it is already
// whole here).
package unnamed;

public final class ci5 {
	public static vu2 R(pj1 composer, vu2 modifier) {
		return modifier;
	}
}

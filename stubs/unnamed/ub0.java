// Stands in for Compose's ColumnScope.weight on the empty modifier: nothing is measured.
package unnamed;

public final class ub0 {
	public static vu2 a() {
		return su2.b;
	}
}

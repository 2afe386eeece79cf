// Stands in for Compose's layout weight modifier element: nothing is measured.
package unnamed;

public final class k52 implements vu2 {
	public k52(float weight, boolean fill) {
	}

	@Override
	public void a(LayoutNode node) {
	}
}

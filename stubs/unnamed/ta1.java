// Stands in for Compose's fill modifier element (fillMaxWidth): nothing is measured.
package unnamed;

public final class ta1 implements vu2 {
	@Override
	public void a(LayoutNode node) {
	}
}

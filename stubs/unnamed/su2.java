// Stands in for Compose's Modifier companion, the empty modifier.
package unnamed;

public final class su2 implements vu2 {
	public static final su2 b = new su2();

	@Override
	public void a(LayoutNode node) {
	}
}

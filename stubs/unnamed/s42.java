// Stands in for a static holder of Compose UI values: e0 makes a layout node (a box until its
// measure policy says otherwise).
package unnamed;

public final class s42 {
	public static final y41 e0 = () -> new LayoutNode("box", null);
}

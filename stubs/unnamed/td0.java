// Stands in for a node updater (ComposeUiNode's setters): sets a value on the node being emitted.
package unnamed;

public interface td0 {
	void a(LayoutNode node, Object value);
}

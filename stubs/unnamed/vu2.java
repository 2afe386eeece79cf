// Stands in for Compose's Modifier: what it does to the node it is set on. Only key handling and
// focus hooks act here; sizes, paddings and backgrounds do nothing, as nothing is measured or drawn.
package unnamed;

public interface vu2 {
	void a(LayoutNode node);

	// Modifier.then: the element after the modifier, closer to the content.
	static vu2 then(vu2 modifier, vu2 element) {
		return node -> {
			modifier.a(node);
			element.a(node);
		};
	}
}

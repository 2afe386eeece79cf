// Stands in for a static holder of Compose UI values: the node updaters (L modifier, M composition
// locals, N measure policy, O compound key hash) and the alignments.
package unnamed;

public final class ep5 {
	public static final td0 L = (node, modifier) -> ((vu2) modifier).a(node);
	/**
	 * Compose stores the composition locals and the key hash on the node, but M and O drop them.
	 */
	public static final td0 M = (node, locals) -> {
	};
	public static final td0 N = (node, policy) -> node.kind = policy instanceof tb0 ? "column" : policy instanceof wv3 ? "row" : "box";
	public static final td0 O = (node, hash) -> {
	};
	public static final bu o = new bu();
	public static final bu r = new bu();
	public static final bu s = new bu();
	public static final bu t = new bu();
	public static final bu v = new bu();
	public static final au x = new au();
	public static final au y = new au();
	public static final zt z = new zt();
	public static final zt A = new zt();
	public static final zt B = new zt();
}

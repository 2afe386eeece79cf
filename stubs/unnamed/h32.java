// Stands in for a static holder of Compose's Updater: S sets a value on the node being emitted.
package unnamed;

public final class h32 {
	public static void S(td0 setter, pj1 composer, Object value) {
		// The value is applied on every call, while Compose's Updater.set applies it only when
		// inserting or when the value changed.
		setter.a(composer.group.node, value);
	}

	// Applies the pending key hash: there is none to apply.
	public static void R(pj1 composer) {
	}
}

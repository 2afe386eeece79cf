// Stands in for Compose's rememberLazyListState.
package unnamed;

public final class t82 {
	public static s82 a(pj1 composer) {
		// A plain remembered slot, unlike rememberLazyListState, whose rememberSaveable keeps the
		// state.
		Object state = composer.L();
		if (state == bf0.a) {
			state = new s82();
			composer.g0(state);
		}
		return (s82) state;
	}
}

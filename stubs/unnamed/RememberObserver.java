package unnamed;

// Stands in for Compose's RememberObserver: a remembered value told when the composition takes it in
// and when it drops it.
public interface RememberObserver {
	/**
	 * Compose's interface also has onAbandoned, which this one lacks.
	 */
	void onRemembered();

	void onForgotten();
}

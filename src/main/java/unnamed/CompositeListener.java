/*
 * Forwards each event to every listener in array order; an exception from one listener skips the
 * rest.
 */
package unnamed;

public final class CompositeListener implements m21 {
	public final m21[] listeners;

	public CompositeListener(m21[] listeners) {
		this.listeners = listeners;
	}

	@Override
    public void a(n21 event) {
		for (m21 listener : this.listeners) {
			listener.a(event);
		}
    }
}

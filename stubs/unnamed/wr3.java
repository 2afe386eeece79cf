package unnamed;

import java.util.ArrayList;

// Stands in for the Cast remote media client's callback (RemoteMediaClient.Callback): every event is a no-op until overridden.
public abstract class wr3 {
	public void j() {}

	public void k() {}

	public void l() {}

	public void m() {}

	// Media status updated.
	public void n() {}

	// Analytics entry: name, values.
	public void o(String name, long firstValue, int intValue, long secondValue, long thirdValue) {}

	// Queue item ids received.
	public void p(int[] itemIds) {}

	// Items inserted before beforeItemId (0: at the end).
	public void q(int[] itemIds, int beforeItemId) {}

	// Items changed on the receiver.
	public void r(int[] itemIds) {}

	// Items removed.
	public void s(int[] itemIds) {}

	// Queue items received.
	public void t(ol2[] items) {}

	// Queue reordered: the new id list, the moved ids, and the id they now stand before.
	public void u(ArrayList itemIds, ArrayList reorderedIds, int beforeItemId) {}

	// Queue must be fetched again.
	public void v() {}
}

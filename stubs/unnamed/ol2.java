package unnamed;

// Stands in for the Cast media queue item (MediaQueueItem): n is its item id.
public class ol2 {
	public final int n;

	public ol2(int itemId) {
		this.n = itemId;
	}
}

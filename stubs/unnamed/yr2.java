package unnamed;

// Stands in for the Cast media status (MediaStatus): q is the receiver's media session id.
public class yr2 {
	public final long q;

	public yr2(long mediaSessionId) {
		this.q = mediaSessionId;
	}
}

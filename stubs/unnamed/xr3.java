package unnamed;

// Stands in for the Cast remote media client (RemoteMediaClient) with no receiver attached: it
// holds the last media status and counts the queue id requests still awaiting the receiver's answer.
public class xr3 {
	public yr2 a;
	public int b;

	public yr2 e() {
		return a;
	}

	// Asks the receiver for the queue's item ids; the answer comes back through wr3.p.
	public void c() {
		b++;
	}
}

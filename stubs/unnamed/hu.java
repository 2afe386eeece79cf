package unnamed;

// Stands in for a Cast analytics pending entry: its event, state (b; 2 is sent) and stamp (d).
public class hu {
	public final f53 a;
	public int b;
	public long d;

	public hu(f53 event) {
		this.a = event;
	}
}

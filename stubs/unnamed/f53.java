package unnamed;

// Stands in for a Cast analytics event: its two codes and the media session id (m).
public class f53 {
	public final int a;
	public final int b;
	public long m;

	public f53(int a, int b) {
		this.a = a;
		this.b = b;
	}
}

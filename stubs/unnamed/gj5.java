package unnamed;

// Stands in for a Cast analytics entry, built from a fj5 and stamped (f) by the tracker.
public class gj5 {
	public final String a;
	public final long b;
	public final int c;
	public final long d;
	public final long e;
	public long f;

	public gj5(fj5 builder) {
		this.a = builder.a;
		this.b = builder.b;
		this.c = builder.c;
		this.d = builder.d;
		this.e = builder.e;
	}
}

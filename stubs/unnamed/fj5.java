package unnamed;

// Stands in for the Cast analytics entry builder.
public class fj5 {
	public final String a;
	public long b;
	public int c;
	public long d;
	public long e;

	public fj5(String name) {
		this.a = name;
	}
}

package unnamed;

// Stands in for the Cast component that owns the analytics tracker.
public class za0 {
	public final ff5 a = new ff5();

	public ff5 C() {
		return a;
	}
}

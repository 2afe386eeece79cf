package unnamed;

// Stands in for the Cast session host; n is its component (a za0).
public class ct4 {
	public Object n;
}

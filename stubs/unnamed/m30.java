package unnamed;

// Stands in for the Cast session's analytics handler: its remote media client (j) and host (l).
public class m30 {
	public xr3 j;
	public ct4 l;
}

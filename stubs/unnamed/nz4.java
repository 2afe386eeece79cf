// Stands in for Material's Typography: its text styles (nothing is drawn).
package unnamed;

public final class nz4 {
	public static final nz4 a = new nz4();
	public final or4 e = new or4();
	public final or4 f = new or4();
	public final or4 h = new or4();
	public final or4 k = new or4();
	public final or4 l = new or4();
}

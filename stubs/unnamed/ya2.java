// Stands in for Compose's linear gradient brush: nothing is drawn.
package unnamed;

public final class ya2 {
	public ya2(long start, long end, java.util.List colors) {
	}
}

// Stands in for Compose's Color.
package unnamed;

public final class xa0 {
	public final long a;

	public xa0(long value) {
		this.a = value;
	}

	// copy(alpha): the colour with this alpha, in its top byte.
	public static long b(float alpha, long color) {
		// Only the sRGB layout; Compose's Color keeps alpha elsewhere in other colour spaces.
		return (color & 0xffffffffffffffL) | (long) (alpha * 255.0F + 0.5F) << 56;
	}
}

// Stands in for Compose's shapes: a the circle, b a rounded corner of that many dp.
package unnamed;

public final class kv3 {
	public static final Object a = new Object();

	public static Object b(int radius) {
		return radius;
	}
}

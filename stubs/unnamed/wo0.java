// Stands in for Media3's Compose player surface (b: a video node) and a shape (i, the rectangle).
package unnamed;

public final class wo0 {
	public static final Object i = new Object();

	public static void b(qg3 player, vu2 modifier, int surfaceType, ag0 resizeMode, Object shutter, pj1 composer, int changed) {
		composer.leaf("video", null, modifier);
	}
}

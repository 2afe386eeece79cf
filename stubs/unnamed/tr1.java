// Stands in for Material's Icon: an icon node with the icon's name.
package unnamed;

public final class tr1 {
	public static void a(at1 icon, vu2 modifier, long tint, pj1 composer, int changed, int defaults) {
		composer.leaf("icon", icon.a, modifier);
	}
}

// Stands in for Material's Text: a text node with its string.
package unnamed;

public final class vq4 {
	public static void b(String text, vu2 modifier, long color, long size, Object fontStyle, long spacing, mn4 align, long height, int overflow, boolean wrap, int maxLines, int minLines, Object onLayout, or4 style, pj1 composer, int changed, int changed1, int defaults) {
		composer.leaf("text", text, modifier);
	}
}

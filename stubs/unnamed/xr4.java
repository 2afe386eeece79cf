// Stands in for a static holder of Material/TV theme members: a is the theme around the content
// (nothing is drawn, so the content runs as is), b a shape.
package unnamed;

public final class xr4 {
	public static final n53 b = new n53();

	public static void a(int changed, od0 content, pj1 composer, boolean dark) {
		content.invoke(composer, 0);
	}
}

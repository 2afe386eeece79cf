// Stands in for Compose's AnimatedVisibility (c: the content shows at once while visible) and the TV
// Button (f: a clickable node around its content).
package unnamed;

import kotlin.jvm.functions.Function0;

public final class wy4 {
	public static void c(boolean visible, vu2 modifier, h51 enter, m71 exit, String label, od0 content, pj1 composer, int changed, int defaults) {
		composer.X(1);
		if (visible) {
			content.invoke(null, composer, 0);
		}
		composer.p(false);
	}

	public static void f(Function0<Object> onClick, vu2 modifier, boolean enabled, Object shape, od0 content, pj1 composer, int changed, int defaults) {
		LayoutNode button = composer.begin("button", null, modifier);
		// enabled is ignored here; a disabled TV Button doesn't click.
		button.onClick = onClick::invoke;
		content.invoke(null, composer, 0);
		composer.p(true);
	}
}

// Stands in for a static holder of renamed library members (Kotlin, Compose): only the members called are here.
package unnamed;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;

public final class x42 {
    // Rethrows the exception a coroutine was resumed with.
    public static void M(Object result) {
        ResultKt.throwOnFailure(result);
    }

    // The TV ListItem: a clickable item that shows whether it is selected, its contents inside.
    public static void c(boolean selected, Function0<Object> onClick, od0 headline, vu2 modifier, boolean enabled, od0 supporting, Object leading, od0 trailing, Object o1, Object o2, Object o3, Object o4, Object o5, pj1 composer, int changed, int changed1, int defaults) {
        LayoutNode item = composer.begin("item", null, modifier);
        item.selected = selected;
        // enabled is ignored, and leading is never composed, unlike the TV ListItem.
        item.onClick = onClick::invoke;
        headline.invoke(composer, 0);
        if (supporting != null) {
            supporting.invoke(composer, 0);
        }
        if (trailing != null) {
            trailing.invoke(composer, 0);
        }
        composer.p(true);
    }
}

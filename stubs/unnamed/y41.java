// Stands in for a layout node factory (ComposeUiNode's constructor reference).
package unnamed;

import kotlin.jvm.functions.Function0;

public interface y41 extends Function0<Object> {
}

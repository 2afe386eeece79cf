// Stands in for a static holder of AndroidX helpers (lifecycle, Compose): only the members called are here.
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class tb3 {
    // viewModelScope: the view model's own scope.
    public static CoroutineScope s(g65 model) {
        return model.getScope();
    }

    // Modifier.then(element).
    public static vu2 w(vu2 modifier, vu2 element) {
        return vu2.then(modifier, element);
    }

    // onKeyEvent: the handler gets the node's key events, and takes those it returns true for.
    public static vu2 x(vu2 modifier, Function1<Object, Object> handler) {
        return vu2.then(modifier, node -> node.addKey(event -> handler.invoke(event)));
    }
}

// Stands in for a static holder of AndroidX helpers (lifecycle, Compose): only the members called are here.
package unnamed;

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
    public static vu2 x(vu2 modifier, hi1 handler) {
        return vu2.then(modifier, node -> node.addKey(event -> handler.b(event)));
    }
}

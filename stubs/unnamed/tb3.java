// Stands in for a static holder of AndroidX helpers: only the members called are here.
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public final class tb3 {
    // viewModelScope: the view model's own scope.
    public static CoroutineScope s(g65 model) {
        return model.getScope();
    }
}

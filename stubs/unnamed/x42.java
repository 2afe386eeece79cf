// Stands in for a static holder of Kotlin helpers: only the members called are here.
package unnamed;

import kotlin.ResultKt;

public final class x42 {
    // Rethrows the exception a coroutine was resumed with.
    public static void M(Object result) {
        ResultKt.throwOnFailure(result);
    }
}

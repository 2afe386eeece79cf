// Stands in for a static holder of renamed library members (coroutines, Compose): only the members called are here.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScopeKt;

public final class fb3 {
    // coroutineScope(block): returns once the block and all its children are done.
    public static Object B(Function2<Object, Object, Object> block, Continuation<Object> continuation) {
        return CoroutineScopeKt.coroutineScope(block, continuation);
    }

    // rememberComposableLambda: the block as composable content under its key.
    public static od0 y(int key, Object block, pj1 composer) {
        // A new lambda comes on every call, while Compose's rememberComposableLambda remembers one
        // and only updates its block.
        return new od0(key, true, block);
    }
}

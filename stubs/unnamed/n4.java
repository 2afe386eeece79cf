// Stands in for a static holder of Compose helpers: only the members called are here.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class n4 {
    // restartable(inputs, block): runs block on the inputs' value; no snapshot is watched, so it
    // never restarts.
    public static Object L(Function0<Object> inputs, Function2<Object, Object, Object> block, Continuation<Object> continuation) {
        return block.invoke(inputs.invoke(), continuation);
    }
}

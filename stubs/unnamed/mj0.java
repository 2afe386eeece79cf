// Stands in for Kotlin's ContinuationImpl (a suspend function's frame): hands on to kotlin.coroutines' ContinuationImpl, invokeSuspend named r.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class mj0 extends ContinuationImpl {
    public mj0(Continuation<Object> completion) {
        super(completion);
    }

    public abstract Object r(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return r(result);
    }
}

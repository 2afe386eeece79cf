/*
 * Coroutine continuation that, when resumed, stores the resumed value in input, sets the top bit
 * of flags and calls handler.a again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChainedRequest extends ContinuationImpl {
    public int flags;
    public Object input;
    public final bb handler;

    public ChainedRequest(bb handler, Continuation<Object> continuation) {
        super(continuation);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        this.flags |= Integer.MIN_VALUE;
        return this.handler.a(this);
    }
}

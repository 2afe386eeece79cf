// Stands in for a mutate call's coroutineScope block: runs the handler on the target and returns its result.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class no0 extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    public int c;
    public final ro0 d;
    public final lk0 e;
    public final Function2<Object, Object, Object> f;

    public no0(ro0 d, lk0 e, Function2<Object, Object, Object> f, Continuation<Object> completion) {
        super(2, completion);
        this.d = d;
        this.e = e;
        this.f = f;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return new no0(this.d, this.e, this.f, (Continuation<Object>) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        x42.M(result);
        if (this.c == 0) {
            this.c = 1;
            return this.f.invoke(this.e, this);
        }
        return result;
    }
}

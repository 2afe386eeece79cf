// Stands in for R8's merged suspend lambda class (kind 4: an o7 drag block, running the handler with the drag scope and its input).
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class l extends ok4 implements Function2<Object, Object, Object> {
    public int c;
    public Object d;
    public final byte kind;
    public final Object e;
    public final Object f;

    public l(Object e, Object f, Continuation<Object> completion, byte kind) {
        super(2, completion);
        this.e = e;
        this.f = f;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object input, Object completion) {
        l block = new l(this.e, this.f, (Continuation<Object>) completion, this.kind);
        block.d = input;
        return block.r(e15.a);
    }

    @Override
    public Object r(Object result) {
        x42.M(result);
        if (this.c == 0) {
            this.c = 1;
            result = ((xi1) this.e).invoke(((o7) this.f).k, this.d, this);
            if (result == vk0.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        return e15.a;
    }
}

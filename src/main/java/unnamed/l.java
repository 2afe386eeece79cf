// R8's merged suspend lambda class (kind 4: an o7 drag block, running the handler with the drag scope and its input; kind 27: the player's StreamJob).
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * A two-argument suspend block that runs with the captured e, f and g: kind 27 starts a StreamJob,
 * and any other kind calls e as a three-argument function.
 */
public final class l extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    /**
     * Resume point: 0 before the inner call, 1 once it has started.
     */
    public int c;
    public Object d;
    public final byte kind;
    public final Object e;
    public final Object f;
    public final Object g;

    public l(Object e, Object f, Continuation<Object> completion, byte kind) {
        this(e, f, null, completion, kind);
    }

    public l(Object e, Object f, Object g, Continuation<Object> completion, byte kind) {
        super(2, completion);
        this.e = e;
        this.f = f;
        this.g = g;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object input, Object completion) {
        // Each call runs on a fresh copy that holds its own completion and input, so the instance
        // invoked keeps c at 0 and can be called again.
        l block = new l(this.e, this.f, this.g, (Continuation<Object>) completion, this.kind);
        block.d = input;
        return block.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        x42.M(result);
        if (this.c == 0) {
            // c is set before the call, so that when the call suspends and this block resumes, it
            // goes straight to returning Unit.
            this.c = 1;
            if (this.kind == 27) {
                result = ((Function2) new StreamJob((NuviaPlaybackController) this.e, (StreamRequest) this.f, (PlaybackState) this.g)).invoke(this.d, this);
            } else {
                // The function receives o7's k, the input d, and this block as its continuation.
                result = ((Function3) this.e).invoke(((o7) this.f).k, this.d, this);
            }
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        return Unit.INSTANCE;
    }
}

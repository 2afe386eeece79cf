// Stands in for a library suspend function compiled to a state machine (ChainedRequest is its frame): receives a request's answer, then hands it on.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.ReceiveChannel;

public final class bb {
    public final ReceiveChannel<Object> b;
    public final Function1<Object, Object> c;

    public bb(ReceiveChannel<Object> b, Function1<Object, Object> c) {
        this.b = b;
        this.c = c;
    }

    public Object a(Continuation<Object> continuation) {
        ChainedRequest frame;
        if (continuation instanceof ChainedRequest request && (request.flags & Integer.MIN_VALUE) != 0) {
            request.flags -= Integer.MIN_VALUE;
            frame = request;
        } else {
            frame = new ChainedRequest(this, continuation);
        }
        Object result = frame.input;
        x42.M(result);
        if (frame.flags == 0) {
            frame.flags = 1;
            result = this.b.receive(frame);
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        return this.c.invoke(result);
    }
}

// Stands in for R8's name of the suspend-lambda base: SuspendLambdaBase, with invokeSuspend named r.
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class ok4 extends SuspendLambdaBase {
    public ok4(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    public abstract Object r(Object result);

    @Override
    public final Object invokeSuspend(Object result) {
        return r(result);
    }
}

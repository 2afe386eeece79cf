// Stands in for R8's name of Kotlin's continuation: Resumable, that is kotlin.coroutines.Continuation.
package unnamed;

import kotlin.coroutines.Continuation;

public interface lj0 extends Continuation<Object> {
}

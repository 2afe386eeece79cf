// Stands in for Kotlin's continuation (R8's lj0 extends it): the real kotlin.coroutines.Continuation.
package unnamed

typealias Resumable = kotlin.coroutines.Continuation<Any?>

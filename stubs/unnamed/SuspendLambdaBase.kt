// Stands in for Kotlin's suspend-lambda base: Kotlin's own is internal with a Result-typed invokeSuspend, so this is its resume loop, dispatching through the context's interceptor.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class SuspendLambdaBase(val arity: Int, val completion: Continuation<Any?>?) : Continuation<Any?> {
    /** Takes and returns raw results: a value, or a failure that x42.M rethrows. */
    abstract fun invokeSuspend(outcome: Any?): Any?

    override val context: CoroutineContext get() = completion!!.context
    val callerContext: CoroutineContext get() = context

    /** A fresh instance on [completion], taking [value] as its argument. */
    open fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> = throw UnsupportedOperationException("create has not been overridden")

    // A resume from outside runs on the context's dispatcher.
    override fun resumeWith(result: Result<Any?>) {
        // Kotlin's BaseContinuationImpl.resumeWith runs the loop on the calling thread and leaves
        // dispatch to the intercepted continuation, but this stub dispatches each resume itself.
        val interceptor = context[ContinuationInterceptor]
        if (interceptor == null) loop(result.value)
        else interceptor.interceptContinuation(Continuation<Any?>(context) { loop(it.value) }).resumeWith(result)
    }

    // Runs each frame that finishes on into the frame that called it, as Kotlin's resume loop does.
    private fun loop(start: Any?) {
        var frame = this
        var result = start
        while (true) {
            result = try {
                frame.invokeSuspend(result).also { if (it === COROUTINE_SUSPENDED) return }
            } catch (e: Throwable) {
                createFailure(e)
            }
            val completion = frame.completion!!
            if (completion !is SuspendLambdaBase) return completion.resumeWith(Result(result))
            frame = completion
        }
    }
}

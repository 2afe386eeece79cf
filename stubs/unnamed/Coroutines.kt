// Stands in for Kotlin's and kotlinx.coroutines' internals under the names the merged suspend lambdas use: each hands on to the real one.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(ExperimentalForInheritanceCoroutinesApi::class)

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/** Runs [block] with [cont] as its caller: gives its value, or COROUTINE_SUSPENDED and resumes [cont] later. */
fun suspending(cont: Continuation<Any?>, block: suspend () -> Any?) = block.startCoroutineUninterceptedOrReturn(cont)

object ResultChecks {
    fun throwOnFailure(outcome: Any?) = x42.M(outcome)
}

object StateErrors {
    fun fail(message: String) = mn.k(message)
}

object NothingErrors {
    fun raise(): Nothing = throw KotlinNothingValueException()
}

object CoroutineStatics {
    /** A sharing state flow started without an initial value. */
    val NO_VALUE = Any()
}

object ContextSwitch {
    /** withContext(context, block). */
    fun switchTo(context: CoroutineContext, block: Any, cont: Continuation<Any?>) = suspending(cont) { withContext(context, block as suspend CoroutineScope.() -> Any?) }
}

object ScopeRunner {
    /** coroutineScope(block). */
    fun runScoped(block: Any, cont: Continuation<Any?>): Any? = fb3.B(block as Function2<Any?, Any?, Any?>, cont)

    /** Runs the block with the host's events as its receiver. */
    fun runPointerScope(host: PointerInputHost, block: Any, cont: Continuation<Any?>) = suspending(cont) { (block as suspend (Any?) -> Any?)(host) }
}

/** suspendCancellableCoroutine's continuation, built as the compiler inlines it. */
class CancellableWaiter(mode: Int, delegate: Continuation<Any?>) : Continuation<Any?> {
    private val waiter = CancellableContinuationImpl(delegate, mode)
    override val context get() = waiter.context

    override fun resumeWith(result: Result<Any?>) = waiter.resumeWith(result)

    fun initCancellability() = waiter.initCancellability()

    fun invokeOnCancellation(handler: (Throwable?) -> Unit) = waiter.invokeOnCancellation(handler)

    fun getResult() = waiter.getResult()
}

/** A state flow; updateState with no expected value sets it. */
class MutableFlow<T>(initial: T) : MutableStateFlow<T> by MutableStateFlow(initial) {
    fun updateState(expected: T?, value: T): Boolean {
        if (expected != null) return compareAndSet(expected, value)
        this.value = value
        return true
    }
}

fun interface EventSink {
    fun accept(item: Any?)
}

open class StreamEvent

class StreamItem(val value: Any?) : StreamEvent()

object StreamClosed : StreamEvent()

class StreamFailed(val error: Throwable) : StreamEvent()

class StreamChannel(val channel: ReceiveChannel<Any?>) {
    fun receive(cont: Continuation<Any?>) = suspending(cont) { channel.receive() }
}

class EventSource(val events: StreamChannel?)

class UpstreamFlow(val flow: Flow<Any?>) {
    fun collectInto(state: FlowCollector<Any?>, cont: Continuation<Any?>) = suspending(cont) { flow.collect(state) }
}

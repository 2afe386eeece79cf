// Stands in for androidx.lifecycle's registry (lifecycle-runtime is an AAR) and for the observer, registration and cleanup its withStateAtLeast uses; the lifecycle types are lifecycle-common's.
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive


/** LifecycleRegistry: setting currentState tells each observer every event on the way; it is its own owner. */
class LifecycleTracker : Lifecycle(), LifecycleOwner {
    private val observers = LinkedHashMap<LifecycleObserver, State>()
    override val lifecycle get() = this
    override var currentState = State.INITIALIZED
        set(value) {
            // There is no main-thread check, and observers stay registered after DESTROYED;
            // LifecycleRegistry enforces the main thread and drops its observers once destroyed.
            field = value
            observers.keys.toList().forEach(::sync)
        }

    override fun addObserver(observer: LifecycleObserver) {
        // Adding the same observer again resets it to INITIALIZED and replays its events;
        // LifecycleRegistry ignores an observer it already has.
        observers[observer] = State.INITIALIZED
        sync(observer)
    }

    override fun removeObserver(observer: LifecycleObserver) {
        observers.remove(observer)
    }

    private fun sync(observer: LifecycleObserver) {
        while (true) {
            val at = observers[observer] ?: return
            val event = (if (at < currentState) Event.upFrom(at) else if (at > currentState) Event.downFrom(at) else null) ?: return
            observers[observer] = event.targetState
            (observer as LifecycleEventObserver).onStateChanged(this, event)
        }
    }
}

class LifecycleDestroyedError(message: String?, mask: Int) : CancellationException(message)

/** Once the lifecycle is resumed, runs the action and resumes the waiter with its result; once destroyed, fails the waiter. */
class StateObserver(val lifecycle: Lifecycle, val waiter: CancellableWaiter, val action: () -> Any?) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Waits only for ON_RESUME. The withStateAtLeast observer waits for the event that reaches
        // the state it was given.
        if (event == Lifecycle.Event.ON_RESUME || event == Lifecycle.Event.ON_DESTROY) {
            lifecycle.removeObserver(this)
            waiter.resumeWith(if (event == Lifecycle.Event.ON_RESUME) runCatching(action) else Result.failure(LifecycleDestroyedError(null, 2)))
        }
    }
}

/** Kind 0 adds the observer, kind 1 removes it. */
class ObserverRegistration(val lifecycle: Lifecycle, val observer: LifecycleObserver, val kind: Int) : Runnable {
    override fun run() = if (kind == 0) lifecycle.addObserver(observer) else lifecycle.removeObserver(observer)
}

/** On cancellation, removes the observer on the dispatcher's thread. */
class ObserverCleanup(val dispatcher: CoroutineDispatcher, val lifecycle: Lifecycle, val observer: LifecycleObserver, kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        val removal = ObserverRegistration(lifecycle, observer, 1)
        if (dispatcher.isDispatchNeeded(EmptyCoroutineContext)) dispatcher.dispatch(EmptyCoroutineContext, removal) else removal.run()
    }
}

class JobSlot {
    var job: Job? = null
}

/** Work to run on [dispatcher] for a host, under [parentContext]. */
class HostedWork(val parentContext: CoroutineContext, val dispatcher: CoroutineContext, val block: suspend () -> Any?)

class HostedStep(val work: HostedWork, completion: Continuation<Any?>?) : suspend () -> Any? {
    override suspend fun invoke() = work.block()
}

/** Runs the step while the caller's [job] is active. */
class HostedRunner(val work: HostedWork, val step: HostedStep, val job: Job?, completion: Continuation<Any?>?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        job?.ensureActive()
        return step()
    }
}

// Stands in for AndroidX's ViewModel (g65) and kotlinx.coroutines' launch (rh2.O), Job (of4), MutableStateFlow (dg4, the update's MutableFlow) and its read-only view (go3), and Kotlin's empty list (y31) under their R8 names.
@file:OptIn(ExperimentalForInheritanceCoroutinesApi::class)

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

abstract class g65 {
    /** viewModelScope: runs on the main thread until the model is cleared. */
    val scope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate) }

    /** onCleared. */
    open fun d() {}

    fun clear() {
        scope.cancel()
        d()
    }
}

object rh2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun O(scope: CoroutineScope, context: CoroutineContext?, block: Any, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block as suspend CoroutineScope.() -> Unit)
}

typealias of4 = Job

fun of4.c(cause: CancellationException?) = cancel(cause)

typealias dg4 = MutableFlow<PlaybackState>

fun dg4.i(expect: PlaybackState, update: PlaybackState) = compareAndSet(expect, update)

fun dg4.k(expect: PlaybackState?, update: PlaybackState) = updateState(expect, update)

fun <T> StateFlow<T>.getValue(): T = value

class go3(val m: dg4) : StateFlow<PlaybackState> by m

object y31 {
    @JvmField val m: List<Nothing> = emptyList()
}

// Stands in for AndroidX's ViewModel (g65) and kotlinx.coroutines' launch (rh2.O) and a state flow's read-only view (go3) under their R8 names.
@file:OptIn(ExperimentalForInheritanceCoroutinesApi::class)

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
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

fun <T> StateFlow<T>.getValue(): T = value

class go3(val m: MutableFlow<PlaybackState>) : StateFlow<PlaybackState> by m

// Stand-ins for a seekable transition's state, its animation and frame loop (Compose animation internals); a frame is 16 ms.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

class SeekAnimation(val durationMillis: Long) {
    var goal: Any? = null
    var elapsed = 0L

    fun setTarget(value: Any?) { goal = value }

    fun setPlayTime(time: Long) { elapsed = time }

    fun setFraction(fraction: Float) { elapsed = (fraction * durationMillis).toLong() }

    fun isRunning() = elapsed < durationMillis
}

class SeekController(initial: Any?, val animation: SeekAnimation) {
    var pendingTarget: Any? = null
    var lastFrameTime = Long.MIN_VALUE
    val currentValue = MutableStateFlow(initial)
    val targetValue = MutableStateFlow(initial)
    val fraction = MutableStateFlow(0f)

    // The animation is cut where it was heading, which becomes the start of the next one.
    fun onTargetChanged() { currentValue.value = targetValue.value }

    fun updateFraction(value: Float) { fraction.value = value }

    suspend fun awaitCompletion() { fraction.first { !animation.isRunning() } }

    fun finish() {
        currentValue.value = targetValue.value
        lastFrameTime = Long.MIN_VALUE
    }
}

class FrameLoop(val state: SeekController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val animation = state.animation
        while (animation.isRunning()) {
            delay(16)
            animation.elapsed = minOf(animation.elapsed + 16, animation.durationMillis)
            state.lastFrameTime = animation.elapsed
            state.updateFraction(animation.elapsed.toFloat() / animation.durationMillis)
        }
    }
}

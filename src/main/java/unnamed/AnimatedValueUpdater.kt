/*
 * Drives a seek controller toward a new target: when the target differs it seeds the animation at
 * the given fraction, then it runs a frame loop or waits, and finally finishes the controller.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AnimatedValueUpdater(
    val from: Any?,
    val to: Any?,
    val state: SeekController,
    val animatable: SeekAnimation,
    val float: Float,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (from != to) {
            state.onTargetChanged()
        } else {
            state.pendingTarget = null
            // When from equals to and the current value already matches, the method returns early,
            // so finish is not called.
            if (state.currentValue.value == from) {
                return
            }
        }
        val unchanged = from == to
        if (!unchanged) {
            animatable.setTarget(from)
            animatable.setPlayTime(0L)
            state.targetValue.value = from
            animatable.setFraction(float)
        }
        state.updateFraction(float)
        if (state.animation.isRunning()) {
            scope.launch(block = FrameLoop(state))
        } else {
            state.lastFrameTime = Long.MIN_VALUE
        }
        state.awaitCompletion()
        state.finish()
    }
}

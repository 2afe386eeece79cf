// Stands in for the UI library's blocks the merged suspend lambdas run: a scoped block, a view-tag model, pointer input, and drag scrolling with its velocity tracker.
@file:Suppress("UNCHECKED_CAST")

package unnamed

import android.view.View
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.ReceiveChannel

/** Kind 0: runs the suspend function [block] on [value] in the scope, then stays until cancelled. */
class ScopedLambda(val value: Any?, state: Any?, val block: Any?, extra: Any?, completion: Continuation<Any?>?, kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        (block as suspend (Any?) -> Any?)(value)
        awaitCancellation()
    }
}

/** A node model kept in a view's tag; [capabilities] has bit n set for capability n. */
class ViewTagModel(val capabilities: Int) {
    fun hasCapability(bit: Int) = capabilities shr bit and 1 == 1
}

/** Kind 4: detaches the model in the view's tag and clears the tag. */
class MainLambda(val view: View, val onDetach: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>?, kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        (view.tag as? ViewTagModel)?.let { onDetach.invoke(it, view) }
        view.tag = null
        return Unit
    }
}

class PointerInputHost(val events: ReceiveChannel<Any?>)

class PointerScopeAdapter(val host: PointerInputHost) {
    /** The next pointer event, or null once the input has ended. */
    suspend fun awaitEvent() = host.events.receiveCatching().getOrNull()
}

fun interface GestureTracker {
    /** Whether the event belongs to the gesture. */
    fun track(event: Any?): Boolean
}

/** Hands each event of the gesture to the sink until the input ends. */
class GestureLambda(scope: CoroutineScope?, val adapter: PointerScopeAdapter, val tracker: GestureTracker, val sink: EventSink, completion: Continuation<Any?>?) : suspend (Any?) -> Any? {
    override suspend fun invoke(host: Any?): Any? {
        while (true) {
            val event = adapter.awaitEvent() ?: return Unit
            if (tracker.track(event)) sink.accept(event)
        }
    }
}

fun packOffset(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

/** A drag's movement since the last delta (x and y floats packed in [offset]); [done] once the pointer is up. */
class DragDelta(val offset: Long, val uptime: Long, val done: Boolean) {
    fun merge(next: DragDelta): DragDelta {
        val x = Float.fromBits((offset shr 32).toInt()) + Float.fromBits((next.offset shr 32).toInt())
        return DragDelta(packOffset(x, Float.fromBits(offset.toInt()) + Float.fromBits(next.offset.toInt())), next.uptime, next.done)
    }
}

class DeltaMapper(val vertical: Boolean, val reverse: Boolean) {
    /** Reverses both components when the layout is reversed. */
    fun adjust(offset: Long) = if (reverse) offset xor Long.MIN_VALUE xor 0x80000000L else offset

    /** Keeps the component along the scroll axis. */
    fun toOffset(offset: Long) = offset and if (vertical) 0xffffffffL else -0x100000000L
}

class AxisVelocity {
    /**
     * Every sample is kept, so the velocity spans the whole drag; Compose's VelocityTracker1D
     * keeps the last 20 and uses only those within 100 ms.
     */
    val samples = ArrayList<Pair<Long, Float>>()

    fun addSample(delta: Float, uptime: Long) {
        samples += uptime to delta
    }

    /** Per second, over the movement after the first sample. */
    fun velocity() = samples.drop(1).sumOf { it.second.toDouble() } * 1000 / (samples.last().first - samples.first().first)
}

class PlanarVelocity {
    val horizontal = AxisVelocity()
    val vertical = AxisVelocity()
}

fun interface ScrollSink {
    /** Scrolls by the offset and gives what was consumed. */
    fun scrollBy(source: Int, offset: Long): Long
}

class DragScroller(val deltaMapper: DeltaMapper, val events: ReceiveChannel<Any?>) {
    val velocity = PlanarVelocity()

    companion object {
        /** Merges the deltas already waiting; null if none. */
        fun drainEvents(events: ReceiveChannel<Any?>): DragDelta? {
            var merged: DragDelta? = null
            while (true) {
                val next = events.tryReceive().getOrNull() as DragDelta? ?: return merged
                merged = merged?.merge(next) ?: next
            }
        }
    }
}

/** Kind 17: receives one element. */
class ReceiveLambda(val channel: ReceiveChannel<Any?>, completion: Continuation<Any?>?, kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope) = channel.receive()
}

/*
 * Unit tests that drive coroutine state machines and small helpers directly. The suspend classes
 * are invoked with this runBlocking scope or, through call, with a continuation. Their effects are
 * read from channels, flows and recorded lists. The last test covers CompositeListener,
 * ContainmentFilter, a repeating NamedTask on gn4 and ShortArrayBuilder.
 */
package unnamed

import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit.SECONDS
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class UnitsTest {
    // Calls a compiled suspend function with this coroutine's continuation.
    suspend fun call(f: (Continuation<Any?>) -> Any?): Any? = suspendCoroutineUninterceptedOrReturn { c ->
        f(object : Continuation<Any?> {
            // The wrapper forwards the context and the results to c. A value the callee returns
            // comes back at once; after COROUTINE_SUSPENDED, resumeWith later resumes this
            // coroutine with the result.
            override val context get() = c.context
            override fun resumeWith(result: Result<Any?>) = c.resumeWith(result)
        })
    }

    @Test fun chainedRequestGoesOnWhereItWaited() = runBlocking {
        // A capacity of 2 lets the launched sender put both answers without waiting.
        val answers = Channel<Any?>(2)
        launch { answers.send(20); answers.send(30) }
        // bb gets 20 from the channel and the lambda adds 1; the 30 is never read.
        assertEquals(21, bb(answers) { it as Int + 1 }.a())
        assertEquals("ok", RequestWrapper { "ok" }.a())
    }

    @Test fun stateRelayReturnsAfterItsChildren() = runBlocking {
        val seen = mutableListOf<Any?>()
        val action = { value: Any?, _: Any? -> seen += value }
        StateRelay({ flowOf(1, 2) }, true, action).invoke(this)
        StateRelay({ flowOf(3) }, false, action).invoke(this)
        // Only the flow run with true is seen, and invoke returns only after both of its values.
        assertEquals(listOf(1, 2), seen)
    }

    @Test fun multiStepCoroutineKinds() = runBlocking {
        val sink = MutableSharedFlow<Any>(replay = 9)
        // The launched job emits "job" first, then the updater emits a press and a release that
        // refers to that press.
        MultiStepCoroutine(launch { sink.emit("job") }, 4L, sink, 0).invoke(this)
        val (job, press, release) = sink.replayCache
        assertEquals(listOf("job", press), listOf(job, (release as ReleaseEvent).press))
        val held = MutableStateFlow<PressEvent?>(press as PressEvent)
        // Kind 2, with a press held, emits a cancel for that press and then the held value, whose
        // position becomes 7.
        MultiStepCoroutine(held, 7L, sink, 2).invoke(this)
        assertSame(press, (sink.replayCache[3] as CancelEvent).press)
        assertEquals(listOf(held.value, 7L), listOf(sink.replayCache[4], held.value!!.position))
        val events = Channel<PendingEvent>(1)
        var told = false
        val event = PendingEvent()
        // The node's callback runs, and the event goes to events, whose capacity of 1 means the
        // send does not wait.
        MultiStepCoroutine(InputNode { told = true }, 0L, events, event).invoke(this)
        assertTrue(told)
        assertSame(event, events.receive())
    }

    // The merged lambda's start goes on collecting after its upstream suspends.
    @Test fun sharingStartCollectsAnUpstreamThatSuspends() = runBlocking {
        val state = MutableFlow<Any?>(0)
        val upstream = flow { emit(21); delay(20); emit(34) }
        (MergedSuspendLambda(UpstreamFlow(upstream), state, 0, null, 4) as suspend (Any?) -> Any?)(SharingCommand.START)
        // The state ends at 34, so collection went on past the delay after 21.
        assertEquals(34, state.value)
    }

    // The merged lambda's gesture goes on after waiting for the next event.
    @Test fun gestureSeesEventsThatArriveApart() = runBlocking {
        val pointer = Channel<Any?>()
        // Closing the channel after the fourth value ends the gesture.
        launch { (1..4).forEach { delay(10); pointer.send(it) }; pointer.close() }
        val seen = mutableListOf<Any?>()
        // Only even values reach the sink: 2 and 4 out of 1 to 4.
        val gesture = MergedSuspendLambda(PointerInputHost(pointer), GestureTracker { it as Int % 2 == 0 }, EventSink { seen += it }, null, 6)
        (gesture as suspend (Any?) -> Any?)(CoroutineScope(coroutineContext))
        assertEquals(listOf(2, 4), seen)
    }

    @Test fun animatedValueUpdaterAnimatesOrStopsAtOnce() = runBlocking {
        val animation = SeekAnimation(48)
        val state = SeekController("a", animation)
        // From "a" to "b", the animation runs its full 48 ms and ends at fraction 1.
        AnimatedValueUpdater("b", "a", state, animation, 0f).invoke(this)
        assertEquals(listOf("b", 48L, 1f), listOf(state.currentValue.value, animation.elapsed, state.fraction.value))
        val idle = SeekAnimation(48)
        // When the two values are the same, no time passes on the animation.
        AnimatedValueUpdater("b", "b", SeekController("b", idle), idle, 0f).invoke(this)
        assertEquals(0L, idle.elapsed)
    }

    @Test fun suspendStateUpdaterDragsAndSettlesOrMutates() = runBlocking {
        val target = object : i94 {}
        val drags = mutableListOf<Float>()
        var runs = 0
        val owner = o7({ true }, DragAnchors(mapOf(target to 40f)), { offset, _ -> drags += offset })
        // The handler drags to 20 for the target, then resumes the continuation itself and still
        // returns COROUTINE_SUSPENDED, so the updater is resumed from inside the handler.
        val handler = { scope: Any?, value: Any?, c: Any? ->
            runs++
            (scope as n7).a(if (value === target) 20f else -1f, 0f)
            @Suppress("UNCHECKED_CAST") (c as Continuation<Any?>).resume(Unit)
            COROUTINE_SUSPENDED
        }
        // The drags record the handler's 20 and then 40, the target's anchor, and both owner.d and
        // owner.e end at the target.
        assertSame(Unit, call { SuspendStateUpdater(owner, target, handler, it).invoke(it) })
        // The handler ran once, though the updater was resumed after it.
        assertEquals(listOf(1, 20f, 40f, target, target), listOf(runs) + drags + owner.d.value + owner.e.value)
        val receiver = object : lk0 {}
        // With a receiver, the block is handed that receiver, and the list it builds is returned.
        assertEquals(listOf(receiver), call { SuspendStateUpdater(ro0(), null, receiver, { r: Any?, _: Any? -> listOf(r) }, it).invoke(it) })
    }

    @Test fun listenersFiltersTasksAndBuilders() {
        val calls = mutableListOf<Int>()
        val listener = CompositeListener(arrayOf(m21 { calls += 1 }, m21 { error("x") }, m21 { calls += 3 }))
        // The second listener throws, so the third never runs and only 1 is recorded.
        assertThrows(IllegalStateException::class.java) { listener.a(n21()) }
        assertEquals(listOf(1), calls)

        assertEquals(true, ContainmentFilter(listOf("a"), 0).apply("a"))
        val list = mutableListOf("a", "c")
        // With 2 and a list, "c" is removed from the list itself and true is returned.
        assertEquals(true, ContainmentFilter(listOf("a"), 2).apply(list))
        assertEquals(listOf("a"), list)

        val pool = Executors.newSingleThreadScheduledExecutor()
        val queue = gn4(pool)
        val runs = CountDownLatch(3)
        val task = object : NamedTask("sync", true) {
            // Returns 0 on the first two runs and -1 on the third, once the latch has reached
            // zero.
            override fun compute(): Long { runs.countDown(); return if (runs.count > 0) 0L else -1L }
        }
        queue.c(task, 0)
        assertTrue(runs.await(5, SECONDS))
        pool.shutdown()
        // After scheduling, the task prints as its name, belongs to queue and has id 1.
        assertEquals(listOf("sync", queue, 1L), listOf("$task", task.owner, task.id))

        val builder = ShortArrayBuilder()
        builder.data = shortArrayOf(1, 2)
        builder.count = 2
        // Growing from 2 to hold 3 doubles the size to 4; asking for 9 goes straight to 9, which
        // is more than twice 4.
        builder.ensureCapacity(3)
        assertEquals(4, builder.data.size)
        builder.data[builder.count++] = 3
        builder.ensureCapacity(9)
        assertEquals(9, builder.data.size)
        // build returns only count elements and copies them, so writing to data afterwards leaves
        // built as 1, 2, 3.
        val built = builder.build() as ShortArray
        builder.data[0] = 7
        assertArrayEquals(shortArrayOf(1, 2, 3), built)
    }
}

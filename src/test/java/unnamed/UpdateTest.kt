/*
 * Robolectric tests of the app's update flow and of several MergedSuspendLambda variants, each
 * picked by its last constructor argument. The first test sends a release link through a local
 * BackendServer into an installer session. It then feeds an install result to ApkInstallReceiver
 * and checks that the resumed MainActivity starts the confirmation intent. The other tests check
 * three things: how each installer status maps onto updater.status and the stored session id, that
 * prompts wait for RESUMED and stop at DESTROYED, and what each lambda variant does. All tests
 * share the application's one UpdateEnvironment and its preferences, so each test sets the session
 * id and status it needs itself.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInstaller.EXTRA_STATUS
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle.State
import androidx.lifecycle.LifecycleEventObserver
import backend.BackendServer
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.*
import java.time.Duration
import kotlin.jvm.internal.Ref
import lol.jns.nuvia.MainActivity
import lol.jns.nuvia.NuviaApp
import lol.jns.nuvia.data.ApkInstallReceiver
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

private typealias L = MergedSuspendLambda

@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    val app = RuntimeEnvironment.getApplication() as NuviaApp
    val updater = app.updateEnvironment.value as UpdateEnvironment
    /**
     * Read fresh from the preferences on every access, so each assertion sees the id stored at
     * that moment; -1 stands for no session, whether the key is absent or was set back to -1.
     */
    val sessionId get() = updater.prefs.getInt("updateSessionId", -1)

    /**
     * Casts the lambda to a one-argument suspend function and calls it, so each variant starts as
     * its caller would start it; arg stays null for variants that take no input.
     */
    suspend fun L.run(arg: Any? = null) = (this as suspend (Any?) -> Any?)(arg)

    @Test fun aVersionLinkStagesItsReleaseIntoAnInstallerSession() = runBlocking {
        val server = BackendServer().start()
        app.getSharedPreferences("settings", 0).edit().putString("backend", server.url).commit()
        val installer = updater.packageInstaller()
        // Staging these two versions must open no installer session, so the single session
        // asserted below can only come from the version link.
        updater.stage("9.9.9").join()
        updater.stage("1.0.0").join() // revision 1
        assertEquals(emptyList<Any>(), installer.allSessions)
        // setup() drives the activity up to resumed, and its VIEW intent carries the link for
        // version 2.1.0.
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://backend.example/ver/2.1.0"))).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val deadline = System.currentTimeMillis() + 5000
        // Staging finishes off the main thread, so the test polls every 10 ms; this loop and the
        // next share the one 5-second deadline, after which the following assertion fails instead
        // of the test hanging.
        while (updater.status.value == null && System.currentTimeMillis() < deadline) Thread.sleep(10)
        // Exactly one session is open, and its id is the one kept in the preferences.
        assertEquals(listOf(sessionId), installer.allSessions.map { it.sessionId })
        assertSame(InstallPending.INSTANCE, updater.status.value)
        // Robolectric's installer answers the commit with no status: a failure.
        while (updater.status.value != null && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        assertEquals(listOf(null, -1), listOf(updater.status.value, sessionId))
        // The installer then asks the user: the resumed activity prompts.
        updater.prefs.edit().putInt("updateSessionId", 7).commit()
        // -1 is PackageInstaller.STATUS_PENDING_USER_ACTION, and the session id in the extras
        // matches the stored 7, so the result belongs to the current session and carries its
        // confirm intent.
        ApkInstallReceiver().onReceive(app, Intent().putExtra("updateSessionId", 7).putExtra(EXTRA_STATUS, -1).putExtra(Intent.EXTRA_INTENT, Intent("confirm")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("confirm", shadowOf(activity).nextStartedActivity.action)
        server.stop()
    }

    /**
     * Feeds results straight to the receiver, with no installer behind them, and checks the status
     * and stored id after each; 0 is STATUS_SUCCESS and -1 STATUS_PENDING_USER_ACTION.
     */
    @Test fun eachInstallResultGivesItsStatus() {
        fun result(id: Int, status: Int, confirm: Intent? = null) =
            ApkInstallReceiver().onReceive(app, Intent().putExtra("updateSessionId", id).putExtra(EXTRA_STATUS, status).putExtra(Intent.EXTRA_INTENT, confirm))
        fun store() = updater.prefs.edit().putInt("updateSessionId", 4).commit()
        store()
        updater.status.value = InstallPending.INSTANCE // as staging leaves it
        // Session 5 is not the stored 4, so this success is ignored and the status stays pending.
        result(5, 0)
        assertSame(InstallPending.INSTANCE, updater.status.value)
        result(4, -1, Intent("confirm"))
        assertEquals("confirm", (updater.status.value as UpdateAvailable).intent.action)
        // A user-action result with no intent to show counts as a failure: the status clears and
        // the stored id falls back to -1.
        result(4, -1)
        assertEquals(listOf(null, -1), listOf(updater.status.value, sessionId))
        // The id was cleared above, so it is stored again; otherwise the success below would name
        // a session that is no longer stored.
        store()
        result(4, 0)
        assertEquals(listOf(UpdateInstalled, -1), listOf(updater.status.value, sessionId))
    }

    /**
     * A status set before RESUMED waits and starts on resuming; while resumed each new status
     * starts at once, with no looper idling; DESTROYED cancels the job, so later statuses start
     * nothing.
     */
    @Test fun thePromptWaitsForResumed() {
        val lifecycle = LifecycleTracker().apply { currentState = State.CREATED }
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val job = updater.promptWhenResumed(lifecycle, activity)
        updater.status.value = UpdateAvailable(Intent("first"))
        assertNull(shadowOf(activity).nextStartedActivity)
        lifecycle.currentState = State.RESUMED
        assertEquals("first", shadowOf(activity).nextStartedActivity.action)
        updater.status.value = UpdateAvailable(Intent("at once"))
        assertEquals("at once", shadowOf(activity).nextStartedActivity.action)
        lifecycle.currentState = State.DESTROYED
        updater.status.value = UpdateAvailable(Intent("never"))
        assertTrue(job.isCancelled)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test fun libraryVariants() = runBlocking {
        // 0 runs the block in a scope and stays
        val seen = CompletableDeferred<Any?>()
        val block: suspend (Any?) -> Any? = { seen.complete(it) }
        val scoped = launch { L(null, block, null, null, 0).run("x") }
        assertEquals("x", seen.await())
        // The variant's scope stays active after the block returns; it is cancelled here because
        // runBlocking would otherwise wait on this child forever.
        assertTrue(scoped.isActive.also { scoped.cancel() })
        // 2 computes on Default, then sets
        val target = MutableStateFlow<Any?>(null)
        // Default dispatcher threads are named like DefaultDispatcher-worker-1, so the part before
        // the first '-' shows where the function ran, and 5 reaches it as x.
        L({ x: Any? -> Thread.currentThread().name.substringBefore('-') to x }, 5, target, null, 2).run()
        assertEquals("DefaultDispatcher" to 5, target.value)
        // 3 forwards items until closed
        val stream = Channel<Any?>(9).apply { listOf(StreamItem(2), StreamEvent(), StreamClosed, StreamItem(3)).forEach { trySend(it) } }
        val items = mutableListOf<Any?>()
        L(Ref.ObjectRef<Any?>().apply { element = StreamItem(1) }, EventSource(StreamChannel(stream)), null, 3).run(EventSink { items += it })
        // The ref's item 1 is forwarded first, then 2; the bare StreamEvent is passed over and
        // StreamClosed ends the loop, so 3 is never forwarded.
        assertEquals(listOf(1, 2), items.map { (it as StreamItem).value })
        // 4 reset restores (its start: UnitsTest)
        val state = MutableFlow(2)
        // Resetting the replay cache puts back the initial value given, here 0; with NO_VALUE
        // there is nothing to put back, so the variant throws.
        L(null, state, 0, null, 4).run(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
        assertEquals(0, state.value)
        val noValue = L(null, state, CoroutineStatics.NO_VALUE, null, 4)
        // assertThrows takes a plain lambda, so the suspend call runs in its own runBlocking.
        assertThrows(UnsupportedOperationException::class.java) { runBlocking { noValue.run(SharingCommand.STOP_AND_RESET_REPLAY_CACHE) } }
        // 5 detaches the view's model, attaching the new one
        val view = View(app)
        val log = mutableListOf<Any>()
        val (old, new) = ViewTagModel(1 shl 27) to ViewTagModel(1 shl 27)
        view.tag = old
        L(new, view, { m: Any?, _: Any? -> log.add("+" to m) }, { m: Any?, _: Any? -> log.add("-" to m) }, null, 5).run()
        // The old model is detached before the new one is attached, and the view's tag then holds
        // the new model.
        assertEquals(listOf("-" to old, "+" to new, new), log + view.tag)
        // 7 scrolls each delta on the axis, merging waiting ones, tracking velocity
        val deltas = Channel<Any?>(2).apply { trySend(DragDelta(packOffset(5f, 10f), 100, false)); trySend(DragDelta(packOffset(5f, 30f), 150, true)) }
        val scroller = DragScroller(DeltaMapper(vertical = true, reverse = false), deltas)
        val scrolled = mutableListOf<Long>()
        L(scroller, Ref.ObjectRef<Any?>().apply { element = DragDelta(packOffset(1f, 2f), 50, false) }, null, 7).run(ScrollSink { _, o -> o.also { scrolled += it } })
        // Only the vertical part of each offset is scrolled: the first delta gives y = 2 on its
        // own, and the two deltas waiting in the channel merge into 10 + 30 = 40.
        assertEquals(listOf(packOffset(0f, 2f), packOffset(0f, 40f)), scrolled)
        assertEquals(600.0, scroller.velocity.vertical.velocity(), 0.01)
        // 9 runs the work under a child job, then removes the observer, on failure too
        val host = LifecycleTracker()
        val observer = LifecycleEventObserver { _, e -> fail("$e") }
        val (parent, slot) = Job() to JobSlot()
        for (work in listOf(suspend { "done" }, suspend { error("failed") })) {
            host.addObserver(observer)
            // The same observer is added before each run, and runCatching keeps the failing work
            // from ending the test.
            runCatching { L(Ref.ObjectRef<Any?>().apply { element = slot }, HostedWork(parent, Dispatchers.IO, work), host, observer, null, 9).run() }
        }
        // The observer fails on any event, so changing the host's state here shows it was removed
        // after both the success and the failure.
        host.currentState = State.CREATED
        assertTrue(slot.job in parent.children)
    }
}

/*
 * Runs the controller against a local BackendServer under Robolectric, advancing the main looper's
 * clock by hand. It covers loading and playing, offline and unknown channels, retries by stream
 * revision, zapping, stopping, stall restarts and the 30-second analytics event. Each test makes
 * its own controller through open after the backend URL is stored, and waits with await, because
 * the backend answers on real threads while the timers run on the looper's clock.
 */
package unnamed

import android.os.Looper
import android.os.SystemClock
import backend.BackendServer
import java.time.Duration
import lol.jns.nuvia.NuviaApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class NuviaPlaybackControllerTest {
    val server = BackendServer().start()
    val app =
        (RuntimeEnvironment.getApplication() as NuviaApp).also {
            // The URL is stored while the test instance is built, before any controller reads it.
            it.getSharedPreferences("settings", 0).edit().putString("backend", server.url).commit()
        }

    @After fun stop() = server.stop()

    fun open(clientId: String) = NuviaPlaybackController(app, clientId, false, null)

    fun run(time: Duration) = shadowOf(Looper.getMainLooper()).idleFor(time)

    // Runs the main looper, 100 ms of its clock a step, until done; the backend answers in real time.
    fun await(done: () -> Boolean) {
        // The 400 steps give up to 40 s of looper time; the 10 ms real sleep in each step gives
        // the backend's replies time to arrive.
        repeat(400) {
            if (done()) return
            run(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        fail("never came")
    }

    @Test fun loadsAndPlaysAChannel() {
        val c = open("actualidad-24")
        await { c.state.value.status == PlayingStatus && c.state.value.playlistPosition != null }
        assertEquals("Actualidad 24", c.state.value.currentChannel!!.name)
        assertEquals(StreamRequest("hd", 0), c.state.value.streamRequest)
        assertEquals(server.url + "/media/c01/hd/0", c.state.value.stream!!.url)
        // Positions count from 1: actualidad-24, streamed as c01, is first of 44.
        assertEquals(listOf(1, 44), listOf(c.state.value.playlistPosition, c.state.value.playlistSize))
        assertTrue(c.player.isPlaying())
        // The presence reporter learns the channel name later, so it is awaited too.
        await { c.presenceReporter.channel == "Actualidad 24" }
    }

    @Test fun aChannelWithoutStreamIsOfflineAndAnUnknownOneFails() {
        val offline = open("diario-tv")
        await { offline.state.value.status == OfflineStatus }
        assertEquals(0, offline.player.itemCount())
        val unknown = open("nada")
        await { unknown.state.value.status == ErrorStatus }
        assertEquals("Canal no encontrado: nada", unknown.state.value.errorMessage)
    }

    @Test fun aBrokenStreamIsRetriedOnceThenFails() {
        val c = open("boletin")
        await { c.state.value.status == ErrorStatus }
        // Revision 0 failed, the single automatic retry used revision 1, and that failed as well.
        assertEquals(StreamRequest("hd", 1), c.state.value.streamRequest)
        // A second report for the same revision is dropped, even forced.
        c.onPlaybackFailed(1, null, true)
        run(Duration.ofSeconds(2))
        assertEquals(1, c.state.value.streamRequest!!.revision)
        c.retry()
        // retry shows LoadingStatus with retrying at once and asks for the next revision, 2.
        assertEquals(LoadingStatus(true), c.state.value.status)
        await { c.state.value.status == ErrorStatus }
        assertEquals(2, c.state.value.streamRequest!!.revision)
        c.switchStream("sd")
        await { c.state.value.status == PlayingStatus }
        // Switching the variant also takes a new revision, 3, and the sd stream plays.
        assertEquals(StreamRequest("sd", 3), c.state.value.streamRequest)
    }

    @Test fun aNewLoadHandlesFailuresOfItsOwnRevisions() {
        val c = open("boletin")
        await { c.failedRevision == 0 }
        // A load started with revision 4, after revision 0 has failed, still reaches ErrorStatus
        // through its own failures.
        NuviaPlaybackController.startLoad(c, "boletin", null, 4)
        await { c.state.value.status == ErrorStatus }
    }

    @Test fun zappingMovesThroughThePlaylist() {
        val c = open("kids")
        // At the end of the listing the playlist is reloaded around the channel.
        await { c.state.value.playlistPosition == 44 }
        assertEquals(listOf("c04", "c44"), listOf(c.playlist.first().id, c.playlist.last().id))
        // At the last position, moving on by 1 stays on c44; moving by -1 updates the position at
        // once, while the channel and status follow once loading finishes.
        c.setPlayerListener(1)
        assertEquals("c44", c.state.value.currentChannel!!.id)
        c.setPlayerListener(-1)
        assertEquals(43, c.state.value.playlistPosition)
        await { c.state.value.currentChannel?.id == "c43" && c.state.value.status == PlayingStatus }
        assertEquals(listOf(43, 44), listOf(c.state.value.playlistPosition, c.state.value.playlistSize))
    }

    @Test fun commandsStopAndClearLeaveNothingRunning() {
        val c = open("actualidad-24")
        await { c.state.value.status == PlayingStatus }
        c.runPlayerCommand(PlayerCommand { (it as ps).setPlayWhenReady(false) })
        assertEquals(PlayerOptions(false), c.state.value.playerOptions)
        c.stopPlayback()
        // All three jobs exist after playing, and none is still active after stopping.
        assertEquals(listOf(false, false, false), listOf(c.loadJob, c.retryJob, c.stallJob).map { it!!.isActive })
        assertEquals(listOf(null, 0), listOf(c.state.value.streamRequest, c.player.itemCount()))
        assertEquals(null, c.presenceReporter.channel)
        c.clear()
        assertFalse(c.scope.coroutineContext[kotlinx.coroutines.Job]!!.children.any())
        assertFalse(c.mediaSession.a.i in ao2.d)
    }

    @Test fun aStalledStreamRestartsAfter20SecondsOfPlayerTime() {
        val c = open("canal-norte")
        // Its media lasts 5 s, then the player waits for more.
        await { c.player.currentPosition() == 5000L }
        val stalled = SystemClock.elapsedRealtime()
        run(Duration.ofSeconds(18))
        // After 18 s the position is still 5000 ms, so no restart has happened yet.
        assertEquals(5000L, c.player.currentPosition())
        await { c.player.currentPosition() < 5000L }
        // The check allows 19 to 21.1 s, measured from when await saw the stall.
        assertTrue(SystemClock.elapsedRealtime() - stalled in 19000L..21100L)
    }

    @Test fun after30SecondsPlayingItCountsOnceAndMovesToTheNextVariant() {
        val c = open("actualidad-24")
        await { c.state.value.status == PlayingStatus }
        run(Duration.ofSeconds(65))
        assertEquals(server.url + "/media/c01/hd/1", c.state.value.stream!!.url)
        // Over 65 s the stream moves on to the next variant, /hd/1, and the analytics event is
        // logged a single time.
        assertEquals(listOf("Playback 30 Seconds /ver/actualidad-24"), ShadowLog.getLogsForTag("NuviaAnalytics").map { it.msg })
    }
}

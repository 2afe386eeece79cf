/*
 * Drives PresenceReporter against an in-process BackendServer and checks which presence packets
 * arrive by decoding the JSON bodies the server recorded. Each test builds its own reporter with
 * the fixed device id "tv-1" and its own supervisor scope. setChannel starts pendingJob, and tests
 * join that job before the next step so the send has finished. packets polls because delivery
 * happens off the test thread.
 */
package unnamed

import backend.BackendServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class PresenceReporterTest {
    val server = BackendServer().start()

    @After fun stop() = server.stop()

    fun reporter(url: String) = PresenceReporter(url, OkHttpClient(), PresenceTransport { "tv-1" }, CoroutineScope(SupervisorJob()))

    /**
     * Polls every 20 ms for up to 5 s until at least count bodies are recorded; on timeout it
     * returns what is there, so a short count shows up in the assertion instead of a hang.
     */
    fun packets(count: Int): List<PresencePacket> {
        val deadline = System.currentTimeMillis() + 5000
        while (server.presence.size < count && System.currentTimeMillis() < deadline) Thread.sleep(20)
        return server.presence.map { Json.decodeFromString(PresencePacket.serializer(), it) }
    }

    @Test fun reportsEachChannelChange() {
        val reporter = reporter(server.url)
        reporter.setChannel("Gol")
        assertEquals(listOf(PresencePacket("tv-1", reporter.sessionId, 1, true, ChannelSelection("Gol"))), packets(1))
        // The repeated "Gol" adds no packet, as the three sequences 1, 2, 3 below show.
        reporter.setChannel("Gol")
        reporter.setChannel("Liga")
        reporter.pendingJob!!.let { runBlocking { it.join() } }
        reporter.setChannel(null)
        val sent = packets(3)
        assertEquals(listOf(1, 2, 3), sent.map { it.sequence })
        assertEquals(listOf("Gol", "Liga", null), sent.map { it.channel?.name })
        assertEquals(listOf(true, true, false), sent.map { it.watching })
        assertEquals(setOf(reporter.sessionId), sent.map { it.session }.toSet())
    }

    @Test fun zappingReportsOnlyWhereItStops() {
        val reporter = reporter(server.url)
        reporter.setChannel("Arena")
        packets(1)
        reporter.setChannel("Balón")
        reporter.setChannel("Cancha")
        runBlocking { reporter.pendingJob!!.join() }
        // Balón is replaced by Cancha before it is sent, so only two packets ever arrive and
        // packets(3) waits out its full deadline.
        assertEquals(listOf("Arena", "Cancha"), packets(3).map { it.channel?.name })
    }

    @Test fun aFailingServerDoesNotReachTheCaller() {
        val reporter = reporter("http://127.0.0.1:1")
        reporter.setChannel("Gol")
        runBlocking { reporter.pendingJob!!.join() }
        // The job completes normally although the request fails, and the sequence still counts the
        // one attempt.
        assertEquals(true, reporter.pendingJob!!.isCompleted && !reporter.pendingJob!!.isCancelled)
        assertEquals(1, reporter.sequence)
    }
}

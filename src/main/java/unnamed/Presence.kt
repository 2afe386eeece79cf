/*
 * Defines the presence packet sent to the backend, a per-session id, and the task that sends a
 * channel name.
 */
package unnamed

import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.serialization.Serializable

/** Tells the backend which device a presence packet comes from. */
fun interface PresenceTransport {
    fun protocol(): String
}

/**
 * Each call gives a new random UUID string.
 */
fun newSessionId(): String = UUID.randomUUID().toString()

@Serializable
data class PresencePacket(
    val device: String,
    val session: String,
    val sequence: Int,
    val watching: Boolean,
    val channel: ChannelSelection?,
)

@Serializable
data class ChannelSelection(
    val name: String,
)

/**
 * Reports [name] as the channel being watched. After a channel change the old channel stays
 * reported for a short while, so zapping through channels reports only the one it stops at.
 */
class PresenceUpdateTask(
    val name: String?,
    val hadChannel: Boolean,
    val reporter: PresenceReporter,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Coming from no channel, the report goes out at once; going from channel A to channel B,
        // it goes out 500 ms later.
        if (hadChannel) delay(ZAP_DELAY_MS)
        reporter.send(name)
    }

    companion object {
        const val ZAP_DELAY_MS = 500L
    }
}

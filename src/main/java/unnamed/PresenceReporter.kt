/*
 * Reports the channel being watched by POSTing a JSON presence packet to baseUrl plus /r/presence.
 * setChannel ignores repeats, stores the new name and replaces any pending update job on the IO
 * dispatcher. send numbers packets with a rising sequence under one session id.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class PresenceReporter(
    val baseUrl: String,
    val client: OkHttpClient,
    val transport: PresenceTransport,
    val scope: CoroutineScope,
) {
    val sessionId = newSessionId()
    var sequence = 0
    var pendingJob: Job? = null
    @JvmField var channel: String? = null

    suspend fun send(name: String?) {
        // ++sequence increments before encoding, so the first packet carries 1; a null name sends
        // false with no selection.
        val packet =
            Json.encodeToString(
                PresencePacket.serializer(),
                PresencePacket(
                    transport.protocol(),
                    sessionId,
                    ++sequence,
                    name != null,
                    name?.let { ChannelSelection(it) },
                ),
            )

        // Network and HTTP failures are swallowed, and the response is closed without being read.
        runCatching {
            client
                .newCall(
                    Request
                        .Builder()
                        .url(baseUrl + "/r/presence")
                        .post(packet.toRequestBody("text/plain".toMediaType()))
                        .build(),
                ).execute()
                .close()
        }
    }

    fun setChannel(name: String?) {
        // Setting the same name again, including null twice, launches nothing.
        if (name == channel) return
        val hadChannel = channel != null
        channel = name

        val job = pendingJob
        job?.cancel()
        pendingJob = scope.launch(Dispatchers.IO, block = PresenceUpdateTask(name, hadChannel, this))
    }
}

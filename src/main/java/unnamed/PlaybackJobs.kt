/*
 * Runs the playback controller's coroutine jobs: loading a channel, fetching and starting a
 * stream, watching for stalls, retrying after a failure, and reporting presence. A load fetches
 * the channel and sets a revision-0 request for its first stream. A player error is turned into a
 * failure report timed one second ahead. Network failures on the channel or the stream end in
 * fail, which records the exception's message for the screen.
 */
package unnamed

import android.os.SystemClock
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * Keeps the rest of the state; a null exception message is stored as null.
 */
fun NuviaPlaybackController.fail(e: IOException) =
    stateHolder.update { it.copy(status = ErrorStatus, errorMessage = e.message) }

/**
 * The load job: gets the channel from the backend, asks for its first stream, plays it, places the channel in the
 * playlist and gets its programmes.
 */
class h7(
    val controller: NuviaPlaybackController,
    val clientId: String,
    completion: Any?,
    kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val channel =
            try {
                controller.repository.fetchChannel(clientId)
            } catch (e: IOException) {
                // A failed fetch returns before any state changes, so the state from before the
                // load stays in place.
                return controller.fail(e)
            }
        controller.stateHolder.update {
            // A channel with no streams gets a null streamId, which StreamRequest reads as
            // offline.
            it.copy(currentChannel = channel, streamRequest = StreamRequest(channel.streams.firstOrNull()?.id, 0))
        }
        controller.ready = true
        // A new channel's revisions start again at 0, so no failure of the last channel is remembered.
        controller.failedRevision = -1
        controller.startPlayback()
        controller.setError(ChannelRef(channel.id))
        // A programming failure does not fail the load; programmes is simply left null.
        val programmes = runCatching { controller.repository.fetchChannelProgramming(channel.id) }.getOrNull()
        controller.stateHolder.update { it.copy(programmes = programmes) }
    }
}

/** The stream job (l, kind 27): asks the backend for the requested stream and plays it. */
class StreamJob(
    val controller: NuviaPlaybackController,
    val request: StreamRequest,
    val state: PlaybackState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val stream =
            try {
                // Both the channel in the captured state and the request's stream id must be set;
                // an offline request has no stream id.
                controller.repository.fetchStream(state.currentChannel!!.id, request.streamId!!)
            } catch (e: IOException) {
                return controller.fail(e)
            }
        controller.stateHolder.update { it.copy(stream = stream) }
        // Stream.url picks urls[variant], variant 0 for a fresh stream; playback starts at the
        // beginning and is not paused.
        PlaybackController(controller).startStream(stream.url, null, false)
    }
}

/** The stall job: watches this playback run. */
class yl(
    val controller: NuviaPlaybackController,
    val request: StreamRequest,
    completion: Any?,
    kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        PlaybackStallMonitor(PlaybackController(controller)).invoke(scope)
}

/**
 * The retry job: at [retryAt] it asks for the stream again, the first time playback fails after a load or whenever
 * [force] is set; else playback has failed for good.
 */
class i85(
    val retryAt: Long?,
    val request: StreamRequest,
    val controller: NuviaPlaybackController,
    val revision: Int,
    val force: Boolean,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A retryAt already past gives a non-positive delay, which returns at once; a retryAt one
        // second ahead waits about a second.
        if (retryAt != null) delay(retryAt - SystemClock.elapsedRealtime())
        // A lastRetryTime of 0 means no retry has been stamped yet, so the first failure retries
        // and stamps it; a second failure that is not forced lands in the else branch.
        if (force || controller.lastRetryTime == 0L) {
            controller.lastRetryTime = SystemClock.elapsedRealtime()
            controller.retry()
        } else {
            controller.stateHolder.update { it.copy(status = ErrorStatus) }
        }
    }
}

/** Reports the channel being played as the device's presence. */
class l85(val controller: NuviaPlaybackController, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collects for as long as the job's scope lives; only Playing states report, so loading
        // and errors leave the last report in place.
        controller.state.collect { state ->
            if (state.status == PlayingStatus) controller.presenceReporter.setChannel(state.currentChannel?.name)
        }
    }
}

/** Hands the player's failures to the controller: retried a second later, always when the stream was playing. */
class j85(val controller: NuviaPlaybackController) : ps.Listener {
    override fun onPlayerError(error: IOException) {
        val state = controller.state.value
        // An error that arrives before any stream request exists is ignored.
        val request = state.streamRequest ?: return
        controller.onPlaybackFailed(
            request.revision,
            SystemClock.elapsedRealtime() + 1000L,
            state.status == PlayingStatus,
        )
    }
}

/**
 * What the stall monitor of one playback run works with: the controller's state, player and analytics, and the run's
 * counters.
 */
class PlaybackController(val controller: NuviaPlaybackController) {
    val stateHolder get() = controller.stateHolder
    val state get() = controller.state
    val player get() = controller.player
    var playedMs = 0L
    var trackedMs = 0L
    var trackingEnabled = true

    /** Plays [url] from [startPositionMs] (the start when null), held paused if [paused]. */
    fun startStream(url: String, startPositionMs: Long?, paused: Boolean) {
        player.setMediaItem(url, startPositionMs ?: 0L)
        player.prepare()
        player.setPlayWhenReady(!paused)
    }
}

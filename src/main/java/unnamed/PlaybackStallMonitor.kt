/*
 * Polls a playback controller once a second until its scope is cancelled, counting stall, played
 * and tracked time in 1000 ms steps. Twenty seconds of stall restarts the current stream. Thirty
 * seconds of tracked play logs one analytics event. Once playedMs reaches thirty seconds, the
 * stream is swapped for its next variant.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive

class PlaybackStallMonitor(
    val owner: PlaybackController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val stateHolder = owner.stateHolder
        val state = owner.state
        val player = owner.player
        var stalled = 0L
        var last = -1L
        while (scope.isActive) {
            delay(1000L)
            val playbackRequested = player.isPlaybackRequested() && player.itemCount() > 0
            val position = player.currentPosition()
            // A tick counts as stalled when playback is requested but the player is either not
            // playing or its position has not moved since the last tick; a frozen position while
            // isPlaying still adds 1000 ms.
            val produced = position != last
            if (playbackRequested && (!player.isPlaying() || !produced)) {
                stalled += 1000L
            } else {
                stalled = 0L
            }
            if (player.isPlaying()) {
                owner.playedMs += 1000L
                if (owner.trackingEnabled) {
                    // Counting stops at 30000, so the event fires only on the tick that crosses
                    // it.
                    if (owner.trackedMs < 30000L) {
                        owner.trackedMs += 1000L
                        if (owner.trackedMs >= 30000L) {
                            state.value.currentChannel?.clientId?.let { video ->
                                owner.controller.analytics.logEvent("Playback 30 Seconds", "/ver/$video")
                            }
                        }
                    }
                }
            }
            val stream = state.value.stream
            if (stream != null) {
                if (player.isPlaying() && state.value.status is LoadingStatus) {
                    stateHolder.update { it.copy(status = PlayingStatus) }
                }
                // Resetting stalled after a restart means another 20 ticks must pass before the
                // next one; an ErrorStatus suppresses restarts.
                if (stalled >= 20000L &&
                    state.value.status !is ErrorStatus
                ) {
                    Log.i("DemoTvPlayback", "Stalled for 20 s on ${stream.name}, recovering")
                    owner.startStream(stream.url, null, false)
                    stalled = 0L
                }
                // After 30 s of playback, move on to the stream's next variant.
                if (owner.playedMs >= 30000L && stream.nextVariant() != stream) {
                    stateHolder.update { it.copy(stream = it.stream?.nextVariant()) }
                }
            }
            last = position
        }
    }
}

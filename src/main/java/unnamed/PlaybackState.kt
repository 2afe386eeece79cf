/*
 * Models the player screen's state as an immutable snapshot that the jobs replace with copy, along
 * with the playback statuses, the stream request and the player options. Derived values prefer the
 * backend's channel to the listed one.
 */
package unnamed

/**
 * What the player screen shows: the channel, the stream asked for and played, the status, and the channel's place in
 * the playlist.
 */
data class PlaybackState(
    val clientId: String,
    /** The channel as listed, when the screen was opened from the list. */
    val listedChannel: Channel? = null,
    /** The channel as the backend gives it, with its streams. */
    val currentChannel: Channel? = null,
    val streamRequest: StreamRequest? = null,
    val stream: Stream? = null,
    val status: PlaybackStatus = LoadingStatus(false),
    val errorMessage: String? = null,
    /** What the player's options were after the last command. */
    val playerOptions: PlayerOptions? = null,
    /** The channel's position in the playlist, counted from 1, and the playlist's size. */
    val playlistPosition: Int? = null,
    val playlistSize: Int? = null,
    val requestStartPositionMsAtKeyFramesOnly: Boolean = false,
    val programmes: Programme? = null,
) {
    /** The channel's name. */
    val channelName get() = (currentChannel ?: listedChannel)?.name

    /** The channel's streams. */
    val streams get() = currentChannel?.streams.orEmpty()

    /** Whether the screen stays on: while playing. */
    val keepScreenOn get() = status == PlayingStatus
}

sealed interface PlaybackStatus : eg3

/** Loading a stream; [retrying] for a later revision (a retry or a stream switch). */
data class LoadingStatus(val retrying: Boolean) : PlaybackStatus

/**
 * The only status that keeps the screen on and that l85 reports as presence.
 */
data object PlayingStatus : PlaybackStatus

/** The channel has no stream to play. */
data object OfflineStatus : PlaybackStatus

/**
 * Set by fail along with the exception message, and by i85 once a retry has already been used.
 */
data object ErrorStatus : PlaybackStatus

/**
 * Asks for stream [streamId] of the channel; [revision] grows with each new attempt. A channel without a stream is
 * offline.
 */
data class StreamRequest(val streamId: String?, val revision: Int) {
    /**
     * h7 sets a null streamId when the channel lists no streams.
     */
    val offline get() = streamId == null
}

data class ChannelRef(val id: String)

/** An action the player controls run on the player. */
data class PlayerCommand(val action: (Any?) -> Any?)

/**
 * vx4 treats a missing PlayerOptions as playing.
 */
data class PlayerOptions(val playWhenReady: Boolean)

/**
 * Reads the player's isPlaybackRequested into playWhenReady.
 */
object j93 {
    /** The player's options as they are now. */
    @JvmStatic fun r(player: ps) = PlayerOptions(player.isPlaybackRequested())
}

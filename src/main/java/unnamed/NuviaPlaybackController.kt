/*
 * Drives playback for one client at a time. The constructor builds a local player, wraps it
 * together with a remote player when the availability check passes, sets up a media session and
 * publishes an immutable PlaybackState through stateHolder. Each state change reads the current
 * value, copies it and retries compareAndSet until it succeeds, so concurrent writers do not
 * overwrite each other. startLoad resets everything for a new client, and startPlayback launches
 * the stall and retry jobs for the current stream request. retry and switchStream bump the request
 * revision before calling startPlayback, and onPlaybackFailed compares that revision with
 * failedRevision so each failed revision schedules at most one retry.
 */
package unnamed

import android.graphics.Point
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.WindowManager
import kotlinx.coroutines.Job
import lol.jns.nuvia.NuviaApp

class NuviaPlaybackController(
    val app: NuviaApp,
    clientId: String,
    val skipPlayServicesCheck: Boolean,
    listedChannel: Channel?
) : g65() {
    /**
     * Reset to false by startLoad for each new client.
     */
    var ready = false
    /**
     * Reset to 0 by startLoad together with ready.
     */
    var lastRetryTime = 0L
    /**
     * Each job field holds at most one job. startLoad and stopPlayback cancel all three, and
     * startPlayback cancels retryJob and stallJob before launching replacements.
     */
    var loadJob: Job? = null
    var retryJob: Job? = null
    var stallJob: Job? = null
    /**
     * Reset to 0 each time startPlayback begins an online stream.
     */
    var lastSeekPosition = 0L
    val repository: ApiClient = app.createApiClient()
    val presenceReporter: PresenceReporter = app.getPresenceReporter()
    val analytics = PlaybackAnalytics
    @JvmField val player: qg3
    val mediaSession: ao2
    @JvmField val stateHolder: MutableFlow<PlaybackState>
    val state: go3
    /**
     * Page of channels near the current one, replaced by setError and searched by id or alias. It
     * is empty until the first successful fetch.
     */
    var playlist: List<Channel>
    /**
     * Revision whose failure has already been handled. It starts at -1, so the first failure is
     * accepted unless its request revision is -1.
     */
    var failedRevision: Int
    /**
     * Registered on the player in the constructor and removed again in d().
     */
    val errorListener: j85

    init {
        val httpClient = app.getHttpClient()
        val dataSourceFactory = i23(httpClient)
        val mediaSourceFactory = cs0(qo2(app, 10), ar0())
        mediaSourceFactory.b = dataSourceFactory
        val loader = mediaSourceFactory.a
        // A new data source factory invalidates the cached media source factories
        if (dataSourceFactory !== loader.d) {
            loader.d = dataSourceFactory
            (loader.b as HashMap<*, *>).clear()
            (loader.c as HashMap<*, *>).clear()
        }
        mediaSourceFactory.g(a73(ro2(16), 1))
        val renderersFactory = js0(app)
        renderersFactory.c = true
        renderersFactory.d = sc5.h
        val builder = r71(app, as0(renderersFactory, 2), hn(app, 1))
        // Each builder setting is preceded by z22.p(!builder.E), and builder.E is set true only
        // after the last setting, just before k81 consumes the builder.
        z22.p(!builder.E)
        builder.d = as0(mediaSourceFactory, 1)
        val audioAttributes = wm(3, 0, 1, 1, 0, false, true)
        z22.p(!builder.E)
        builder.k = audioAttributes
        builder.l = true
        z22.p(!builder.E)
        builder.o = true
        z22.p(!builder.E)
        builder.m = 2
        builder.n = true
        z22.p(!builder.E)
        builder.E = true
        val k = k81(builder)
        var player: qg3 = k
        if (!this.skipPlayServicesCheck) {
            // Any exception from the check becomes false, so a failing check leaves only the local
            // player. The check passes when context.f is null after the optional context.b() call.
            val available = runCatching {
                val context = e30.a(app)
                if (context.d()) {
                    context.b()
                }
                context.f == null
            }.getOrDefault(false)

            if (available) {
                val remoteBuilder = jm(app)
                z22.p(!remoteBuilder.n)
                remoteBuilder.n = true
                val remotePlayer = ur3(remoteBuilder)
                // The combined player starts on the remote player only when its w is non-null, and
                // otherwise on the local one.
                val active: ps = if (remotePlayer.w != null) remotePlayer else k
                player = k30(l30(k, remotePlayer, active))
            }
        }
        this.player = player

        val sessionBuilder = un2(app, this.player)
        // The nanoTime suffix gives each controller's session its own id.
        sessionBuilder.c = "watch-" + System.nanoTime()
        z22.p(!sessionBuilder.k)
        sessionBuilder.k = true
        var maxBitmapSize = ap2.C.get() as Int
        val sdkInt = Build.VERSION.SDK_INT
        val context = sessionBuilder.a
        // Below API 27 the limit is raised to at least 320 dp in pixels. At density 2.0 that is
        // 640 px.
        if (sdkInt < 27) {
            maxBitmapSize = Math.max(
                maxBitmapSize,
                TypedValue.applyDimension(1, 320.0f, context.resources.displayMetrics).toInt()
            )
        }
        var bitmapLoader: ru? = sessionBuilder.g
        if (bitmapLoader == null) {
            val baseLoader = w5(context, 2)
            // Twice the limit minus one, so a limit of 640 gives 1279.
            baseLoader.n = (maxBitmapSize shl 1) - 1
            bitmapLoader = cn0(baseLoader)
            sessionBuilder.g = bitmapLoader
        }
        var wrappedLoader: ru = w5(bitmapLoader, maxBitmapSize, 7)
        sessionBuilder.g = wrappedLoader
        if (sdkInt == 29) {
            // Only on API 29 the per-orientation limits are used. They are computed once and kept
            // in un2.l for later builders.
            val sizesRef = un2.l
            var sizes = sizesRef.get() as pt1?
            if (sizes == null) {
                // Derive bitmap limits for both orientations from the display size
                val defaultDisplay = context.getSystemService(WindowManager::class.java)!!.defaultDisplay
                val point = Point()
                defaultDisplay.getSize(point)
                val realPoint = Point()
                defaultDisplay.getRealSize(realPoint)
                val y = realPoint.y
                val x = realPoint.x
                // Swaps the real dimensions and subtracts, on each axis, the difference between
                // the real size and the app size, which gives the app area in the other
                // orientation. For example, real 1080x2400 and app 1080x2280 give rotated
                // 2400x960, so the limits become max(180, 380) = 380 and max(400, 160) = 400.
                val rotated = Point(y - (x - point.x), x - (y - point.y))
                val limits = intArrayOf(
                    Math.max(point.x / 6, point.y / 6),
                    Math.max(rotated.x / 6, rotated.y / 6)
                )
                sizes = pt1(limits, 2)
                sizesRef.set(sizes)
            }
            wrappedLoader = an3(wrappedLoader, sizes)
            sessionBuilder.g = wrappedLoader
        }
        sessionBuilder.g = jw1(wrappedLoader, 7)
        this.mediaSession = ao2(
            context,
            sessionBuilder.c,
            sessionBuilder.b,
            sessionBuilder.h,
            sessionBuilder.i,
            sessionBuilder.j,
            sessionBuilder.d,
            sessionBuilder.e,
            sessionBuilder.f,
            sessionBuilder.g
        )
        // The initial state holds only the client id. startLoad below replaces it at once with the
        // listed channel and the carried-over fields.
        this.stateHolder = MutableFlow(PlaybackState(clientId))
        this.state = nz1.i(this.stateHolder)
        this.playlist = emptyList()
        this.failedRevision = -1
        this.errorListener = j85(this)
        this.player.x(this.errorListener)

        // Flags 4 leaves bit 2 clear, so the given listed channel is kept.
        startLoad(this, clientId, listedChannel, 4)

        rh2.O(tb3.s(this), null, l85(this, null), 3)
    }

    /**
     * Teardown first clears presence and detaches the error listener. Then the session entry is
     * removed under the ao2.c lock and the session is released. The player is released last, even
     * when the session release throws.
     */
    override fun d() {
        this.presenceReporter.setChannel(null)
        this.player.A0(this.errorListener)
        val session = this.mediaSession
        try {
            synchronized(ao2.c) {
                ao2.d.remove(session.a.i)
            }
            session.a.p()
        } catch (e: Exception) {
            // Release failures are ignored
        }
        this.player.a()
    }

    /**
     * A failure is ignored if it belongs to an older revision, if the request is offline, or if it
     * repeats a report for the same revision. So each revision schedules at most one retry job,
     * and that job replaces any pending one.
     */
    fun onPlaybackFailed(revision: Int, retryAt: Long?, force: Boolean) {
        val request = this.state.m.getValue().streamRequest
        if (request != null && request.revision == revision && !request.offline && this.failedRevision != revision) {
            this.failedRevision = revision
            Log.i("NuviaPlayback", "Playback failed on " + request.streamId + " (revision " + revision + ", retryAt=" + retryAt + ")")
            this.retryJob?.cancel(null)
            this.retryJob = rh2.O(tb3.s(this), null, i85(retryAt, request, this, revision, force, null), 3)
        }
    }

    /**
     * Needs a stream request; with none it only cancels the two jobs. An offline request stops the
     * player and marks the status offline instead of loading.
     */
    fun startPlayback() {
        this.retryJob?.cancel(null)
        this.stallJob?.cancel(null)

        val value = this.state.m.getValue()
        val request = value.streamRequest

        if (request != null) {
            if (!request.offline) {
                this.lastSeekPosition = 0L
                while (true) {
                    val current = this.stateHolder.getValue()
                    // The loading flag is true once the revision is above zero, for example after
                    // retry() has bumped a revision-0 request to 1.
                    val next = current.copy(
                        status = LoadingStatus(request.revision > 0),
                        errorMessage = null
                    )
                    if (this.stateHolder.compareAndSet(current, next)) break
                }

                // Both jobs receive this request and state snapshot. The next startPlayback,
                // startLoad or stopPlayback cancels them.
                this.stallJob = rh2.O(tb3.s(this), null, yl(this, request, null, 7), 3)
                this.retryJob = rh2.O(tb3.s(this), null, l(this, request, value, null, 27), 3)
            } else {
                this.player.stop()
                while (true) {
                    val current = this.stateHolder.getValue()
                    val next = current.copy(
                        status = OfflineStatus
                    )
                    if (this.stateHolder.compareAndSet(current, next)) break
                }
            }
        }
    }

    /**
     * Bumping the revision makes the request differ from failedRevision, so a failure of the
     * retried attempt is handled again.
     */
    fun retry() {
        val value = this.state
        val request = value.m.getValue().streamRequest

        if (request == null) {
            // With no request there is nothing to bump. Flags 6 sets bit 2, so the reload drops
            // the listed channel.
            startLoad(this, value.m.getValue().clientId, null, 6)
        } else {
            while (true) {
                val current = this.stateHolder.getValue()
                val next = current.copy(
                    streamRequest = StreamRequest(request.streamId, request.revision + 1)
                )
                if (this.stateHolder.compareAndSet(current, next)) break
            }
            startPlayback()
        }
    }

    /**
     * Runs the command on the player, then copies the player's options into state so observers see
     * the change.
     */
    fun runPlayerCommand(command: PlayerCommand) {
        val c = command.action
        c(this.player)

        while (true) {
            val current = this.stateHolder.getValue()
            val next = current.copy(
                playerOptions = j93.r(this.player)
            )
            if (this.stateHolder.compareAndSet(current, next)) break
        }
    }

    fun switchStream(s: String) {
        val value = this.state
        val request = value.m.getValue().streamRequest
        // A request for the same stream is skipped only while it is already playing. Any other
        // status, or a different id, bumps the revision and restarts. For example, switching to
        // the same id after an error retries it.
        if (request != null && (s != request.streamId || value.m.getValue().status != PlayingStatus)) {
            while (true) {
                val current = this.stateHolder.getValue()
                val next = current.copy(
                    streamRequest = StreamRequest(s, request.revision + 1)
                )
                if (this.stateHolder.compareAndSet(current, next)) break
            }
            startPlayback()
        }
    }

    /**
     * Unlike startLoad, this keeps the client and playlist fields and clears only the stream
     * request.
     */
    fun stopPlayback() {
        this.loadJob?.cancel(null)
        this.retryJob?.cancel(null)
        this.stallJob?.cancel(null)

        while (true) {
            val current = this.stateHolder.getValue()
            val next = current.copy(
                streamRequest = null
            )
            if (this.stateHolder.compareAndSet(current, next)) break
        }

        this.player.stop()
        this.player.q()
        this.presenceReporter.setChannel(null)
    }

    /**
     * Refreshes the playlist page around the given channel, matching by id or alias, and publishes
     * the channel's 1-based position and the total.
     */
    suspend fun setError(s: ChannelRef) {
        var index = 0
        val iterator = playlist.iterator()
        while (true) {
            if (!iterator.hasNext()) {
                index = -1
                break
            }
            val n = iterator.next()
            if (n.id == s.id || n.aliases.contains(s.id)) {
                break
            }
            index++
        }

        // No reload while the channel is at least three entries away from either end of the page
        if (3 <= index && index < playlist.size - 3) {
            return
        }

        // Example: in a 41-entry page, indexes 3 to 37 skip the fetch. Indexes 0 to 2, 38 to 40,
        // or a missing channel (-1) fetch a new page of at most 41 around it. A failed fetch
        // leaves the playlist and the state unchanged.
        runCatching {
            repository.fetchChannels(around = s.id, limit = 41)
        }.onSuccess { page ->
            playlist = page.channels
            var found = -1
            var position = 0
            for (n in playlist) {
                if (n.id == s.id || n.aliases.contains(s.id)) {
                    found = position
                    break
                }
                position++
            }

            while (true) {
                val current = this.stateHolder.getValue()
                // The position is 1-based: offset 100 and found index 20 give 121. A channel
                // missing from the new page clears the position.
                val next = current.copy(
                    playlistPosition = if (found >= 0) page.offset + found + 1 else null,
                    playlistSize = page.total
                )
                if (this.stateHolder.compareAndSet(current, next)) break
            }
        }
    }

    /**
     * Moves i entries through the playlist from the current channel; a negative i moves back. If
     * the current channel is not in the page, or the target index falls outside it, nothing
     * changes. Otherwise playlistPosition shifts by i and the target channel loads as the listed
     * channel.
     */
    fun setPlayerListener(i: Int) {
        val channel = this.state.m.getValue().currentChannel ?: return
        val s = channel.id

        var i1 = 0
        val iterator = playlist.iterator()
        while (true) {
            if (!iterator.hasNext()) {
                i1 = -1
                break
            }
            val n = iterator.next()
            if (n.id == s || n.aliases.contains(s)) {
                break
            }
            i1++
        }

        if (i1 >= 0) {
            val n2 = playlist.getOrNull(i1 + i) ?: return

            while (true) {
                val current = this.stateHolder.getValue()
                val elementAt = current.playlistPosition
                val next = current.copy(
                    playlistPosition = if (elementAt != null) elementAt + i else null
                )
                if (this.stateHolder.compareAndSet(current, next)) break
            }

            startLoad(this, n2.clientId, n2, 4)
        }
    }

    companion object {
        /**
         * Resets the controller for a new client: it cancels all jobs, stops the player, clears
         * ready and lastRetryTime, and replaces the state before launching loadJob. It is called
         * from the constructor, retry() and setPlayerListener.
         */
        @JvmStatic
        fun startLoad(controller: NuviaPlaybackController, clientId: String, listedChannel: Channel?, flags: Int) {
            // Bit 2 of flags discards the listed channel.
            val chosen = if ((flags and 2) != 0) null else listedChannel

            val player = controller.player
            val listener = controller.state

            controller.loadJob?.cancel(null)
            controller.retryJob?.cancel(null)
            controller.stallJob?.cancel(null)
            player.stop()
            player.q()
            controller.ready = false
            controller.lastRetryTime = 0L

            val current = listener.m.getValue()
            // Only the start-position flag, playlistPosition and total carry over. Everything else is
            // reset for the new client.
            val next = PlaybackState(
                clientId = clientId,
                listedChannel = chosen,
                requestStartPositionMsAtKeyFramesOnly = current.requestStartPositionMsAtKeyFramesOnly,
                playlistPosition = current.playlistPosition,
                playlistSize = current.playlistSize
            )
            controller.stateHolder.updateState(null, next)

            // Launched last, after the old jobs are cancelled and the state is replaced, so the
            // new load starts from the fresh state.
            controller.loadJob = rh2.O(tb3.s(controller), null, h7(controller, clientId, null, 12), 3)
        }
    }
}

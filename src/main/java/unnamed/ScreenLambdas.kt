/*
 * Supplies the player screen's composable lambdas and key handlers: the category and channel
 * lists, the control pages, the panels' slide offsets, back handling, and restart lambdas that
 * rerun a composable with its saved arguments. Panels are opened and closed through boolean state
 * holders for the list, the controls and the category list, and the control page is held as a d93
 * value. On the bare screen, up and down zap at once, while the other handled keys act only on
 * release.
 */
package unnamed

import android.view.KeyEvent
import lol.jns.nuvia.MainActivity
import lol.jns.nuvia.NuviaApp
import lol.jns.nuvia.R
import unnamed.NowPlayingScreensKt.infoCard

/** Adds [count] list items, [item] composing each. */
fun items(scope: Any?, count: Int, item: (Int, pj1) -> Unit) =
    i82.h0(scope as i82, count, od0(0, true, { _: Any?, i: Int, c: pj1, _: Int -> item(i, c) }))

/** Closes the category list (13), opens it (14), or goes back to the controls' main page (15). */
class qd(val state: ky2, val kind: Byte) : () -> Any? {
    override fun invoke() {
        // Kind 15 sets d93.Main; any other kind stores a Boolean, true only for 14.
        state.value = if (kind.toInt() == 15) d93.Main else kind.toInt() == 14
    }
}

/** Closes both panels. */
class ut4(val list: ky2, val controls: ky2, kind: Byte) : () -> Any? {
    override fun invoke() {
        list.value = false
        controls.value = false
    }
}

/** Leaves the controls: from a sub-page to the main page, from the main page out. */
class xl2(val onDismiss: () -> Any?, val page: ky2, kind: Byte) : () -> Any? {
    /**
     * On a sub-page this only returns to Main, so the controls stay open.
     */
    override fun invoke(): Any? = if (page.value != d93.Main) page.setValue(d93.Main) else onDismiss()
}

/**
 * Where the channel list (1, from the right) and the controls hint (2, from the left) slide from: their width off
 * screen.
 */
class by4(val kind: Byte) : (Any?) -> Any? {
    /**
     * E.g. with width 300, kind 1 starts at +300, off the right edge, and kind 2 at −300, off the
     * left.
     */
    override fun invoke(width: Any?) = if (kind.toInt() == 1) width else -(width as Int)
}

/** Where the controls and their hint slide from and to (25, 26, 27): their width off the left edge. */
class hp4(kind: Byte) : (Any?) -> Any? {
    /**
     * Always negative, so these enter and leave by the left edge.
     */
    override fun invoke(width: Any?) = -(width as Int)
}

/** Whether the list has items and is at its first (2) or its last (3). */
class y72(val list: s82, val kind: Byte) : () -> Any? {
    override fun invoke(): Boolean {
        val count = list.b.value as Int
        // An empty list counts as neither end; with five items, index 0 is the first and index 4
        // or beyond the last.
        return count > 0 && if (kind.toInt() == 2) list.a.value == 0 else list.a.value as Int >= count - 1
    }
}

/** Back, while [enabled], runs [onBack] instead of leaving. */
class gx4(val enabled: Boolean, val onBack: () -> Any?) : vu2 {
    override fun a(node: LayoutNode) {
        if (enabled) {
            // Back is consumed on both press and release so nothing else handles it, but onBack
            // runs once, on release; other keys are passed on.
            node.addKey { e: Any? ->
                val back = (e as KeyEvent).keyCode == KeyEvent.KEYCODE_BACK
                if (back && e.action == KeyEvent.ACTION_UP) onBack()
                back
            }
        }
    }
}

/**
 * The player screen's keys while no panel is open: up and down zap, left opens the controls and right the channel
 * list (the sides their hints are on), OK and menu bring the details back. These act on release, and only after a
 * press seen here.
 */
class oy4(
    val controller: NuviaPlaybackController,
    val list: ky2,
    val controls: ky2,
    val pressed: ky2,
    val state: ky2,
    val info: ib3,
) : (Any?) -> Any? {
    override fun invoke(event: Any?): Any {
        val e = event as KeyEvent
        val code = e.keyCode
        // With a panel open every key goes to the panel, and no press is recorded here.
        if (list.value == true || controls.value == true) return false
        if (code == KeyEvent.KEYCODE_DPAD_UP || code == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Zapping acts on the press, so a held key's repeated presses zap again; the release
            // is consumed too. Up steps −1 and down +1.
            if (e.action == KeyEvent.ACTION_DOWN) {
                controller.setPlayerListener(if (code == KeyEvent.KEYCODE_DPAD_UP) -1 else 1)
            }
            return true
        }
        if (code != KeyEvent.KEYCODE_DPAD_LEFT &&
            code != KeyEvent.KEYCODE_DPAD_RIGHT &&
            code !in NowPlayingScreensKt.remoteKeyCodes
        ) {
            // Other keys fall through to the rest of the screen.
            return false
        }
        if (e.action == KeyEvent.ACTION_DOWN) {
            pressed.value = true
            return true
        }
        // A release with no press seen here, e.g. one whose press came while a panel was open, is
        // not acted on.
        if (pressed.value != true) return false
        pressed.value = false
        when (code) {
            KeyEvent.KEYCODE_DPAD_LEFT -> controls.value = true
            KeyEvent.KEYCODE_DPAD_RIGHT -> list.value = true
            else -> info.i(info.h() + 1)
        }
        return true
    }
}

/** While a channel is on screen the activity offers picture-in-picture; it stops once the screen goes. */
class yx4(kind: Byte, val owner: f4, val controller: NuviaPlaybackController, val channelKey: String?) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any {
        val activity = owner as MainActivity
        // A null channelKey switches picture-in-picture off.
        activity.updatePictureInPictureParams(channelKey != null)
        // The returned lambda switches the offer off when it runs.
        return { activity.updatePictureInPictureParams(false) }
    }
}

/**
 * The category list: all categories, then each; a choice filters the channel list by it and closes the category
 * list.
 */
class s4(val focus: ie1, val model: e50, val listState: ky2, val open: ky2, val categories: ky2) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any {
        // The leading null stands for all categories; when current is null it is the one selected,
        // since null == null.
        val all = listOf(null) + categories.value as List<*>
        val current = (listState.value as b50).b
        items(scope, all.size) { i, c ->
            val category = all[i] as Category?
            val selected = category?.id == current
            // Filters by the category, or by none for all, before closing the list.
            val choose = {
                model.selectCategory(category?.id)
                open.value = false
            }
            infoCard(
                category?.name ?: z22.Q(R.string.all_categories_long, c),
                null,
                selected,
                if (selected) focus else null,
                choose,
                c,
                0,
            )
        }
        return Unit
    }
}

/** The channel list's channels, the one being watched marked; a choice goes to [onSelect]. */
class h44(val listState: ky2, val currentIndex: Int, val initialIndex: Int, val focus: ie1, val onSelect: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any {
        // The marked item is currentIndex and the focused one is initialIndex; the two can differ.
        val channels = (listState.value as b50).d
        items(scope, channels.size) { i, c ->
            infoCard(
                channels[i].name,
                null,
                i == currentIndex,
                if (i == initialIndex) focus else null,
                { onSelect(channels[i]) },
                c,
                0,
            )
        }
        return Unit
    }
}

/**
 * The player controls' pages. Main: retry (with the failure, when playback failed), stop, the stream in use (opens
 * Tracks) and, once [enabled], play or pause (opens Options). Tracks: the channel's streams. Options: play and pause.
 */
class vx4(
    val state: PlaybackState,
    val options: PlayerOptions?,
    val focus: ie1,
    val onSelectOption: (Any?) -> Any?,
    val page: ky2,
    val activeTrack: Stream?,
    val onSelectTrack: (Any?) -> Any?,
    val onPrimary: () -> Any?,
    val onSecondary: () -> Any?,
    val enabled: Boolean,
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any {
        // A track is marked when its stream id equals activeTrack's; with activeTrack null, none
        // is.
        val tracks = state.streams.map { mu4(it.name, it.id == activeTrack?.id) }
        // Without options yet, playback is taken as playing.
        val playing = options?.playWhenReady ?: true
        when (page.value) {
            d93.Tracks -> NowPlayingScreensKt.trackList(scope as i82, tracks, null, focus, {
                onSelectTrack(it)
                page.setValue(d93.Main)
            })
            d93.Options ->
                items(scope, 2) { i, c ->
                    val selected = (i == 0) == playing
                    // Item 0 is play and item 1 pause; the one matching playing is marked and
                    // focused, e.g. when paused, item 1 is marked since (1 == 0) == false.
                    infoCard(
                        z22.Q(if (i == 0) R.string.play else R.string.pause, c),
                        null,
                        selected,
                        if (selected) focus else null,
                        {
                            // The choice is handed over before the page returns to Main, as on the
                            // Tracks page.
                            onSelectOption(i)
                            page.setValue(d93.Main)
                        },
                        c,
                        0,
                    )
                }
            else ->
                items(scope, if (enabled) 4 else 3) { i, c ->
                    val f = if (i == 0) focus else null
                    val failed = (state as PlaybackState).status == ErrorStatus
                    // Only item 0 takes focus; with enabled false the items stop at 2, leaving out
                    // play and pause.
                    when (i) {
                        0 ->
                            if (failed) {
                                // After a failure, the retry item also shows the stored error
                                // message.
                                NowPlayingScreensKt.messageDialog(
                                    z22.Q(R.string.retry, c),
                                    state.errorMessage,
                                    onPrimary,
                                    c,
                                    0,
                                )
                            } else {
                                infoCard(z22.Q(R.string.retry, c), null, false, f, onPrimary, c, 0)
                            }
                        1 -> infoCard(z22.Q(R.string.stop, c), null, false, f, onSecondary, c, 0)
                        2 ->
                            infoCard(
                                z22.Q(R.string.quality, c),
                                NowPlayingScreensKt.selectedTrackLabel(tracks, R.string.track_auto, c, 0),
                                false,
                                f,
                                { page.setValue(d93.Tracks) },
                                c,
                                0,
                            )
                        else ->
                            infoCard(
                                z22.Q(R.string.playback, c),
                                z22.Q(if (playing) R.string.play else R.string.pause, c),
                                false,
                                f,
                                { page.setValue(d93.Options) },
                                c,
                                0,
                            )
                    }
                }
        }
        return Unit
    }
}

/** A text, in a list item (kinds 5 to 8). */
class s50(val text: String, kind: Byte) : (pj1, Int) -> Unit {
    /**
     * Makes the same text call as a94; only the shape of the lambda differs.
     */
    override fun invoke(c: pj1, changed: Int) =
        vq4.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, true, 0, 0, null, null, c, 0, 0, 0)
}

/** A text, in a button. */
class a94(val text: String, kind: Byte) : (Any?, pj1, Int) -> Unit {
    override fun invoke(scope: Any?, c: pj1, changed: Int) =
        vq4.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, true, 0, 0, null, null, c, 0, 0, 0)
}

/** The details of the channel being watched. */
class d85(val state: ky2, kind: Byte) : (Any?, pj1, Int) -> Unit {
    override fun invoke(scope: Any?, c: pj1, changed: Int) =
        NowPlayingScreensKt.nowPlayingDetails(state.value as PlaybackState, c, 0)
}

/**
 * The player controls, acting on the controller: retry, stop, switch streams and play or pause; dismissing closes
 * them.
 */
class u50(
    val state: ky2,
    val controller: NuviaPlaybackController,
    val visible: ky2,
    kind: Byte,
) : (Any?, pj1, Int) -> Unit {
    override fun invoke(scope: Any?, c: pj1, changed: Int) {
        // Track indexes map to s.streams as of this composition, so index 1 is the second stream's
        // id.
        val s = state.value as PlaybackState
        // Passes controller.ready, which h7 sets once a channel is fetched, as the controls'
        // enabled flag; option 0 plays and any other pauses.
        NowPlayingScreensKt.playerControls(
            s,
            controller.ready,
            { controller.retry() },
            { controller.stopPlayback() },
            { controller.switchStream(s.streams[it as Int].id) },
            { i -> controller.runPlayerCommand(PlayerCommand { (it as ps).setPlayWhenReady(i == 0) }) },
            { visible.value = false },
            c,
            0,
        )
    }
}

/** The channel list around the channel watched; a choice is remembered and played. */
class hy4(
    val app: NuviaApp,
    val controller: NuviaPlaybackController,
    val state: ky2,
    val settings: ky2,
    val visible: ky2,
) : (Any?, pj1, Int) -> Unit {
    override fun invoke(scope: Any?, c: pj1, changed: Int) {
        val s = state.value as PlaybackState
        // Marks the backend's channel as current, else the listed one.
        val current = (s.currentChannel ?: s.listedChannel)?.id
        NowPlayingScreensKt.channelListPanel(
            current,
            { choose(it as Channel) },
            { visible.value = false },
            c,
            0,
        )
    }

    /**
     * A channel in the playlist is zapped to, so its position there follows; another is loaded (and the playlist
     * placed around it).
     */
    fun choose(channel: Channel) {
        // The choice is remembered before the zap or the load.
        app.getSettingsStore().chose(channel.clientId)
        visible.value = false
        val from = controller.playlist.indexOfFirst { it.id == (state.value as PlaybackState).currentChannel?.id }
        val to = controller.playlist.indexOfFirst { it.id == channel.id }
        // Both channels must be in the playlist; a missing one (−1) leads to a fresh load instead.
        if (from >= 0 && to >= 0) {
            // E.g. watching index 3 and choosing index 5 zaps by +2, and choosing index 1 zaps by
            // −2.
            controller.setPlayerListener(to - from)
        } else {
            NuviaPlaybackController.startLoad(controller, channel.clientId, channel, 4)
        }
    }
}

/** A track in a list: its label, marked when in use; a choice gives its index to [onSelect]. */
class cy4(
    val tracks: List<mu4>,
    val fallbackRes: Int?,
    val focusIndex: Int,
    val focus: ie1,
    val onSelect: (Any?) -> Any?,
) : (Any?, Int, pj1, Int) -> Unit {
    override fun invoke(scope: Any?, i: Int, c: pj1, changed: Int) =
        infoCard(
            NowPlayingScreensKt.trackLabel(tracks[i], i, fallbackRes, c),
            null,
            tracks[i].b,
            if (i == focusIndex) focus else null,
            { onSelect(i) },
            c,
            0,
        )
}

/** The player screen for the channel to watch; with [changed], a rerun of it. */
class px4(val host: w75, val changed: Int) : (pj1, Int) -> Unit {
    /**
     * Builds with changed set to 0.
     */
    constructor(host: w75, kind: Byte) : this(host, 0)

    /**
     * Its own saved flags are combined with the caller's.
     */
    override fun invoke(c: pj1, changed: Int) = NowPlayingScreensKt.playerScreen(host, c, this.changed or changed)
}

// The reruns of the screens' restartable parts.
class tx4(val host: w75, val onBack: () -> Any?, val changed: Int, kind: Byte) : (pj1, Int) -> Unit {
    /**
     * Each rerun passes its saved changed flags with the lowest bit set and ignores the flags it
     * is called with.
     */
    override fun invoke(c: pj1, i: Int) = NowPlayingScreensKt.contentContainer(host, onBack, c, changed or 1)
}

class rd(val id: String?, val onSelect: (Any?) -> Any?, val onDismiss: () -> Any?, val changed: Int, kind: Byte) : (pj1, Int) -> Unit {
    override fun invoke(c: pj1, i: Int) = NowPlayingScreensKt.channelListPanel(id, onSelect, onDismiss, c, changed or 1)
}

class ey4(
    val title: String,
    val subtitle: String?,
    val selected: Boolean,
    val focus: ie1?,
    val onClick: () -> Any?,
    val changed: Int,
) : (pj1, Int) -> Unit {
    override fun invoke(c: pj1, i: Int) = infoCard(title, subtitle, selected, focus, onClick, c, changed or 1)
}

class gu2(val icon: at1, val focused: Boolean, val modifier: vu2, val changed: Int) : (pj1, Int) -> Unit {
    override fun invoke(c: pj1, i: Int) = NowPlayingScreensKt.loadingIndicator(icon, focused, modifier, c, changed or 1)
}

class qw(val state: PlaybackState, val changed: Int, kind: Byte) : (pj1, Int) -> Unit {
    override fun invoke(c: pj1, i: Int) = NowPlayingScreensKt.nowPlayingDetails(state, c, changed or 1)
}

class gy4(
    val title: String,
    val subtitle: String?,
    val onClick: () -> Any?,
    val changed: Int,
    kind: Byte,
) : (pj1, Int) -> Unit {
    override fun invoke(c: pj1, i: Int) = NowPlayingScreensKt.messageDialog(title, subtitle, onClick, c, changed or 1)
}

class e13(
    val state: PlaybackState,
    val enabled: Boolean,
    val primary: () -> Any?,
    val secondary: () -> Any?,
    val track: (Any?) -> Any?,
    val option: (Any?) -> Any?,
    val dismiss: () -> Any?,
    val changed: Int,
) : (pj1, Int) -> Unit {
    override fun invoke(c: pj1, i: Int) =
        NowPlayingScreensKt.playerControls(state, enabled, primary, secondary, track, option, dismiss, c, changed or 1)
}

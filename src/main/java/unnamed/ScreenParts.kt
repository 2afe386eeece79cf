/*
 * Draws the screens' small parts: the player's status text, the keep-screen-on switch, channel
 * logos, the initials strip and the edge-key closing of panels, plus constant content built once.
 * ec0 and LogoLoad work together: ec0 draws either the image or the label, and hands LogoLoad a
 * flag that LogoLoad sets when the logo can't be fetched, which makes ec0 fall back to the label.
 */
package unnamed

import android.view.KeyEvent
import java.io.IOException
import lol.jns.nuvia.NuviaApp
import lol.jns.nuvia.R

/** The player's status on screen. */
object y32 {
    /** The status's text; none while playing. */
    @JvmStatic
    fun T(status: PlaybackStatus, composer: pj1): String? =
        when (status) {
            is LoadingStatus ->
                z22.Q(if (status.retrying) R.string.status_retrying else R.string.status_loading, composer)
            // LoadingStatus is matched by type and picks its text by retrying; OfflineStatus and
            // ErrorStatus are matched by equality, and every other status gives null.
            OfflineStatus -> z22.Q(R.string.status_offline, composer)
            ErrorStatus -> z22.Q(R.string.status_failed, composer)
            else -> null
        }

    /** A progress indicator with the status's text. */
    @JvmStatic
    fun a(text: String?, modifier: vu2, color: Long, composer: pj1, changed: Int) {
        composer.leaf("progress", text, modifier)
    }

    /** Keeps the screen on while [on]. */
    @JvmStatic
    fun c(on: Boolean, composer: pj1, changed: Int) {
        composer.host.keepScreenOn = on
    }
}

/**
 * A channel's logo: an image with its URL, fetched with the app's image loader; without a logo, or when it can't be
 * had, its [label].
 */
object ec0 {
    @JvmStatic
    fun a(url: String?, label: String, modifier: vu2, color: Long, composer: pj1, changed: Int, defaults: Int) {
        val app = Apps.of(composer.host.context)
        // A relative logo path is resolved against the backend through the app's API client; with
        // no url, full is null and only the label shows.
        val full = url?.let { app.createApiClient().resolveUrl(it) }
        val urlChanged = composer.f(full)
        var failed = composer.L()
        // The failed flag is made anew, starting false, whenever urlChanged is true, so a failure
        // for an earlier URL doesn't hide the new logo.
        if (urlChanged || failed === bf0.a) {
            failed = a32.p(false)
            composer.g0(failed)
        }
        py.d(LogoLoad(app, full, failed as ky2), composer, full)
        if (full == null || failed.value == true) {
            composer.leaf("text", label, modifier)
        } else {
            composer.leaf("image", full, modifier)
        }
    }
}

/** Fetches the logo with the app's image loader; when it can't be had, [failed] is set. */
class LogoLoad(val app: NuviaApp, val url: String?, val failed: ky2) : EffectBlock() {
    override suspend fun run() {
        // Without a URL nothing is fetched and failed stays false.
        if (url == null) return
        try {
            app.createImageLoader(app).execute(ImageUri(url))
        } catch (e: IOException) {
            // Only IOException marks the logo failed; other exceptions propagate.
            failed.value = true
        }
    }
}

/** The panels' parts: a the initials strip of the channel list, b the closing of a panel towards its screen edge. */
object hx4 {
    /**
     * Twenty-six single letters, one item each; an item's letter is what onToggle receives.
     */
    const val INITIALS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"

    /** A column of initials, [selected] marked; a click gives the initial to [onToggle]. */
    @JvmStatic
    fun a(selected: String?, shape: n53, onToggle: (Any?) -> Any?, modifier: vu2?, composer: pj1, changed: Int, defaults: Int) {
        composer.begin("column", null, modifier)
        for (initial in INITIALS.map { it.toString() }) {
            val item = composer.leaf("item", initial, null)
            // Items are matched by equal string, so a null selected marks no item.
            item.selected = initial == selected
            item.onClick = { onToggle(initial) }
        }
        composer.p(true)
    }

    /** The D-pad key towards the edge the panel is on ([direction] 3 left, 4 right) closes it. */
    @JvmStatic
    fun b(modifier: vu2, direction: Int, onDismiss: () -> Any?, composer: pj1, changed: Int): vu2 =
        vu2.then(modifier) { node ->
            node.addKey { e: Any? ->
                val edge =
                    (e as KeyEvent).keyCode ==
                        if (direction == 3) KeyEvent.KEYCODE_DPAD_LEFT else KeyEvent.KEYCODE_DPAD_RIGHT
                // direction 3 listens for D-pad left and every other value for right. The handler
                // reports true for both the down and the up event of that key but calls onDismiss
                // only on the down; every other key reports false.
                if (edge && e.action == KeyEvent.ACTION_DOWN) onDismiss()
                edge
            }
        }
}

/**
 * The screens' constant content: the hints at the edges (h controls, i channel list) and the list items' trailing
 * icons (k retry, l in use); d and e are Compose's start and top arrangements.
 */
object qr {
    /**
     * Every field is built once, when qr is first used, and shared by all screens.
     */
    @JvmField val d = nk()

    @JvmField val e = ok()

    @JvmField val h = hint("KeyboardArrowLeft")

    @JvmField val i = hint("KeyboardArrowRight")

    @JvmField val k = icon("Refresh")

    @JvmField val l = icon("Check")

    fun hint(icon: String) =
        od0(
            0,
            false,
            { _: Any?, c: pj1, _: Int -> NowPlayingScreensKt.loadingIndicator(at1(icon), false, su2.b, c, 0) },
        )

    fun icon(name: String) = od0(0, false, { c: pj1, _: Int -> tr1.a(at1(name), su2.b, 0L, c, 0, 0) })
}

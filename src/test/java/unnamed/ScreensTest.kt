/*
 * Runs MainActivity under Robolectric against a local BackendServer and checks what the screen
 * shows through ContentHostView's text dump. The server's URL is stored as the "backend"
 * preference before the activity is built. Tests press keys, click items by their text and wait
 * with await, which moves the main looper while the backend answers on real threads. controller,
 * state and playing read the single NuviaPlaybackController in the activity's store. The later
 * tests compose single panels into views of their own and check page loading on e50 and s82
 * directly.
 */
package unnamed

import android.os.Looper.getMainLooper
import android.view.KeyEvent
import backend.BackendServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import lol.jns.nuvia.MainActivity
import lol.jns.nuvia.NuviaApp
import lol.jns.nuvia.R
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    val server = BackendServer().start()
    val app =
        (RuntimeEnvironment.getApplication() as NuviaApp).also {
            it.getSharedPreferences("settings", 0).edit().putString("backend", server.url).commit()
            // Declaring the picture-in-picture feature is what makes pipSupported true in the
            // first test.
            shadowOf(it.packageManager).setSystemFeature("android.software.picture_in_picture", true)
        }
    val screen = buildActivity(MainActivity::class.java).setup()
    val a: MainActivity = screen.get()
    /**
     * single() throws if the store holds no controller or more than one.
     */
    val controller get() = a.store.values.filterIsInstance<NuviaPlaybackController>().single()
    val state get() = controller.state.value
    /**
     * Checking for an empty store first keeps playing false, instead of throwing, while the
     * activity is still starting.
     */
    val playing get() = a.store.isNotEmpty() && state.status == PlayingStatus

    @After fun stop() = server.stop()

    fun dump() = contentOf(a).dump()

    // Moves the main looper's clock [ms] on, then runs it, [step] ms a time, until [done]: the backend answers in real time.
    fun await(ms: Long = 0, step: Long = 0, done: () -> Boolean = { true }) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms))
        // Gives up after 300 rounds of a 10 ms sleep, about 3 s of real time, and fails with the
        // dump.
        repeat(300) {
            if (done()) return
            Thread.sleep(10)
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(step))
        }
        fail("never came:\n" + dump())
    }

    /**
     * A text matches only as a whole quoted string in the dump, so a label that merely contains it
     * does not count.
     */
    fun shows(vararg texts: String) = texts.all { "\"$it\"" in dump() }

    /**
     * Sends a down event and then an up event (actions 0 and 1) for each key, in the order given.
     */
    fun press(vararg codes: Int) = codes.forEach { for (action in 0..1) a.dispatchKeyEvent(KeyEvent(action, it)) }

    fun click(text: String) {
        // Waits for the text first, because clicking a text that is not shown returns false and
        // fails the assertion.
        await { shows(text) }
        assertTrue(text, contentOf(a).click(text))
    }

    @Test fun theScreenShowsTheChannelAndHidesItsDetailsWhilePlaying() {
        await { shows("Canal 1 de 44", "Ahora: Programa 1", "Cargando…") }
        assertTrue(a.pipSupported)
        // Steps of 100 ms let the timed work on the looper run while the stream starts.
        await(step = 100) { playing }
        val logo = server.url + "/logos/noticias.png"
        assertEquals(
            "box\n  video\n  row\n    image \"$logo\"\n    column\n      row\n        box\n        text \"Actualidad 24\"\n" +
                "      text \"Ahora: Programa 1\"\n      text \"A continuación: Programa 2\"\n    column\n      text \"Canal 1 de 44\"\n" +
                "      text \"HD\"\n      text \"▲▼ Cambiar de canal\"\n  box\n    icon \"KeyboardArrowLeft\"\n  box\n    icon \"KeyboardArrowRight\"\n",
            dump(),
        )
        assertTrue(contentOf(a).keepScreenOn)
        // After five seconds with no key, the details hide and only the video is left.
        await(5000)
        assertEquals("box\n  video\n", dump())
        // Centre brings the details back.
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        await { shows("Actualidad 24") }
        // In picture-in-picture the developer sequence is not watched.
        a.onPictureInPictureModeChanged(true, a.resources.configuration)
        await { a.viewModel.keysDisabled }
        // The activity's view models go with it: the controller stops reporting and releases the player.
        val c = controller
        await { c.presenceReporter.channel == "Actualidad 24" }
        screen.pause().stop().destroy()
        // Once destroyed, the player holds no items and the reporter's channel is null.
        assertEquals(listOf(0, null), listOf(c.player.itemCount(), c.presenceReporter.channel))
    }

    @Test fun keysZapAndOpenAndCloseThePanels() {
        await { shows("Canal 1 de 44") }
        // Down zaps to the second channel, Boletín.
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        await { shows("Boletín", "Canal 2 de 44") }
        // Its stream can't be had, nor after the retry.
        await(step = 100) { shows("No se pudo reproducir el canal", "Pulsa ◀ y elige Reintentar") }
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        await { shows("Todas las categorías") }
        // The open list takes the keys: down moves in it rather than zapping.
        press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_BACK)
        await { !shows("Todas las categorías") }
        // The down pressed in the open list did not zap: the client id is still boletin.
        assertEquals("boletin", state.clientId)
        press(KeyEvent.KEYCODE_DPAD_LEFT)
        // Left opens the controls, where Reintentar is not selected.
        await { "item [ ] <\n      text \"Reintentar\"\n      icon \"Refresh\"" in dump() }
        click("Reintentar")
        // The retry raises the stream request's revision to 2.
        await { state.streamRequest!!.revision == 2 }
        // A second left closes the controls.
        press(KeyEvent.KEYCODE_DPAD_LEFT)
        await { !shows("Detener") }
    }

    @Test fun theListPagesFiltersAndPlaysTheChoice() {
        await { shows("Canal 1 de 44") }
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        await { shows("Jornada") }
        // Noticias Sur is not on the first page; it is shown only after the nine downs move to the
        // end of the list.
        assertFalse(dump(), shows("Noticias Sur"))
        repeat(9) { press(KeyEvent.KEYCODE_DPAD_DOWN) }
        await { shows("Noticias Sur", "Arena") }
        click("Jornada")
        await { state.status == OfflineStatus && shows("Este canal no emite ahora") }
        // The choice is kept both in the settings store's c and in the "chosen" preference.
        assertEquals(listOf("jornada"), app.getSettingsStore().c.value)
        assertEquals("jornada", app.getSharedPreferences("settings", 0).getString("chosen", null))
        // Around Jornada the list starts at Enlace; at its top the page before comes, and Enlace stays in view.
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        await { "item [x] <\n          text \"Jornada\"" in dump() }
        repeat(5) { press(KeyEvent.KEYCODE_DPAD_UP) }
        await { shows("Actualidad 24") && "item [ ] <\n          text \"Enlace\"" in dump() }
        click("Todas las categorías")
        click("Cine")
        await { shows("Antena Cine") && !shows("Actualidad 24") }
        // After B, Butaca is listed and Antena Cine no longer is.
        click("B")
        await { shows("Butaca") && !shows("Antena Cine") }
        click("Butaca")
        // Butaca is channel 24 of 44, and tuning it sets the client id to butaca.
        await { shows("Canal 24 de 44") }
        assertEquals("butaca", state.clientId)
    }

    @Test fun theControlsSwitchStreamsAndGoBackAPageBeforeClosing() {
        await(step = 100) { playing }
        press(KeyEvent.KEYCODE_DPAD_LEFT)
        await { shows("Reintentar", "Detener", "Calidad", "Reproducción") }
        click("Calidad")
        // In the quality page HD is checked and SD is not.
        await { "item [x] <\n      text \"HD\"\n      icon \"Check\"\n    item [ ]\n      text \"SD\"" in dump() }
        // Back goes up to the controls page instead of closing the controls.
        press(KeyEvent.KEYCODE_BACK)
        await { shows("Reintentar", "HD") }
        click("Calidad")
        click("SD")
        // Choosing SD sets request "sd" at revision 1 at once; playing it comes later.
        assertEquals(StreamRequest("sd", 1), state.streamRequest)
        await(step = 100) { playing && state.stream?.id == "sd" }
        click("Reproducción")
        click("Pausa")
        // Pausing turns the player options' flag off, and the player no longer requests playback.
        await { state.playerOptions == PlayerOptions(false) }
        assertFalse(controller.player.isPlaybackRequested())
        // Back from the controls page closes the controls.
        press(KeyEvent.KEYCODE_BACK)
        await { !shows("Detener") }
    }

    // Composes [content] in a view of its own in the activity.
    fun compose(content: (pj1) -> Unit): ContentHostView {
        // Each view is added after the activity's own content, so contentOf still finds the first
        // child.
        val view = ContentHostView(a)
        a.addContentView(view, ContentDefaults.LAYOUT_PARAMS)
        view.setContent { c: pj1, _: Int -> content(c) }
        return view
    }

    @Test fun theListMarksTheChannelByIdOrAliasAndElseFocusesTheFirst() {
        // The id "old-05" marks Enlace, since a channel is matched by its id or its alias.
        val marked = compose { NowPlayingScreensKt.channelListPanel("old-05", {}, {}, it, 0) }
        await { "item [x] <\n        text \"Enlace\"" in marked.dump() }
        val none = compose { NowPlayingScreensKt.channelListPanel("nada", {}, {}, it, 0) }
        await { "item [ ] <\n        text \"Actualidad 24\"" in none.dump() }
        // With no match, nothing after "list" is checked and the first item only takes focus.
        assertFalse("[x]" in none.dump().substringAfter("list"))
    }

    @Test fun trackLabelsFallBackToTheResourceThenTheNumber() {
        val labels = mutableListOf<String>()
        val named = mu4("Inglés", false)
        val unnamed = mu4(null, true)
        compose { c ->
            labels += NowPlayingScreensKt.trackLabel(named, 0, null, c)
            labels += NowPlayingScreensKt.trackLabel(unnamed, 1, R.string.track_auto, c)
            labels += NowPlayingScreensKt.trackLabel(unnamed, 1, null, c)
            labels += NowPlayingScreensKt.selectedTrackLabel(listOf(named, unnamed), null, c, 0)
            labels += NowPlayingScreensKt.selectedTrackLabel(listOf(named), R.string.track_auto, c, 0)
            labels += NowPlayingScreensKt.selectedTrackLabel(listOf(named), null, c, 0)
        }
        // Only the first six labels are checked, since composition can run the block more than
        // once. A name wins; an unnamed track takes the resource, else "Pista" with its index plus
        // one (1 gives 2); when no track built with true is in the list, the selected label is the
        // resource, or empty.
        assertEquals(listOf("Inglés", "Automática", "Pista 2", "Pista 2", "Automática", ""), labels.take(6))
    }

    @Test fun aPageLoadsOnlyAtItsEndOfTheListWithMoreThereAndNoneUnderWay() {
        val ten = List(10) { Channel("c$it", "k$it", "C$it") }
        // Runs one jy4 step for a fresh e50 holding s and reports whether a load job was started.
        fun loads(kind: Int, reached: Boolean, s: b50) =
            e50(app).let { m ->
                m.d.value = s
                runBlocking { jy4(m, ag4 { reached }, ky2(s), null, kind.toByte()).run() }
                m.job != null
            }
        // Kind 0 loads only when e is above 0 (4, not 0); kind 1 only when e plus the ten items is
        // below f (0 + 10 < 44, but 34 + 10 = 44). Neither kind loads unless the end is reached,
        // and kind 0 does not while g is set.
        assertEquals(
            listOf(true, false, false, false, true, false, false),
            listOf(
                loads(0, true, b50(d = ten, e = 4, f = 44)),
                loads(0, true, b50(d = ten, e = 0, f = 44)),
                loads(0, false, b50(d = ten, e = 4, f = 44)),
                loads(0, true, b50(d = ten, e = 4, f = 44, g = true)),
                loads(1, true, b50(d = ten, e = 0, f = 44)),
                loads(1, true, b50(d = ten, e = 34, f = 44)),
                loads(1, true, b50(d = ten, f = 44)),
            ),
        )
        val list = s82()
        // An empty list has no end to reach.
        assertEquals(listOf(false, false), listOf(y72(list, 2)(), y72(list, 3)()))
        // With b at 10, y72 with 2 answers true and y72 with 3 false.
        list.b.value = 10
        assertEquals(listOf(true, false), listOf(y72(list, 2)(), y72(list, 3)()))
        // After c(9), the answers swap: only y72 with 3 answers true.
        list.c(9)
        assertEquals(listOf(false, true), listOf(y72(list, 2)(), y72(list, 3)()))
    }
}

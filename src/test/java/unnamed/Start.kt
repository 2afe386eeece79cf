/*
 * Runs the app interactively: a single Robolectric test starts BackendServer, points the backend
 * preference at it, builds MainActivity and then reads commands from standard input until it ends.
 * Each line is a word with an optional argument, and clicks and keys go to the open dialog when
 * there is one, else to the screen. After each command the looper settles, any restart the
 * activity asked for is carried out, and the state line, the content dump and any dialog are
 * printed. main runs this test through JUnitCore and exits with its result.
 */
package unnamed

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper.getMainLooper
import android.provider.Settings
import android.view.KeyEvent
import android.view.ViewGroup
import backend.BackendServer
import java.time.Duration
import lol.jns.nuvia.MainActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The activity's first content child must be a ContentHostView, or the cast throws.
 */
fun contentOf(a: MainActivity) = a.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ContentHostView

/**
 * A dismissed dialog does not count, so it no longer takes clicks or keys.
 */
fun openDialog(): AlertDialog? = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }

/** The start command: the app and the backend stand-in, driven by lines from standard input. */
@RunWith(RobolectricTestRunner::class)
class Start {
    /**
     * The values are Android KeyEvent key codes.
     */
    val keys = mapOf("back" to 4, "up" to 19, "down" to 20, "left" to 21, "right" to 22, "center" to 23, "menu" to 82)

    @Test fun run() {
        val server = BackendServer().start()
        val app = RuntimeEnvironment.getApplication()
        // Setting the dev property turns developer settings on before the activity starts.
        if (System.getProperty("dev") != null) Settings.Global.putInt(app.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1)
        app.getSharedPreferences("settings", 0).edit().putString("backend", server.url).commit()
        shadowOf(app.packageManager).setSystemFeature("android.software.picture_in_picture", true)
        var screen = buildActivity(MainActivity::class.java).setup()
        settle()
        show(screen.get())
        // Each line is split at its first space, and appending "" gives a missing argument as an
        // empty string, so "back" yields ("back", "").
        System.`in`.bufferedReader().forEachLine { line ->
            val (word, arg) = (line.trim().split(" ", limit = 2) + "").let { it[0] to it[1] }
            val a = screen.get()
            val dialog = openDialog()
            when {
                word == "click" && dialog == null -> contentOf(a).click(arg)
                // In a dialog, a list item with that text is clicked first, failing that a button
                // with that text; if neither exists, nothing happens.
                word == "click" -> shadowOf(dialog).items.indexOfFirst { it.toString() == arg }.let { i ->
                    if (i >= 0) shadowOf(dialog).clickOnItem(i) else buttonsOf(dialog!!).find { it.text == arg }?.performClick()
                }
                word == "link" -> screen.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(arg)))
                // wait n moves the looper's clock n seconds on.
                word == "wait" -> shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(arg.toLong()))
                word == "pip" -> {
                    a.updatePictureInPictureParams(arg == "on")
                    screen.userLeaving()
                    // With auto-enter set, the system puts the activity in picture-in-picture as the user leaves.
                    a.onPictureInPictureModeChanged(a.pipSupported, a.resources.configuration)
                }
                // Each key is sent as down then up; a word that matches nothing falls through and
                // does nothing.
                word in keys -> for (action in 0..1) (dialog ?: a).dispatchKeyEvent(KeyEvent(action, keys[word]!!))
            }
            settle()
            // The activity restarts when it asks to (after a backend change).
            shadowOf(app).nextStartedActivity?.let {
                screen.pause().stop().destroy()
                // The started intent is passed on, so the new activity sees what it was started
                // with.
                screen = buildActivity(MainActivity::class.java, it).setup()
                settle()
            }
            show(screen.get())
        }
        server.stop()
    }

    // The backend answers in real time: the main looper runs a while for its answers.
    fun settle() = repeat(30) {
        // Thirty rounds of a 10 ms sleep followed by idle give roughly 300 ms of real time.
        Thread.sleep(10)
        shadowOf(getMainLooper()).idle()
    }

    fun show(a: MainActivity) {
        // Prints the stored pip mode, the class name of the update state or null, and the backend
        // URL.
        println("> pip=${a.viewModel.pipMode.stored} update=${(Apps.of(a).updateEnvironment.value as UpdateEnvironment).state.value?.javaClass?.simpleName} backend=${Apps.of(a).backendUrl}")
        print(contentOf(a).dump())
        val dialog = openDialog() ?: return
        println("dialog \"${shadowOf(dialog).title}\"")
        // An item is marked [x] when it is the list's checked position.
        shadowOf(dialog).items.forEachIndexed { i, item -> println("  item \"$item\"" + if (dialog.listView.checkedItemPosition == i) " [x]" else " [ ]") }
        buttonsOf(dialog).forEach { println("  button \"${it.text}\"") }
    }

    /**
     * -3 to -1 are AlertDialog's BUTTON_NEUTRAL, BUTTON_NEGATIVE and BUTTON_POSITIVE; buttons
     * without text are left out.
     */
    fun buttonsOf(dialog: AlertDialog) = (-3..-1).mapNotNull { dialog.getButton(it)?.takeIf { b -> b.text.isNotEmpty() } }

    companion object {
        @JvmStatic fun main(args: Array<String>) {
            // The exit code is 0 only if the run succeeded.
            val result = JUnitCore.runClasses(Start::class.java)
            result.failures.forEach { println(it.trace) }
            // Robolectric's main thread is no daemon: end here.
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}

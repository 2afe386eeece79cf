/*
 * Drives MainActivity under Robolectric: its edge-to-edge window, the developer key sequence that
 * opens a backend chooser, how /ver/ links become a pending version, and picture-in-picture
 * support. Each test builds its own activity through start, which sets the device's developer
 * setting first.
 */
package unnamed

import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.net.Uri
import android.os.Looper.getMainLooper
import android.provider.Settings
import android.view.KeyEvent
import java.time.Duration
import lol.jns.nuvia.MainActivity
import lol.jns.nuvia.NuviaApp
import lol.jns.nuvia.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    val app = RuntimeEnvironment.getApplication() as NuviaApp
    /**
     * Eight key codes; the chooser opens when the last eight presses match them in order.
     */
    val sequence = intArrayOf(19, 19, 20, 20, 21, 22, 21, 22)
    val servers = listOf("https://backend.example", "https://beta.backend.example")

    fun start(intent: Intent? = null, developer: Int = 1) =
        buildActivity(MainActivity::class.java, intent).also {
            // Runs on the controller before setup drives the activity's lifecycle, so the activity
            // sees the setting from its start.
            Settings.Global.putInt(app.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, developer)
        }.setup()

    /**
     * Each code is sent as a down event and then an up event, actions 0 and 1.
     */
    fun MainActivity.press(vararg codes: Int) = codes.forEach { for (action in 0..1) dispatchKeyEvent(KeyEvent(action, it)) }

    @Test fun theContentShowsEdgeToEdge() {
        val a = start().get()
        assertEquals("text \"Nuvia\"\n", contentOf(a).dump())
        // The decor view's lifecycle, view model store and saved state registry owner tags all
        // point at the activity.
        for (id in listOf(R.id.view_tree_lifecycle_owner, R.id.view_tree_view_model_store_owner, R.id.view_tree_saved_state_registry_owner)) {
            assertSame(a, a.window.decorView.getTag(id))
        }
        assertEquals(3, a.window.attributes.layoutInDisplayCutoutMode) // ALWAYS
        assertFalse(a.window.isStatusBarContrastEnforced)
        assertNull(a.actionBar)
    }

    @Test fun theKeySequenceSwitchesTheBackend() {
        // Storing the second server first lets the check on the chooser show that the stored one
        // is marked as checked.
        app.getSharedPreferences("settings", 0).edit().putString("backend", servers[1]).commit()
        val a = start().get()
        a.press(*sequence)
        val chooser = openDialog()!!
        assertEquals("Modo desarrollador", shadowOf(chooser).title)
        assertEquals(servers, shadowOf(chooser).items.map { it.toString() })
        assertEquals(1, chooser.listView.checkedItemPosition)
        shadowOf(chooser).clickOnItem(0)
        // Both the API client and the presence reporter follow the stored URL straight after the
        // click.
        assertEquals(servers[0], app.createApiClient().baseUrl)
        assertEquals(servers[0], app.presenceReporter.baseUrl)
        // The activity starts anew, so nothing built for the old backend stays.
        assertTrue(a.isFinishing)
        assertEquals(a.componentName, shadowOf(app).nextStartedActivity.component)
        assertNull(openDialog())
    }

    @Test fun onlyTheWholeSequenceOpensTheChooser() {
        val a = start().get()
        // A stray code in the middle breaks the match even though the rest of the sequence
        // follows.
        a.press(19, 19, 20, 20, 21, 22, 23, 21, 22)
        assertNull(openDialog())
        a.press(19, 19, 20, 20)
        // A 2001 ms pause between the two halves also breaks it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2001))
        a.press(21, 22, 21, 22)
        assertNull(openDialog())
        // The last eight keys count: a leading extra up still matches.
        a.press(19, *sequence)
        // The dialog's negative button, -2, closes it.
        openDialog()!!.getButton(-2).performClick()
        shadowOf(getMainLooper()).idle()
        assertNull(openDialog())
        a.viewModel.keysDisabled = true
        a.press(*sequence)
        assertNull(openDialog())
    }

    @Test fun outsideDeveloperModeTheSequenceOpensNothing() {
        start(developer = 0).get().press(*sequence)
        assertNull(openDialog())
    }

    @Test fun aVerLinkPostsItsVersion() {
        val link = Intent(ACTION_VIEW, Uri.parse("https://backend.example/ver/2.1.0/notas"))
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        // Created only: once shown, the content takes the version to stage its update (UpdateTest).
        val screen = buildActivity(MainActivity::class.java, link).create()
        val pending = screen.get().viewModel.pendingVersion.flow
        assertEquals("2.1.0", pending.value)
        pending.value = null
        // A later intent whose path isn't /ver/ leaves pendingVersion untouched.
        screen.newIntent(Intent(ACTION_VIEW, Uri.parse("https://backend.example/foo/2.1.0")))
        assertNull(pending.value)
    }

    @Test fun pictureInPictureNeedsTheRequestAndTheDevice() {
        val a = start().get()
        a.updatePictureInPictureParams(true)
        // Requesting picture-in-picture isn't enough while the device lacks the feature.
        assertFalse(a.pipSupported)
        shadowOf(app.packageManager).setSystemFeature("android.software.picture_in_picture", true)
        a.updatePictureInPictureParams(true)
        assertTrue(a.pipSupported)
        a.onPictureInPictureModeChanged(true, a.resources.configuration)
        // The mode change is kept in the view model's pipMode.
        assertEquals(true, a.viewModel.pipMode.stored)
    }
}

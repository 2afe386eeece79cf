/*
 * Checks NuviaApp's backend wiring under Robolectric against a local BackendServer: the default
 * and stored backend URL, the presence reporter kept for each URL, the developer-mode flag, and
 * the logo image loader.
 */
package unnamed

import android.provider.Settings
import backend.BackendServer
import java.io.IOException
import kotlinx.coroutines.runBlocking
import lol.jns.nuvia.NuviaApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NuviaAppTest {
    val server = BackendServer().start()
    val app = RuntimeEnvironment.getApplication() as NuviaApp

    @After fun stop() = server.stop()

    fun useBackend(url: String) = app.getSharedPreferences("settings", 0).edit().putString("backend", url).commit()

    @Test fun theAppReachesItsBackend() =
        runBlocking {
            // Until a URL is stored, the app uses its default backend.
            assertEquals("https://backend.example", app.backendUrl)
            useBackend(server.url)
            assertEquals("Gol", app.createApiClient().fetchChannel("gol").name)
        }

    @Test fun oneReporterPerBackendUrl() {
        useBackend(server.url)
        val first = app.presenceReporter
        useBackend("http://127.0.0.1:1")
        assertNotSame(first, app.presenceReporter)
        assertEquals("http://127.0.0.1:1", app.presenceReporter.baseUrl)
        useBackend(server.url)
        // Going back to an earlier URL gives the same reporter again, so one is kept for each URL,
        // not only for the latest.
        assertSame(first, app.presenceReporter)
    }

    @Test fun developerModeFollowsTheDeviceSetting() {
        Settings.Global.putInt(app.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1)
        assertTrue(app.isDeveloperMode)
    }

    @Test fun theImageLoaderLoadsLogos() =
        runBlocking {
            val loader = app.createImageLoader(app)
            val logo = loader.execute(ImageUri(server.url + "/logos/cine.png"))
            // The cine logo decodes to 64 by 36 and comes with a 200 ms transition; a missing logo
            // throws IOException, the case LogoLoad catches.
            assertEquals(listOf(64, 36), listOf(logo.bitmap.width, logo.bitmap.height))
            assertEquals(200, logo.transition!!.durationMillis)
            assertThrows(IOException::class.java) { runBlocking { loader.execute(ImageUri(server.url + "/logos/none.png")) } }
            // Ends the block with Unit so that runBlocking returns Unit and the test method stays
            // void, as JUnit needs.
            Unit
        }
}

/*
 * Runs the in-app update. stage fetches the release for a version and, if the backend has one,
 * runs a MergedSuspendLambda with it and the backend URL. IoLambda downloads an APK into a new
 * installer session, and promptWhenResumed reacts to each new status. The parts share
 * UpdateEnvironment.state, where UpdateAvailable carries the installer's confirmation intent, and
 * the stored updateSessionId, which onInstallFailed clears.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInstaller
import android.util.Log
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import lol.jns.nuvia.NuviaApp
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

/** A release the backend offers for a version; [url] is its APK's, relative to the backend. */
@Serializable
data class UpdateRelease(val version: String, val revision: Int, val size: Long, val url: String) {
    fun resolve(baseUrl: String) = baseUrl.toHttpUrl().resolve(url)!!.toString()
}

class InstallPending private constructor() {
    companion object {
        @JvmField val INSTANCE = InstallPending()
    }
}

/** The installer waits for the user to confirm [intent]. */
class UpdateAvailable(val intent: Intent)

object UpdateInstalled

/**
 * The in-app update: its status (null while no update is under way), the stored installer
 * session id and the installer.
 */
class UpdateEnvironment(@JvmField val app: NuviaApp) {
    @JvmField val prefs = app.preferences.value as SharedPreferences
    @JvmField val state = MutableFlow<Any?>(null)
    val status get() = state

    fun packageInstaller(): PackageInstaller = app.packageManager.packageInstaller

    fun resetStatus() {
        state.value = null
    }

    /**
     * Forgets the stored session id before clearing the status.
     */
    fun onInstallFailed() {
        prefs.edit().remove("updateSessionId").apply()
        resetStatus()
    }

    fun promptInstall(update: UpdateAvailable, launcher: ContextLauncher) = launcher.launch(update.intent)

    /** Stages the release the backend gives for [version] (the /ver/<version> link). */
    fun stage(version: String) = app.appScope.launch {
        // Any failure to get the release, not only IOException, is logged, and the job ends with
        // the state unchanged.
        val release = try {
            app.createApiClient().fetchRelease(version)
        } catch (e: Exception) {
            Log.w("NuviaUpdate", "No release for $version", e)
            return@launch
        }
        run(MergedSuspendLambda(release, app.backendUrl, this@UpdateEnvironment, null, 1), this)
    }

    /**
     * Prompts the install each time the status becomes UpdateAvailable, once [lifecycle] is
     * resumed; ends when a prompt finds the lifecycle destroyed.
     */
    fun promptWhenResumed(
        lifecycle: LifecycleTracker,
        context: Context,
    ) = app.appScope.launch(Dispatchers.Main.immediate) {
        // Collection runs on the main thread, without a dispatch when already there; each
        // collected value runs a new block with the lifecycle, state and context.
        state.collect { run(MergedSuspendLambda(lifecycle, state, this@UpdateEnvironment, context, null, 8), null) }
    }

    /**
     * Calls the block as a one-argument suspend function with arg.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun run(body: MergedSuspendLambda, arg: Any?) = (body as suspend (Any?) -> Any?)(arg)
}

class ContextLauncher(val context: Context) {
    fun launch(intent: Intent) = context.startActivity(intent)
}

class PromptAction(val updater: UpdateEnvironment, val update: UpdateAvailable, val context: Context, kind: Int) : () -> Any? {
    /**
     * Each invocation wraps context in a new ContextLauncher and starts the update's intent.
     */
    override fun invoke(): Any? = updater.promptInstall(update, ContextLauncher(context))
}

/**
 * Kind 0 downloads a release's APK from a URL into a new installer session and gives its id; kind 3 applies a
 * function to a value.
 */
class IoLambda(
    val a: Any?,
    val b: Any?,
    val c: Any?,
    completion: Continuation<Any?>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    constructor(a: Any?, b: Any?, completion: Continuation<Any?>?, kind: Int) : this(a, b, null, completion, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Kind 3 uses only a and b; every other kind takes the download path.
        if (kind == 3) return (a as (Any?) -> Any?)(b)
        val app = (a as UpdateEnvironment).app
        val release = c as UpdateRelease
        val installer = a.packageInstaller()
        val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
        // The session is told the release's size, and the base.apk write is opened with the same
        // length.
        params.setSize(release.size)
        val id = installer.createSession(params)
        try {
            // The request runs synchronously on the calling thread; a reply that isn't successful
            // throws IOException with its status code, for example Error 404.
            app.getHttpClient().newCall(Request.Builder().url(b as String).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("Error " + response.code)
                installer.openSession(id).use { session ->
                    session.openWrite("base.apk", 0, release.size).use { response.body.byteStream().copyTo(it) }
                }
            }
        } catch (e: Exception) {
            // Any failure, from the request or the write, abandons the session before rethrowing,
            // so no half-written session is left behind.
            installer.abandonSession(id)
            throw e
        }
        return id
    }
}

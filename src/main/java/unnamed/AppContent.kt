/*
 * Composes the app's root around a remembered state holding the client id of the channel to watch.
 * That state is seeded from the settings store and, when the store has none, filled by
 * FirstChannel from the backend's first listed channel. Until the id is known only the app's name
 * is shown; after that the player screen for it is composed, and leaving it finishes the activity.
 * UpdateWatch runs alongside, taking each version posted to MainState.pendingVersion and staging
 * it with UpdateEnvironment.
 */
package unnamed

import java.io.IOException
import kotlinx.coroutines.flow.filterNotNull
import lol.jns.nuvia.MainActivity
import lol.jns.nuvia.NuviaApp
import lol.jns.nuvia.R

/**
 * The app's root content, composed into the activity's content view: the player screen for the channel to watch, the
 * last chosen, else the first the backend lists (the app's name shows until it is known).
 */
class AppContent(
    @JvmField val activity: MainActivity,
    @JvmField val developerMode: Boolean,
) : (pj1, Int) -> Unit {
    override fun invoke(composer: pj1, changed: Int) {
        val state = activity.viewModel
        // In picture-in-picture the remote's keys are not the app's, so the developer sequence is not watched.
        state.keysDisabled = state.pipMode.getValue() as Boolean
        val app = Apps.of(activity)
        var watch = composer.L()
        if (watch === bf0.a) {
            // Seeded with the first remembered id, or null when the settings store's list is
            // empty.
            watch = a32.p(app.getSettingsStore().c.value.firstOrNull())
            composer.g0(watch)
        }
        py.d(FirstChannel(app, watch as ky2), composer, Unit)
        py.d(UpdateWatch(activity), composer, Unit)
        val id = watch.getValue() as String?
        if (id == null) {
            composer.leaf("text", activity.getString(R.string.app_name), null)
        } else {
            NowPlayingScreensKt.contentContainer(w75(id), { activity.finish() }, composer, 0)
        }
    }
}

/** With no channel to watch yet, watches the first the backend lists. */
class FirstChannel(val app: NuviaApp, val watch: ky2) : EffectBlock() {
    override suspend fun run() {
        // An id already chosen is left untouched; a network failure below leaves it null, so the
        // app's name stays shown.
        if (watch.value != null) return
        try {
            watch.value = app.createApiClient().fetchChannels(limit = 1).channels.firstOrNull()?.clientId
        } catch (e: IOException) {
        }
    }
}

/** Stages the release of each version a link posts, and prompts its install while the activity is resumed. */
class UpdateWatch(val activity: MainActivity) : EffectBlock() {
    override suspend fun run() {
        val update = Apps.of(activity).updateEnvironment.value as UpdateEnvironment
        val prompt = update.promptWhenResumed(activity.lifecycle, activity)
        try {
            activity.viewModel.pendingVersion.flow.filterNotNull().collect {
                // Cleared before staging so the same posted version is staged once; filterNotNull
                // skips this null.
                activity.viewModel.pendingVersion.flow.value = null
                update.stage(it)
            }
        } finally {
            // Runs however the collection ends, including cancellation of the effect.
            prompt.cancel()
        }
    }
}

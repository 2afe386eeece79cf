/*
 * Stores the chosen channels as one comma-joined preference.
 */
package unnamed

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The player settings, kept in [prefs]; [c], the player screen collects it, holds the client ids of the channels
 * chosen, the latest first.
 */
class SettingsStore(
    val prefs: SharedPreferences,
) {
    /**
     * A missing or empty value gives an empty list, since the single empty entry is filtered out.
     */
    @JvmField val c = MutableStateFlow(prefs.getString("chosen", "")!!.split(',').filter { it.isNotEmpty() })

    fun chose(channelId: String) {
        // Choosing an id again moves it to the front: [b, a] with a chosen gives [a, b].
        c.value = listOf(channelId) + (c.value - channelId)
        prefs.edit().putString("chosen", c.value.joinToString(",")).apply()
    }
}

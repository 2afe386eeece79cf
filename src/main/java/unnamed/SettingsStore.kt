package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** The player settings; [c], the player screen collects it, holds the ids of the channels chosen, the latest first. */
class SettingsStore {
    @JvmField val c = MutableStateFlow<List<String>>(emptyList())

    fun chose(channelId: String) {
        c.value = listOf(channelId) + (c.value - channelId)
    }
}

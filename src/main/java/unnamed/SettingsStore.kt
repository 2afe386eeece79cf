package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** The player settings; [c] is the flow that the player screen collects. */
class SettingsStore {
    @JvmField val c = MutableStateFlow<List<Any?>>(emptyList())
}

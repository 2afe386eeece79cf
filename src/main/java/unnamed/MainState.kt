/*
 * Holds what the activity shares with the composed app; UpdateWatch takes pendingVersion and
 * clears it.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import lol.jns.nuvia.MainActivity

/** What the activity hands to the app: its key watch switch, the version a link asks for, and PiP. */
class MainState(
    @JvmField val activity: MainActivity,
) {
    /** While set, the developer key sequence is not watched. */
    @JvmField var keysDisabled = false

    @JvmField val pendingVersion = Posted<String>()

    /** Whether the activity is in picture-in-picture mode; the content recomposes when it changes. */
    @JvmField val pipMode = ky2(false)
}

/** A value posted for the app to take; a later post replaces one not yet taken. */
class Posted<T> {
    /**
     * As a StateFlow it keeps only the latest value: two posts before collection deliver just the
     * second, and posting a value equal to the current one emits nothing.
     */
    @JvmField val flow = MutableStateFlow<T?>(null)

    fun post(item: T) {
        flow.value = item
    }
}

/*
 * Supplies the device's Android id as its presence identifier.
 */
package unnamed

import android.content.Context
import android.provider.Settings

/** Identifies this device in presence packets by its Android id. */
class DeviceIdProvider(
    val context: Context,
) : PresenceTransport {
    /**
     * A null id from Settings.Secure becomes an empty string.
     */
    override fun protocol(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}

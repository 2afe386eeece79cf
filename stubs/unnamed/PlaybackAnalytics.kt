// Stands in for the app's analytics service, which isn't here: events go to the log.
package unnamed

import android.util.Log

object PlaybackAnalytics {
    fun logEvent(name: String, page: String) = Log.i("NuviaAnalytics", "$name $page")
}

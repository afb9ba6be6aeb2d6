// Stand-in for an R8-merged schedule callback of datatransport/Firebase; see README.md.
package callback

import android.util.Log

/** Kind 17: logs an event that could not be scheduled. */
class IndexedCallback(@JvmField val kind: Int) {
    fun onSchedule(error: Exception?) {
        if (error != null) Log.w("FirebaseMessaging", "Failed to log event", error)
    }
}

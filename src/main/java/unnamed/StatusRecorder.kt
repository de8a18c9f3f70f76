// Plain stand-in for the analytics service's page-status records, which is not rebuilt here: each
// record is written to the log.
package unnamed

import android.util.Log

object StatusRecorder {
    /**
     * Held in memory only, so each process starts at "withdraw" until record is called.
     */
    private var current = "withdraw"

    /** The status the app is in now. */
    @JvmStatic
    fun current(): String = current

    @JvmStatic
    fun record(status: String) {
        // The latest status replaces the previous one before it is logged.
        current = status
        Log.i("Statistics", "status: $status")
    }
}

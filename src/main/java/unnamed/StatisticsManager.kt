// Plain stand-in for the analytics service, which is not rebuilt here: each event is written to the
// log.
package unnamed

import android.content.Context
import android.util.Log

/** The analytics facade. */
class StatisticsManager private constructor() {
    /**
     * One shared instance; both overloads only write to the log.
     */
    companion object {
        private val manager = StatisticsManager()

        @JvmStatic
        fun getInstance(): StatisticsManager = manager
    }

    /**
     * Ignores the context and logs the event name under tag Statistics.
     */
    fun onEvent(context: Context?, event: String) {
        Log.i("Statistics", "event: $event")
    }

    /** An event of the page named [page]. */
    fun onEvent(page: String?, event: String) {
        // Page and event are joined by a space; a null page prints as null.
        Log.i("Statistics", "event: $page $event")
    }
}

/*
 * One shared instance passes each event name and context straight to StatisticsManager; track and
 * trackEvent do the same thing.
 */
package unnamed

import android.content.Context

/** The app module's name for [StatisticsManager]. */
class EventTracker private constructor() {
    companion object {
        private val tracker = EventTracker()

        @JvmStatic
        fun getInstance(): EventTracker = tracker
    }

    fun track(context: Context?, event: String) = StatisticsManager.getInstance().onEvent(context, event)

    fun trackEvent(context: Context?, event: String) = track(context, event)
}

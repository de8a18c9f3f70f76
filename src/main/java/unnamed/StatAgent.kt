/*
 * A single instance forwards events to StatisticsManager and passes the context through unchanged.
 */
package unnamed

import android.content.Context

/** The red-envelope page's name for [StatisticsManager]; a page's start and end are events too. */
class StatAgent private constructor() {
    companion object {
        private val agent = StatAgent()

        @JvmStatic
        fun get(): StatAgent = agent
    }

    fun onEvent(context: Context?, event: String) = StatisticsManager.getInstance().onEvent(context, event)

    /**
     * Page "home" becomes event "home:start", and onPageEnd gives "home:end".
     */
    fun onPageStart(context: Context?, page: String) = onEvent(context, "$page:start")

    fun onPageEnd(context: Context?, page: String) = onEvent(context, "$page:end")
}

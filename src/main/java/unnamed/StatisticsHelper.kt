/*
 * Three private-constructor singletons that build event strings and pass them to
 * StatisticsManager; none keeps state of its own.
 */
package unnamed

import android.content.Context

/** The draw's analytics names, reported through [StatisticsManager]. */
class StatisticsHelper private constructor() {
    /**
     * Prefixes the page: "draw" is reported as "view:draw".
     */
    fun reportView(context: Context?, page: String) = StatisticsManager.getInstance().onEvent(context, "view:$page")

    companion object {
        private val helper = StatisticsHelper()

        @JvmStatic
        fun getInstance() = helper

        // Joins with colons: page "home", event "click" and label "btn" give "home:click:btn".
        @JvmStatic
        fun reportClick(context: Context?, page: String, event: String, label: String) =
            StatisticsManager.getInstance().onEvent(context, "$page:$event:$label")
    }
}

/** The result dialog's name for [StatisticsManager]. */
class EventReporter private constructor() {
    fun report(context: Context?, event: String) = StatisticsManager.getInstance().onEvent(context, event)

    companion object {
        private val reporter = EventReporter()

        @JvmStatic
        fun getInstance() = reporter
    }
}

/** Counts the page views of the gold dialog's page; [register] makes one the current page. */
class PageTracker private constructor() {
    companion object {
        private val tracker = PageTracker()

        @JvmStatic
        fun getInstance() = tracker

        /**
         * The tracker argument is ignored; every call sends page "page" and event "register"
         * through the two-string onEvent.
         */
        @JvmStatic
        fun register(tracker: PageTracker) = StatisticsManager.getInstance().onEvent("page", "register")
    }
}

/*
 * Creates, by reflection, an instance of the class that a route path maps to, through its
 * no-argument constructor. Callers take the shared Router from getInstance(), then call
 * build(path).navigation().
 */
package unnamed

/** Builds the fragments declared at route paths (activities go through [RouteNavigator]). */
class Router private constructor() {
    private val routes = mapOf(
        "/b_earning_feed/ChatGroupFragment" to "com.garrilix.feed.chat_group.ui.fragment.ChatGroupFragment",
    )

    inner class Postcard(private val path: String) {
        fun navigation(): Any {
            val name = routes[path] ?: throw IllegalArgumentException("No route for $path")
            // A mapped class without a no-argument constructor makes getDeclaredConstructor throw
            // NoSuchMethodException.
            return Class.forName(name).getDeclaredConstructor().newInstance()
        }
    }

    fun build(path: String) = Postcard(path)

    companion object {
        private val router = Router()

        @JvmStatic
        fun getInstance() = router
    }
}

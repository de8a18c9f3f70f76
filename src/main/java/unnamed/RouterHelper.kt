package unnamed

/** The app module's name for [RouteNavigator]. */
class RouterHelper private constructor() {
    companion object {
        @JvmField
        val instance = RouterHelper()
    }

    fun navigate(path: String) = RouteNavigator.navigate(path)
}

package unnamed

import android.os.Bundle

/** The withdraw module's name for [RouteNavigator]. */
object RouteUtils {
    fun navigate(path: String, extras: Bundle) = RouteNavigator.navigate(path, extras)
}

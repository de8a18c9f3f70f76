package unnamed

import android.app.Activity
import android.content.Intent
import com.garrilix.common.app.AppConfig
import com.garrilix.mvvm.ui.MainActivity
import com.garrilix.splash.activity.HomeSplashActivity

/** Opens pages by their route path, from a table of the routes that the app declares. */
object RouteNavigator {
    private val routes: Map<String, Class<out Activity>> = mapOf(
        "/library_mvvm/MainActivity" to MainActivity::class.java,
        "/library_mvvm/HomeSplashActivity" to HomeSplashActivity::class.java,
    )

    fun navigate(path: String) {
        val target = routes[path] ?: throw IllegalArgumentException("No route for $path")
        AppConfig.instance.startActivity(Intent(AppConfig.instance, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

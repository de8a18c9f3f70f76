package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.garrilix.common.app.AppConfig
import com.garrilix.feed.ui.activity.MessageAuthActivity
import com.garrilix.mvvm.ui.MainActivity
import com.garrilix.splash.activity.HomeSplashActivity

/** Opens pages by their route path, from a table of the routes that the app declares. */
object RouteNavigator {
    private val routes: Map<String, Class<out Activity>> = mapOf(
        "/library_mvvm/MainActivity" to MainActivity::class.java,
        "/library_mvvm/HomeSplashActivity" to HomeSplashActivity::class.java,
        "/b_earning_feed/MessageAuthActivity" to MessageAuthActivity::class.java,
    )

    @JvmStatic
    @JvmOverloads
    fun navigate(path: String, extras: Bundle = Bundle()) {
        val target = routes[path] ?: throw IllegalArgumentException("No route for $path")
        AppConfig.instance.startActivity(Intent(AppConfig.instance, target).putExtras(extras)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

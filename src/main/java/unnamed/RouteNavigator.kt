package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garrilix.common.app.AppConfig
import com.garrilix.feed.chat_group.ui.fragment.ChatGroupFragment
import com.garrilix.feed.ui.activity.MessageAuthActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.mvvm.ui.MainActivity
import com.garrilix.splash.activity.HomeSplashActivity

/** Opens pages by their route path, from a table of the routes that the app declares. */
object RouteNavigator {
    private val routes: Map<String, Class<out Activity>> = mapOf(
        "/library_mvvm/MainActivity" to MainActivity::class.java,
        "/library_mvvm/HomeSplashActivity" to HomeSplashActivity::class.java,
        "/b_earning_feed/MessageAuthActivity" to MessageAuthActivity::class.java,
    )

    /** Routes to pages that are fragments, each opened full-screen with the extras as arguments. */
    private val fragmentRoutes: Map<String, () -> Fragment> = mapOf(
        "/b_earning_feed/ChatGroupFragment" to { ChatGroupFragment() },
    )

    @JvmStatic
    @JvmOverloads
    fun navigate(path: String, extras: Bundle = Bundle(), flags: Int = 0) {
        val fragment = fragmentRoutes[path]
        val intent = if (fragment != null) BaseReplaceFragmentActivity.intent(fragment(), AppConfig.instance, extras)
        else Intent(AppConfig.instance, routes[path] ?: throw IllegalArgumentException("No route for $path")).putExtras(extras)
        AppConfig.instance.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or flags))
    }
}

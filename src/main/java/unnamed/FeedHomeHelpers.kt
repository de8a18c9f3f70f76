/*
 * Small adapters for the feed home: an event and listener that ask for a summary reload, the home
 * data request, and thin forwards to the config, status-bar, settings and group-launch helpers.
 * None of them keeps state.
 */
package unnamed

import android.app.Activity
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.DDHLMainModel
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.network.RequestHelper
import com.garrilix.common.network.WechatLoginCallback
import com.garrilix.common.network.mvvm.RequestManagerFailNewKT

/** Asks the home page to reload the user's summary. */
class UpdateUserInfoEvent

interface UserInfoListener {
    fun onUserInfoRefresh()
}

/** The feed home's data: the user's summary and the red-envelope groups. */
class DdhlMainApi {
    fun request(callback: RequestManagerFailNewKT<DDHLMainModel.Result>) {
        // A POST to the home endpoint with no fields; the reply is parsed into
        // DDHLMainModel.Result for the callback.
        RequestHelper.post("api/home/main", emptyMap(), DDHLMainModel.Result::class.java, callback)
    }
}

/** The app switches; the WeChat sign-in flag is the app config's, under this name. */
object AppSwitches {
    val instance: AppConfigBean
        get() = AppConfigHolder.config
}

/** The feed home's names for the status-bar helpers. */
object BarUtils {
    @JvmStatic
    fun setStatusBarTransparent(activity: Activity) = StatusBarUtils.setTranslucent(activity)

    @JvmStatic
    fun setStatusBarDarkText(activity: Activity) = StatusBarUtils.updateStatusBar(activity)

    @JvmStatic
    fun getStatusBarHeight(activity: Activity): Int = StatusBarUtils.getStatusBarHeight(activity)
}

/** Key-value cache: the settings store that [PrefsHelper] reads. */
object CacheUtils {
    @JvmStatic
    fun put(key: String, value: String) = SpUtils.putString(key, value)
}

/** Opens a red-envelope group from the home list. */
object RedPaperRouter {
    @JvmStatic
    fun openRedPaper(activity: Activity, type: Int, name: String?) = GroupChatLauncher.launch(activity, type, name)
}


package unnamed

import android.app.Activity
import com.garrilix.common.app.eventViewModel

/** The red-paper page's WeChat sign-in: WeChat's code reaches eventViewModel.wxLoginSuccessEvent. */
class WxLoginHelper private constructor() {
    fun login(activity: Activity?, position: String) =
        WechatLoginHelper.getInstance().request(activity, position) { eventViewModel.wxLoginSuccessEvent.setValue(it) }

    companion object {
        private val helper = WxLoginHelper()

        @JvmStatic
        fun getInstance(): WxLoginHelper = helper
    }
}

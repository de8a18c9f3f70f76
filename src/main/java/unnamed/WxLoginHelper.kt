/*
 * Adapts the network package's callback, whose failure method is onWechatLoginError, onto
 * WechatHelper's callback; the two login paths share no state.
 */
package unnamed

import android.app.Activity
import com.garrilix.common.app.eventViewModel
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.network.WechatLoginCallback

/**
 * WeChat login. Made with a page and its [callback], [startLogin] signs in through [WechatHelper]
 * (the feed home); through [getInstance], [login] hands WeChat's code to
 * eventViewModel.wxLoginSuccessEvent (the red-paper page).
 */
class WxLoginHelper(activity: Activity? = null, callback: WechatLoginCallback? = null) {
    /**
     * Null unless both page and callback are given, so on the shared instance startLogin and
     * loginWithCode do nothing and return null.
     */
    private val helper = if (activity == null || callback == null) null else WechatHelper(activity, object : unnamed.WechatLoginCallback {
        override fun onWechatLoginSuccess(bean: WechatBean?) = callback.onWechatLoginSuccess(bean)

        override fun onWechatLoginFail(msg: String?) = callback.onWechatLoginError(msg)
    })

    fun startLogin(position: String) = helper?.requestLogin(position)

    fun loginWithCode(code: String?) = helper?.handleWechatCode(code)

    /**
     * Goes through WechatLoginHelper, not helper, so it works on the shared instance too.
     */
    fun login(activity: Activity?, position: String) =
        WechatLoginHelper.getInstance().request(activity, position) { eventViewModel.wxLoginSuccessEvent.setValue(it) }

    companion object {
        /**
         * Made without a page or callback.
         */
        private val shared = WxLoginHelper()

        @JvmStatic
        fun getInstance(): WxLoginHelper = shared
    }
}

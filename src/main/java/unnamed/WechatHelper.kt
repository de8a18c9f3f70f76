/*
 * The two calls are bridged by whoever receives WeChat's answer; this class neither listens for it
 * nor stores the tag.
 */
package unnamed

import android.app.Activity
import com.garrilix.common.app.appEvents
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.network.RequestHelper
import com.garrilix.common.network.mvvm.RequestManagerFailNewKT
import signin.WechatSignIn

/**
 * WeChat login: [requestLogin] asks WeChat for a sign-in code, which comes back as a BindWXEvent
 * carrying the tag; [handleWechatCode] logs in on the backend with it and reports the outcome to the
 * callback and to `appEvents().wechatLoginResult()`.
 */
class WechatHelper(private val activity: Activity, private val callback: WechatLoginCallback) {

    fun requestLogin(tag: String) {
        WechatSignIn.requestCode(activity, tag)
    }

    fun handleWechatCode(code: String?) {
        // The code is posted even when null.
        RequestHelper.post("api/login/wechat", mapOf("code" to code), WechatBean::class.java,
            RequestManagerFailNewKT<WechatBean>({ bean ->
                UserSession.getInstance().login(bean?.token)
                callback.onWechatLoginSuccess(bean)
                appEvents().wechatLoginResult().setValue(true)
            }, {
                // A failure leaves any stored token as it was.
                callback.onWechatLoginFail(it.errorMsg)
                appEvents().wechatLoginResult().setValue(false)
            }))
    }
}

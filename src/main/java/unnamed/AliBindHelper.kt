/*
 * Chains three steps, each started from the previous one's success callback. listener is told
 * once: success after the bind post, or failure with the error code from either backend call.
 */
package unnamed

import android.app.Activity
import com.garrilix.common.network.RequestHelper
import com.garrilix.common.network.mvvm.RequestManagerFailNewKT
import signin.AlipaySignIn

/** Binds an Alipay account for payouts: the backend's auth info, Alipay's auth, then the backend bind. */
class AliBindHelper(private val activity: Activity, private val listener: AliBindListener) {
    fun bindAli() {
        // A null auth info becomes an empty string, so the Alipay auth still starts.
        RequestHelper.post("api/login/alipay_auth_info", emptyMap(), String::class.java, RequestManagerFailNewKT<String>({ info ->
            AlipaySignIn.auth(activity, info ?: "") { auth ->
                RequestHelper.post("api/bind/alipay", mapOf("auth_code" to auth.authCode, "auth_uid" to auth.authUid,
                    "auth_state" to auth.authState), Any::class.java,
                    RequestManagerFailNewKT<Any>({ listener.onBindAliSuccess() }, { listener.onBindFailed(it.errCode.toString()) }))
            }
        }, { listener.onBindFailed(it.errCode.toString()) }))
    }
}

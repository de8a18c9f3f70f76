/*
 * Wraps the login page's backend calls, each writing its result into a private LiveData read
 * through a read-only getter; the WeChat result comes from the app-wide event holder, not from a
 * request here. Alipay login takes two steps: first the auth info, then loginWithAuth with the
 * code, uid and state the page passes in. openRtaTarget is the withdrawal that follows that login.
 */
package com.brivalio.v.show.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.app.appEvents
import com.garrilix.common.bean.WithdrawResult
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.RequestHelper
import com.garrilix.common.network.mvvm.RequestManagerFailNewKT
import com.google.gson.JsonObject
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.UserSession

/** The login page's requests: Alipay auth info and login, and the RTA withdrawal after it. */
class LoginViewModel : BaseViewModel() {

    private val alipayAuthInfo = MutableLiveData<String>()
    private val alipayLoginResult = MutableLiveData<Boolean>()
    private val withdrawResult = MutableLiveData<WithdrawResult?>()

    fun wechatLoginResult(): LiveData<Boolean> = appEvents().wechatLoginResult()

    fun alipayAuthInfo(): LiveData<String> = alipayAuthInfo

    fun alipayLoginResult(): LiveData<Boolean> = alipayLoginResult

    fun withdrawResult(): LiveData<WithdrawResult?> = withdrawResult

    fun requestAlipayAuth() {
        // A failure only shows a toast, so alipayAuthInfo gets no value and the page has no auth
        // info to start with.
        RequestHelper.post("api/login/alipay_auth_info", emptyMap(), String::class.java,
            RequestManagerFailNewKT<String>({ alipayAuthInfo.value = it }, { ToastHelper.show(it.errorMsg) }))
    }

    fun loginWithAuth(authCode: String?, authUid: String?, authState: String?) {
        val params = mapOf("auth_code" to authCode, "auth_uid" to authUid, "auth_state" to authState)
        // Any failure posts false, so observers get an answer either way.
        RequestHelper.post("api/login/alipay", params, JsonObject::class.java,
            RequestManagerFailNewKT<JsonObject>({
                // The token is read from the answer's "token" field and stored in the session
                // before observers hear true.
                UserSession.getInstance().login(it?.get("token")?.asString)
                alipayLoginResult.value = true
            }, { alipayLoginResult.value = false }))
    }

    /** The withdrawal an RTA target gets after its Alipay login; null when it failed. */
    fun openRtaTarget() {
        // A failure posts null, the same value a successful empty answer would post.
        RequestHelper.post("api/withdraw/rta", emptyMap(), WithdrawResult::class.java,
            RequestManagerFailNewKT<WithdrawResult>({ withdrawResult.value = it }, { withdrawResult.value = null }))
    }
}

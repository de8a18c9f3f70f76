/*
 * Holds the withdraw pages' display state as LiveData and runs their server calls: withdrawing,
 * captcha checks, WeChat and Alipay binding, order payment, phone checks and share reports. Each
 * backend call goes through RequestHelper with a RequestManagerFailNewKT pair of success and
 * failure handlers. Every user-facing text passes through tell. A successful withdraw refreshes a
 * balance event through requestRedPaper, and successful binds set flags on appViewModel() and
 * eventViewModel. The WeChat bind first calls WeChat's own API through a Retrofit client that is
 * built on first use, and only then tells the backend.
 */
package com.brivalio.v.show.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrilix.common.app.AppManager
import com.garrilix.common.app.appViewModel
import com.garrilix.common.app.eventViewModel
import com.garrilix.common.app.requestRedPaper
import com.garrilix.common.bean.WithdrawResult
import com.garrilix.common.model.videoshow.YiDunVerifyModel
import com.garrilix.common.network.RequestHelper
import com.garrilix.common.network.mvvm.RequestManagerFailNewKT
import com.garrilix.mvvm.net.WechatApi
import com.google.gson.JsonObject
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.AliBindHelper
import unnamed.AliBindListener
import unnamed.ToastUtils
import unnamed.UserSession

/**
 * The withdraw pages' state and requests: the yuanbao page (GoldCoinFragment) and the red-paper page
 * (RedPaperFragment) use different names for the same things. Results reach the page through
 * [toastMessage] where the page shows it, else as a toast.
 */
class RedPaperViewModel : BaseViewModel() {
    /** WeChat chosen as the payout channel, and whether it can be (0.1 to 200 yuan). */
    val isWechatPay = MutableLiveData(false)
    val wechatPayEnable = MutableLiveData(false)

    val userYbNum = MutableLiveData<String>()
    val ybToYuanText = MutableLiveData<String>()
    val ybGuiZeUrl = MutableLiveData<String>()
    val showMoney = MutableLiveData<Boolean>()
    val sjtxToday = MutableLiveData<Boolean>()
    val sjtxSwitch = MutableLiveData<Boolean>()
    val withdrawText = MutableLiveData<String>()
    val goldToYuan = MutableLiveData<String>()
    val userGoldNum = MutableLiveData<String>()
    val ruleUrl = MutableLiveData<String>()
    val withdrawNumText = MutableLiveData<String>()

    val verifyResult = MutableLiveData<YiDunVerifyModel.Result>()
    /**
     * Read-only view of verifyResult for observers; verifyCaptcha is the only writer in this
     * class.
     */
    val captchaVerifyResult: LiveData<YiDunVerifyModel.Result> get() = verifyResult
    val toastMessage = MutableLiveData<String>()
    val jumpUrl = MutableLiveData<String>()

    /**
     * Built on first use from WechatApi.host.baseUrl with a Gson converter, so WeChat's JSON
     * replies map onto the token and user objects that wxLogin reads.
     */
    private val wechat by lazy {
        Retrofit.Builder().baseUrl(WechatApi.host.baseUrl).addConverterFactory(GsonConverterFactory.create())
            .build().create(WechatApi::class.java)
    }

    /**
     * If anything observes toastMessage, the page receives the text through LiveData; otherwise a
     * short toast shows it. Setting value must happen on the main thread.
     */
    private fun tell(message: String?) {
        if (toastMessage.hasObservers()) toastMessage.value = message else ToastUtils.showShort(message)
    }

    /** Withdraws amount [id]: kind "1" red paper, "2" yuanbao; payType "1" WeChat, "2" Alipay. */
    fun withdraw(kind: String, id: String, payType: String, random: String) {
        // Example: withdraw("2", "15", "1", r) posts kind=2, id=15, pay_type=1 and random=r; on
        // success it refreshes appViewModel().redPaperEvent.
        val params = mapOf("kind" to kind, "id" to id, "pay_type" to payType, "random" to random)
        RequestHelper.post("api/redpaper/withdraw", params, WithdrawResult::class.java, RequestManagerFailNewKT<WithdrawResult>({
            // money is read null-safely, so a success with no body still tells the user, with the
            // text null in place of the amount.
            tell("成功提现${it?.money}元")
            // Only WeChat payouts (payType "1") with a non-empty waiter_url set jumpUrl; an Alipay
            // payout never navigates.
            if (payType == "1" && !it?.waiter_url.isNullOrEmpty()) jumpUrl.value = it?.waiter_url
            // Any kind other than "2", including unexpected values, refreshes
            // eventViewModel.videoRedPaperEvent.
            requestRedPaper(if (kind == "2") appViewModel().redPaperEvent else eventViewModel.videoRedPaperEvent)
        }, { tell(it.errorMsg) }))
    }

    /**
     * A success with no body still posts an empty Result, so observers always get a value; a
     * failure only goes to tell and leaves verifyResult unchanged.
     */
    fun verifyCaptcha(validate: String, captchaId: String) {
        RequestHelper.getRequest(this).yiDunVerify(validate, captchaId, RequestManagerFailNewKT<YiDunVerifyModel.Result>(
            { verifyResult.value = it ?: YiDunVerifyModel.Result() }, { tell(it.errorMsg) }))
    }

    fun checkCaptcha(validate: String, captchaId: String) = verifyCaptcha(validate, captchaId)

    /** WeChat's code for a token and the user's profile, then the backend binds WeChat for payouts. */
    fun wxLogin(appId: String, secret: String, code: String, grantType: String) {
        // Runs in viewModelScope, so the flow is cancelled if the ViewModel is cleared partway
        // through.
        viewModelScope.launch {
            // A failure in either WeChat call collapses to null, so a bad code and a network or
            // parse error all end in the same message below.
            val user = try {
                val token = wechat.getAccessToken(appId, secret, code, grantType)
                wechat.getUserInfo(token.access_token, token.openid)
            } catch (e: Exception) {
                null
            }
            // A missing openid, whether from the catch or from WeChat's reply, stops here, and the
            // backend is never called.
            if (user?.openid == null) return@launch tell("微信授权失败")
            // The WeChat code is sent along with the openid; nickname may be null and is passed as
            // it is.
            val params = mapOf("code" to code, "openid" to user.openid, "nickname" to user.nickname)
            RequestHelper.post("api/bind/wechat", params, Any::class.java, RequestManagerFailNewKT<Any>({
                appViewModel().isWechatSuccess.value = true
                eventViewModel.wxAuthStateEvent.value = true
                tell("微信绑定成功")
            }, { tell(it.errorMsg) }))
        }
    }

    fun getWxAccessToken(appId: String, secret: String, code: String, grantType: String) = wxLogin(appId, secret, code, grantType)

    fun bindAlipay() {
        // Without a foreground activity the bind is skipped silently: no message is shown and no
        // flag changes.
        val activity = AppManager.getInstance().topActivity() ?: return
        AliBindHelper(activity, object : AliBindListener {
            override fun onBindAliSuccess() {
                appViewModel().isAlipaySuccess.value = true
                eventViewModel.alipayAuthStateEvent.value = true
                tell("支付宝绑定成功")
            }

            // The failure code is dropped, so the user sees one fixed message whatever the cause.
            override fun onBindFailed(code: String?) = tell("支付宝绑定失败")
        }).bindAli()
    }

    fun alipayAuth() = bindAlipay()

    fun payOrder(orderId: String, payType: String, channel: String) {
        val params = mapOf("order_id" to orderId, "pay_type" to payType, "channel" to channel)
        RequestHelper.post("api/pay/order", params, JsonObject::class.java, RequestManagerFailNewKT<JsonObject>({
            // Only a paid field that reads as true counts as paid; a null body, a missing field or
            // false all report the order as unpaid.
            tell(if (it?.get("paid")?.asBoolean == true) "支付成功" else "订单未支付")
        }, { tell(it.errorMsg) }))
    }

    /**
     * Shared body of the two phone checks. It sends the session token together with the check's
     * token and access token. On failure the server's message is shown first, and then done(false)
     * runs.
     */
    private fun phoneAuth(token: String, accessToken: String, done: (Boolean) -> Unit) {
        RequestHelper.getRequest(this).phoneAuth(UserSession.getInstance().getToken(), token, accessToken,
            RequestManagerFailNewKT<Any>({ done(true) }, {
                tell(it.errorMsg)
                done(false)
            }))
    }

    /** The yuanbao page's phone check; a pass reaches appViewModel().loginEvent. */
    fun yiDunAuth(token: String, accessToken: String) = phoneAuth(token, accessToken) { if (it) appViewModel().loginEvent.setValue(true) }

    /** The red-paper page's phone check; the outcome reaches eventViewModel.phonePermissionEvent. */
    fun oneKeyLoginVerify(token: String, accessToken: String) = phoneAuth(token, accessToken) { eventViewModel.phonePermissionEvent.setValue(it) }

    /**
     * Fire-and-forget: a success does nothing, and only a failure reaches the user.
     */
    fun reportShare(success: Boolean, platform: String, position: String) {
        RequestHelper.post("api/share/report", mapOf("success" to success, "platform" to platform, "position" to position),
            Any::class.java, RequestManagerFailNewKT<Any>({}, { tell(it.errorMsg) }))
    }
}

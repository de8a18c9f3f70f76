/*
 * Drives the withdraw steps for one page. requestStartInfo must run first, because the WeChat and
 * Alipay bind helpers it creates are null before then, and the bind calls do nothing. Bind
 * outcomes come back through the listener callbacks this class implements. Captcha, phone-check
 * and submit outcomes all share withdrawChange, so an observer tells them apart by type. A WeChat
 * bind has two phases: bindWechat installs a code listener, and the code later returns through
 * onBindWxEvent.
 */
package com.common.withdraw.tixian

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import androidx.lifecycle.MutableLiveData
import com.common.withdraw.util.YiDunAuthUtil
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.BindWXEvent
import com.garrilix.common.bean.WithdrawResult
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.event.RefreshGoldEvent
import com.garrilix.common.network.RequestHelper
import com.garrilix.common.network.mvvm.AppException
import com.garrilix.common.network.mvvm.RequestManagerFailNewKT
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AliBindHelper
import unnamed.AliBindListener
import unnamed.ToastUtils
import unnamed.UserManager
import unnamed.WxBindHelper
import unnamed.WxBindListener

/**
 * The withdraw steps of the nine-grid draw (bind, captcha, phone check, submit), each posting its
 * outcome to a LiveData that the page observes. The subclass registers it on EventBus.
 */
open class WithdrawTwoBaseViewModel : BaseViewModel(), WxBindListener, AliBindListener {

    /**
     * Only onDismiss is called, when the user closes the captcha or when the captcha error report
     * comes back with captcha_verify_out true.
     */
    open class Callback {
        open fun onDismiss() {}
    }

    fun interface CodeListener {
        fun onCodeReceived(code: String?)
    }

    fun interface AuthCallback {
        fun onAuthClosed()
    }

    /** The WechatBean of a bind, or the error code of a failed one. */
    val wechatBindResult = MutableLiveData<Any>()

    /** 200 once Alipay is bound, else the failure code. */
    val alipayBindResult = MutableLiveData<Int>()

    /** A WithdrawResult, a passed captcha (YiDunVerifyModel.Result) or an AppException. */
    val withdrawChange = MutableLiveData<Any>()

    /** The phone check's (token, accessCode), empty when none could be had. */
    val permissionLiveData = MutableLiveData<List<String>>()

    /** Posted once the phone number is verified. */
    val verityLiveData = MutableLiveData<String>()
    /**
     * Exposes the same LiveData object as verityLiveData under another name.
     */
    val phoneVerifyResult get() = verityLiveData

    /** Posted once the gold shown by the gold dialog has changed. */
    val refreshGoldDialog = MutableLiveData<Boolean>()

    var wxBindListener: CodeListener? = null
    var authCallback: AuthCallback? = null
    private var callback: Callback? = null
    private var goType = 0
    private var wxBindHelper: WxBindHelper? = null
    private var aliBindHelper: AliBindHelper? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun setGoType(goType: Int) {
        this.goType = goType
    }

    /** Readies the binds and the phone check for [activity]. */
    fun requestStartInfo(activity: Activity) {
        wxBindHelper = WxBindHelper(activity, this)
        aliBindHelper = AliBindHelper(activity, this)
        // Initialised with an empty completion callback, so the result of this init is not
        // observed here.
        YiDunAuthUtil.instance.init(activity) {}
    }

    fun bindWechat(position: Int) {
        AppConfig.instance.setOpenAuthPage(true)
        // Replaces any earlier listener, so only the latest bind handles an incoming code; null or
        // empty codes are dropped here and in onBindWxEvent.
        wxBindListener = CodeListener { code -> if (!code.isNullOrEmpty()) wxBindHelper?.bindWxByCode(code) }
        // The position is sent as text; the outcome returns later through onBindWxSuccess or
        // onBind.
        wxBindHelper?.bindWx(position.toString())
    }

    open fun onBindWxEvent(msg: BindWXEvent?) {
        // Does nothing until bindWechat has set wxBindListener, so an event with no bind in
        // progress is ignored.
        if (!TextUtils.isEmpty(msg?.code)) wxBindListener?.onCodeReceived(msg?.code)
    }

    override fun onBindWxSuccess(weChatBean: WechatBean?) {
        // A success with no bean still posts an empty WechatBean, so observers can treat any
        // WechatBean as success and any String as failure.
        wechatBindResult.value = weChatBean ?: WechatBean()
    }

    override fun onBind(errCode: String?) {
        // A null error code becomes an empty string, so the failure value is always a String.
        wechatBindResult.value = errCode ?: ""
    }

    /** Binds Alipay. */
    fun bindAlipay() {
        AppConfig.instance.setOpenAuthPage(true)
        aliBindHelper?.bindAli()
    }

    override fun onBindAliSuccess() {
        alipayBindResult.value = 200
    }

    override fun onBindFailed(code: String?) {
        // Examples: "4000" posts 4000, while null or a non-numeric code such as "abc" posts -1.
        alipayBindResult.value = code?.toIntOrNull() ?: -1
    }

    fun startCaptcha(activity: Activity, captchaId: String?, verifyMode: String?) {
        // Without a captcha id, no captcha is shown and nothing is posted to withdrawChange.
        if (captchaId.isNullOrEmpty()) return
        // Only an exact match with MODE_CAPTCHA's string selects it; null, empty or any other mode
        // falls back to MODE_INTELLIGENT_NO_SENSE.
        val mode = if (verifyMode == CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString())
            CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
        val listener = object : CaptchaListener {
            override fun onReady() {}

            override fun onClose(closeType: Captcha.CloseType) {
                // Only a close by the user dismisses; a close for any other reason leaves the page
                // as it is.
                if (closeType == Captcha.CloseType.USER_CLOSE) callback?.onDismiss()
            }

            override fun onError(code: Int, msg: String) {}

            override fun onValidate(result: String, validate: String, msg: String) {
                // An empty validate string means the captcha was not passed, so it is reported to
                // the server instead of being verified.
                if (validate.isNotEmpty()) verifyCaptcha(validate, captchaId) else reportCaptchaError()
            }
        }
        val configuration = CaptchaConfiguration.Builder().captchaId(captchaId).mode(mode).listener(listener)
            .timeout(10_000L).debug(AppConfig.instance.isDebug()).build(activity)
        Captcha.getInstance().init(configuration).validate()
    }

    private fun verifyCaptcha(validate: String, captchaId: String) {
        RequestHelper.getRequest(this).yiDunVerify(validate, captchaId, RequestManagerFailNewKT({
            // The server must also set result true: a null reply or result false becomes an
            // AppException with code -1, so the page handles it like a request failure.
            withdrawChange.value = if (it?.result == true) it else AppException(-1, "验证失败，请重新验证!")
        }, { withdrawChange.value = it }))
    }

    private fun reportCaptchaError() {
        RequestHelper.getRequest(this).reportYiDunVerifyError(RequestManagerFailNewKT({
            ToastUtils.show(it?.captcha_verify_out_text)
            // The server's text is shown first, and the page is dismissed only when
            // captcha_verify_out is true.
            if (it?.captcha_verify_out == true) callback?.onDismiss()
        }, { ToastUtils.show(it.errorMsg) }))
    }

    fun requestPermission(activity: Activity) {
        // 1009 is the request code that the activity's onRequestPermissionsResult receives.
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_PHONE_STATE), 1009)
    }

    /** Fetches the phone check's token, asking for the phone permission first where it is missing. */
    fun startPhoneVerify(activity: Activity) {
        // Without the permission, this only asks for it and returns; nothing is posted, so the
        // page must call again after the grant.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(activity)
            return
        }
        // Both parts must be non-empty to post the pair; for example, ("abc", "") posts an empty
        // list.
        YiDunAuthUtil.instance.getPhoneToken { token, code ->
            permissionLiveData.value = if (token.isNotEmpty() && code.isNotEmpty()) listOf(token, code) else emptyList()
        }
    }

    fun verifyPhoneToken(token: String, accessCode: String) {
        // Success posts an empty string to verityLiveData; a failure joins the shared
        // withdrawChange stream.
        RequestHelper.getRequest(this).phoneAuth(UserManager.getInstance().getUserId(), token, accessCode,
            RequestManagerFailNewKT({ verityLiveData.value = "" }, { withdrawChange.value = it }))
    }

    fun submitWithdraw(money: String, withdrawId: String, type: String, prepay: String, withdrawType: String) {
        // A non-numeric withdrawId is sent as null instead of throwing; a success with no body
        // still posts an empty WithdrawResult.
        RequestHelper.getRequest(this).withdraw(withdrawId.toIntOrNull(), money, prepay, type, withdrawType,
            RequestManagerFailNewKT({ withdrawChange.value = it ?: WithdrawResult() }, { withdrawChange.value = it }))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshGoldEvent(event: RefreshGoldEvent) {
        refreshGoldDialog.value = true
    }
}

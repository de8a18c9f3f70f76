/*
 * Drives a cash-withdrawal flow: it picks a payout type, makes sure the matching WeChat or Alipay
 * account is bound, and clears the prepay, captcha and phone checks before the final request is
 * sent. Each gate that passes updates a flag on the shared `withdrawInfo`. It then re-enters
 * `startWithdraw` or `verifyAndWithdrawBySelectType`, as recorded in `withdrawMode`, so the flow
 * loops until nothing blocks submission. The UI is told what to do next through the LiveData
 * getters and through integer codes passed to `callback`. `attachActivity` must run first, because
 * it registers for EventBus and creates the bind helpers; `clear` unregisters.
 */
package com.common.withdraw.tixian

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.util.Log
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import com.common.withdraw.dialog.WithdrawSelectPayTypeDialog
import com.common.withdraw.util.YiDunAuthUtil
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.BindWXEvent
import com.garrilix.common.bean.WithdrawResult
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.event.UserVerityEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiRequest
import com.garrilix.common.network.RequestHelper
import com.garrilix.common.network.mvvm.RequestManagerFailNewKT
import com.lxj.xpopup.XPopup
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import java.lang.ref.WeakReference
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityUtils
import unnamed.AliBindHelper
import unnamed.AliBindListener
import unnamed.LogUtils
import unnamed.RouteUtils
import unnamed.ToastUtils
import unnamed.UserManager
import unnamed.WxBindHelper
import unnamed.WxBindListener

open class WithdrawBaseViewModel : BaseViewModel(), WxBindListener, AliBindListener {

    /**
     * Receives step codes: 0 when a step fails or the user cancels, 5 after Alipay binds, 6 after
     * WeChat binds, 7 after the captcha passes, 8 after the phone check passes, and 9 after a
     * non-prepay withdrawal succeeds. The default does nothing.
     */
    private var callback: (type: Int, data: Any?) -> Unit = { _, _ -> }
    private val tag: String = "xiaoming"
    /**
     * Both bind helpers stay null until `attachActivity`, so `bindWeChat` and `bindAlipay` do
     * nothing before that call.
     */
    private var wxBindHelper: WxBindHelper? = null
    private var zfbBindHelper: AliBindHelper? = null
    /**
     * Receives a pay type (1 or 2) whose account is unbound, in place of starting the bind
     * directly, when `needDialog` is true or when the user picks an unbound type in the pay-type
     * dialog.
     */
    private val withdrawTypeLiveData = MutableLiveData<Int>()
    private val captchaLiveData = MutableLiveData<Boolean>()
    private val phoneVerifyLiveData = MutableLiveData<Boolean>()
    private val withdrawInfoLiveData = MutableLiveData<WithdrawInfoBean>()
    private val txTypeLiveData = MutableLiveData<Int>()
    var activity: Activity? = null
        private set
    /**
     * The helpers and the captcha builder read the activity through this weak reference, while
     * `activity` is the strong field that `clear` nulls.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var withdrawInfo: WithdrawInfoBean? = null
    private var captchaListener: CaptchaListener? = null
    /**
     * Stored by both entry points and only handed back through `getWithdrawScene`.
     */
    private var withdrawScene: Int = 0
    private var needDialog: Boolean = false
    private var withdrawMode: Int = 0// 提现方式：0 startWithdraw，1 verifyAndWithdrawBySelectType
    private var needVideoLiveData = MutableLiveData<Boolean>()
    private var showVerifyLiveData = MutableLiveData<Boolean>()
    private var autoWithdraw = false

    fun setAutoWithdraw(autoWithdraw: Boolean) {
        this.autoWithdraw = autoWithdraw
    }

    fun isAutoWithdraw(): Boolean {
        return autoWithdraw
    }

    fun getWithdrawInfo(): WithdrawInfoBean? {
        return withdrawInfo
    }

    /**
     * The token arrives in a callback; only when both the token and the access code are non-empty
     * does it go on to server-side phone auth.
     */
    fun startYiDunAuth() {
        YiDunAuthUtil.instance.getPhoneToken { token, accessCode ->
            if (token.isNotEmpty() && accessCode.isNotEmpty()) {
                doPhoneAuth(token, accessCode)
            } else {
                // When no phone token is returned, the user is sent to the message auth page
                // instead.
                openPhoneAuthPage("", "")
            }
        }
    }

    private fun doPhoneAuth(token: String, accessCode: String) {
        startYiDunPhoneAuth(token, accessCode)
    }

    /**
     * EventBus registration is guarded, so calling this more than once does not register twice.
     * The helpers are rebuilt each time, bound to the newest activity.
     */
    fun attachActivity(activity: Activity) {
        this.activity = activity
        activityRef = WeakReference(activity)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        activityRef?.get()?.let {
            YiDunAuthUtil.instance.init(it) {
            }
            wxBindHelper = WxBindHelper(it, this)
            zfbBindHelper = AliBindHelper(it, this)
        }
    }

    fun bindWeChat() {
        AppConfig.instance.setOpenAuthPage(true)
        // The simple class name is passed as the bind position, and `onBindWxEvent` accepts only
        // events carrying this same name, so subclasses ignore each other's bind results.
        wxBindHelper?.bindWx(javaClass.simpleName)
    }

    /**
     * Set by `openPhoneAuthPage` and compared in `onUserVerityEvent`; while it is still empty, no
     * verify event can match.
     */
    private var authPosition = ""
    fun bindWxCode(code: String) {
        wxBindHelper?.bindWxByCode(code)
    }

    /**
     * Marks WeChat as bound on the shared bean and republishes its `txType`. The flow resumes only
     * when the helper's `bindScene` is 0; otherwise it stops after callback 6.
     */
    override fun onBindWxSuccess(weChatBean: WechatBean?) {
        callback(6, null)
        withdrawInfo?.run {
            bind_wx = true
            txTypeLiveData.value = txType
            if (wxBindHelper?.bindScene == 0) {
                if (getWithdrawMode() == 0) {
                    startWithdraw(withdrawInfo)
                } else {
                    verifyAndWithdrawBySelectType(withdrawInfo)
                }
            }
        }
    }

    override fun onBind(errCode: String?) {
        ToastHelper.show("绑定失败，请稍后再试！")
        callback(0, null)
    }

    fun bindAlipay() {
        AppConfig.instance.setOpenAuthPage(true)
        zfbBindHelper?.bindAli()
    }

    override fun onBindFailed(code: String?) {
        ToastHelper.show("绑定失败，请稍后再试！")
        callback(0, null)
    }

    /**
     * Unlike the WeChat path, this resumes the withdrawal with no scene check.
     */
    override fun onBindAliSuccess() {
        callback(5, null)
        withdrawInfo?.run {
            bind_zfb = true
            txTypeLiveData.value = txType
            if (getWithdrawMode() == 0) {
                startWithdraw(withdrawInfo)
            } else {
                verifyAndWithdrawBySelectType(withdrawInfo)
            }
        }
    }

    fun getWithdrawMode(): Int {
        return withdrawMode
    }

    /**
     * The incoming `txType` is always overwritten. For example, money 0.2 gives 2 whatever is
     * bound. Money 1.0 with only Alipay bound gives 2. Money 1.0 with both bound, or with neither
     * bound, gives 1, and in the last case it goes on to bind WeChat.
     */
    fun startWithdraw(txInfoBean: WithdrawInfoBean?, scene: Int = 0) {
        withdrawMode = 0
        withdrawScene = scene
        // A null bean returns here after `withdrawMode` and `withdrawScene` have already been
        // updated.
        var mTxInfoBean = txInfoBean ?: return
        if (mTxInfoBean.money >= 0.3) {
            if (mTxInfoBean.bind_zfb && !mTxInfoBean.bind_wx) {
                mTxInfoBean.txType = 2
            } else {
                mTxInfoBean.txType = 1
            }
        } else {
            mTxInfoBean.txType = 2
        }
        // The same object is stored so that the bind, captcha, phone and prepay handlers later
        // change and resubmit this exact bean.
        withdrawInfo = mTxInfoBean
        when (mTxInfoBean.txType) {
            1 -> {
                if (!mTxInfoBean.bind_wx) {
                    if (needDialog) {
                        withdrawTypeLiveData.value = mTxInfoBean.txType
                    } else {
                        bindWeChat()
                    }
                    return
                }
            }
            2 -> {
                if (!mTxInfoBean.bind_zfb) {
                    if (needDialog) {
                        withdrawTypeLiveData.value = mTxInfoBean.txType
                    } else {
                        bindAlipay()
                    }
                    return
                }
            }
        }
        // Reached only when the account for the chosen type is already bound.
        routeWithdrawByVerify(mTxInfoBean)
    }

    private var showPayTypeDialog = false

    fun setShowPayTypeDialog(showPayTypeDialog: Boolean) {
        this.showPayTypeDialog = showPayTypeDialog
    }

    /**
     * Unlike `startWithdraw`, this keeps the caller's `txType`. A `txType` other than 1 or 2 skips
     * the bind check and goes straight to the verification routing.
     */
    fun verifyAndWithdrawBySelectType(withdrawInfoBean: WithdrawInfoBean?, scene: Int = 0) {
        withdrawMode = 1
        withdrawScene = scene
        Log.e("xiaoming", "verifyAndWithdrawBySelectType:" + "---" + withdrawInfoBean?.txType)
        // On null, `return` runs before the assignment, so the previous `withdrawInfo` is kept;
        // past this line the parameter is smart-cast to non-null.
        withdrawInfo = withdrawInfoBean ?: return
        // A dialog selection sets `showPayTypeDialog` to false before re-entering, so the second
        // pass goes on to the bind and verify checks.
        if (showPayTypeDialog) {
            showPayTypeSelectDialog(withdrawInfoBean.money.toDouble())
            return
        }
        when (withdrawInfoBean.txType) {
            1 -> {
                if (!withdrawInfoBean.bind_wx) {
                    if (needDialog) {
                        withdrawTypeLiveData.value = withdrawInfoBean.txType
                    } else {
                        bindWeChat()
                    }
                    return
                }
            }
            2 -> {
                if (!withdrawInfoBean.bind_zfb) {
                    if (needDialog) {
                        withdrawTypeLiveData.value = withdrawInfoBean.txType
                    } else {
                        bindAlipay()
                    }
                    return
                }
            }
        }
        routeWithdrawByVerify(withdrawInfoBean)
    }

    /**
     * The order matters: prepay 1 submits at once, without captcha or phone checks. Otherwise the
     * captcha comes before the phone check. For example, with prepay 2 and both flags true, the
     * captcha LiveData fires first; once `verifyYiDunCaptcha` clears that flag, the re-entry fires
     * the phone LiveData.
     */
    private fun routeWithdrawByVerify(mTxInfoBean: WithdrawInfoBean) {

        when {
            mTxInfoBean.prepay == 1 -> submitWithdraw(mTxInfoBean)
            mTxInfoBean.is_verify_captcha -> captchaLiveData.value = true
            mTxInfoBean.is_verify_phone -> phoneVerifyLiveData.value = true
            else -> submitWithdraw(mTxInfoBean)
        }
    }

    /**
     * A choice of 0 is ignored and leaves `showPayTypeDialog` set. An unbound choice is posted to
     * `withdrawTypeLiveData` instead of starting a bind, and a bound choice re-enters the flow.
     */
    private fun showPayTypeSelectDialog(money: Double?) {
        activity?.run {
            val popupView = XPopup.Builder(this)
                    .asCustom(WithdrawSelectPayTypeDialog(this@run, money!!) {
                        if (it == 0) return@WithdrawSelectPayTypeDialog
                        withdrawInfo?.txType = it
                        showPayTypeDialog = false

                        if (it == 2 && withdrawInfo?.bind_zfb == false) {
                            withdrawTypeLiveData.value = it

                        } else if (it == 1 && withdrawInfo?.bind_wx == false) {
                            withdrawTypeLiveData.value = it
                        } else {
                            verifyAndWithdrawBySelectType(withdrawInfo)
                        }
                    })
            popupView?.show()
        }
    }

    /**
     * Navigates only when the activity is valid. It records the class name first so that the later
     * `UserVerityEvent` can be matched to this ViewModel.
     */
    private fun openPhoneAuthPage(token: String, accessCode: String) {
        Log.e("xiaoming", "onVerifyPhoneFail---")
        if (ActivityUtils.isValid(activity)) {
            authPosition = javaClass.simpleName
            RouteUtils.navigate("/b_earning_feed/MessageAuthActivity",
                    bundleOf(Pair("position", authPosition)))
        }
    }

    /**
     * The request sends the bean's fields as strings. A null bean turns `money`, `prepay` and
     * `txType` into "null", and `type` into an empty string.
     */
    @SuppressLint("NullSafeMutableLiveData")
    fun submitWithdraw(txInfoBean: WithdrawInfoBean?) {
        Log.e("xiaoming", "withDraw--txInfoBean?.txType-:" + txInfoBean?.txType)
        RequestHelper.getRequest(this).withdraw(txInfoBean?.withdraw_id,
                txInfoBean?.money.toString(),
                txInfoBean?.prepay.toString(),
                txInfoBean?.type ?: "",
                txInfoBean?.txType.toString(),
                RequestManagerFailNewKT({
                    // `txInfoBean` is smart-cast to non-null here, since `prepay == 1` cannot hold
                    // for null. On success prepay becomes 2 on `withdrawInfo`, so the next pass
                    // through `routeWithdrawByVerify` goes to the captcha, phone or real
                    // submission.
                    if (txInfoBean?.prepay == 1) {
                        withdrawInfo?.prepay = 2
                        if (txInfoBean.isNeedWithdrawVideo == true) {
                            // When a withdraw video is required, the flow pauses here for the UI
                            // instead of re-entering.
                            showVerifyLiveData.value = true
                        } else {
                            if (getWithdrawMode() == 0) {
                                startWithdraw(withdrawInfo)
                            } else {
                                verifyAndWithdrawBySelectType(withdrawInfo)
                            }
                        }
                    } else {
                        // Only the non-prepay submission posts a result and the bean to observers.
                        callback(9, null)
                        withdrawResultLiveData.value = it
                        withdrawInfoLiveData.value = txInfoBean!!
                    }
                }) {
                    ToastHelper.show(it.errorMsg)
                    callback(0, null)
                })
    }

    /**
     * The listener is created once and reused on later calls. Nothing starts when `captcha_id` is
     * empty.
     */
    fun startYiDunVerify() {
        AppConfig.instance.setOpenAuthPage(true)
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {

                override fun onReady() {
                    LogUtils.log(tag, "YiDunVerify onReady")
                }

                // Only a user close ends the flow with code 0; a close after a successful check,
                // or a tip close, is only logged.
                override fun onClose(closeType: Captcha.CloseType) {
                    when (closeType) {
                        Captcha.CloseType.USER_CLOSE -> {
                            LogUtils.log(tag, "YiDunVerify onClose " + "用户关闭验证码 ")
                            callback(0, null)

                        }
                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> {
                            LogUtils.log(tag, "YiDunVerify onClose " + "校验通过，流程自动关闭 ")
                        }
                        Captcha.CloseType.TIP_CLOSE -> {
                            LogUtils.log(tag, "YiDunVerify onClose " + "loading关闭")
                        }
                    }

                }

                override fun onError(code: Int, msg: String) {
                    LogUtils.log(tag, "YiDunVerify code = $code msg = $msg")
                }

                // A non-empty `validate` token is checked on the server, with the `captcha_id`
                // read at that moment; an empty one is reported as a failed attempt.
                override fun onValidate(result: String, validate: String, msg: String) {
                    LogUtils.log(tag, "YiDunVerify result = $result validate = $validate msg = $msg")
                    if (!TextUtils.isEmpty(validate)) {
                        LogUtils.log(tag, "YiDunVerify 验证成功 ")
                        verifyYiDunCaptcha(validate, getWithdrawInfo()?.captcha_id ?: "")
                    } else {
                        LogUtils.log(tag, "YiDunVerify 验证失败 ")
                        reportYiDunVerifyError()
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(withdrawInfo?.captcha_id)) {
            val captchaId: String = withdrawInfo?.captcha_id ?: ""
            // `verify_mode` must equal the enum name of `MODE_CAPTCHA` to get the visible captcha;
            // any other value, null included, selects the no-sense mode.
            val isModeCaptcha = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == withdrawInfo?.verify_mode
            LogUtils.log(tag, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
            // The timeout is 10 * 1000 = 10000 ms.
            val captchaConfiguration = CaptchaConfiguration.Builder().captchaId(captchaId)
                    .mode(if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                    .listener(captchaListener).timeout((10 * 1000).toLong())
                    .debug(AppConfig.instance.isDebug())
                    .build(activityRef?.get())
            Captcha.getInstance().init(captchaConfiguration).validate()
        }
    }

    /**
     * When the server marks `captcha_verify_out`, the flow ends with code 0 and the captcha
     * instance is destroyed, with any exception from `destroy` caught. The server text is shown
     * whether or not the flow ended.
     */
    fun reportYiDunVerifyError() {
        RequestHelper.getRequest(this).reportYiDunVerifyError(RequestManagerFailNewKT({
            if (it != null) {
                if (it.captcha_verify_out == true) {
                    callback(0, null)
                    try {
                        Captcha.getInstance().destroy()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (!it.captcha_verify_out_text.isNullOrEmpty()) {
                    ToastUtils.show(it.captcha_verify_out_text)
                }
            }
        }) {
            ToastHelper.show(it.errorMsg)
        })
    }

    /**
     * A true result clears `is_verify_captcha` so that the re-entry moves past the captcha gate. A
     * false or null result, or a failed request, shows a toast and sends code 0.
     */
    fun verifyYiDunCaptcha(validate: String, captcha_id: String) {
        RequestHelper.getRequest(this).yiDunVerify(validate, captcha_id, RequestManagerFailNewKT({
            if (it?.result == true) {
                if (getWithdrawInfo() != null) {
                    getWithdrawInfo()?.is_verify_captcha = false
                    callback(7, null)
                    if (getWithdrawMode() == 0) {
                        startWithdraw(getWithdrawInfo())
                    } else {
                        verifyAndWithdrawBySelectType(getWithdrawInfo())
                    }
                }
            } else {
                ToastUtils.show("验证失败，请重新验证!")
                callback(0, null)
            }
        }, {
            ToastUtils.show("验证失败，请重新验证!")
            callback(0, null)
        }))
    }

    /**
     * Sends the current user id with the token pair; on success it continues exactly as a
     * completed message auth does.
     */
    fun startYiDunPhoneAuth(token: String, accessCode: String) {
        RequestHelper.getRequest(this).phoneAuth(UserManager.getInstance().getUserId(), token, accessCode, RequestManagerFailNewKT({
            Log.e("xiaoming", "验证成功---")
            onPhoneVerified()
        }, {
            ToastUtils.show("验证失败，请重新验证!")
            callback(0, null)
        }))
    }

    /**
     * Reached from server phone auth or from a matching `UserVerityEvent`. It clears
     * `is_verify_phone` and re-enters the recorded mode, and does nothing when no bean is stored.
     */
    fun onPhoneVerified() {
        withdrawInfo?.let {
            it.is_verify_phone = false
            callback(8, null)
            if (getWithdrawMode() == 0) {
                startWithdraw(withdrawInfo)
            } else {
                verifyAndWithdrawBySelectType(withdrawInfo)
            }
        }
    }

    /**
     * Receives the server's `WithdrawResult` only for a non-prepay submission.
     */
    private var withdrawResultLiveData = MutableLiveData<WithdrawResult>()
    fun getWithdrawResultLiveData(): MutableLiveData<WithdrawResult> {
        return withdrawResultLiveData
    }

    fun getWithdrawInfoLiveData(): MutableLiveData<WithdrawInfoBean> {
        return withdrawInfoLiveData
    }

    fun getWithdrawTypeLiveData(): MutableLiveData<Int> {
        return withdrawTypeLiveData
    }

    fun getCaptchaLiveData(): MutableLiveData<Boolean> {
        return captchaLiveData
    }

    fun getPhoneVerifyLiveData(): MutableLiveData<Boolean> {
        return phoneVerifyLiveData
    }

    fun getNeedVideoLiveData(): MutableLiveData<Boolean> {
        return needVideoLiveData
    }

    fun getShowVerifyLiveData(): MutableLiveData<Boolean> {
        return showVerifyLiveData
    }

    fun getCallback(): (type: Int, data: Any?) -> Unit {
        return callback
    }

    fun setCallback(callback: (type: Int, data: Any?) -> Unit) {
        this.callback = callback
    }

    fun getWithdrawScene(): Int {
        return withdrawScene
    }

    /**
     * Issues the config request; both the success handler and the failure handler are empty.
     */
    fun fetchWithdrawConfig() {
        ApiRequest().getWithdrawConfig(object : ApiRequest.Callback<Any> {
            override fun onFail(needUpload: Boolean, code: Int, errMsg: String) {
            }

            override fun onSuccess(data: Any?, code: Int, msg: String) {
            }
        })
    }

    /**
     * Unregisters from EventBus and drops the strong activity reference; `activityRef` and the
     * bind helpers are kept. A later `attachActivity` registers again.
     */
    open fun clear() {
        Log.e("xiaoming", "eventbus-unregister:" + javaClass.simpleName)
        EventBus.getDefault().unregister(this)
        activity = null

    }

    /**
     * Delivered on the main thread. Acts only when a code is present and the event's position
     * equals this class's simple name, as set in `bindWeChat`.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(bindWXEvent: BindWXEvent?) {
        Log.e("xiaoming", "绑定微信成功--simpleName:" + javaClass.simpleName)
        bindWXEvent?.run {
            if (!TextUtils.isEmpty(code) && TextUtils.equals(this@WithdrawBaseViewModel.javaClass.simpleName, position)) {
                bindWxCode(code)
            }
        }
    }

    /**
     * Resumes the flow only when `authPosition` equals this class's simple name, which happens
     * only after `openPhoneAuthPage` has run here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(userVerityEvent: UserVerityEvent?) {
        Log.e(tag, "认证成功--authPosition:" + authPosition)
        userVerityEvent?.run {
            if (authPosition == this@WithdrawBaseViewModel.javaClass.simpleName) {
                onPhoneVerified()
            }
        }
    }
}

/*
 * Drives the new-user withdrawal as a chain of LiveData answers. A click in the balance dialog
 * asks for the day's info. Each answer that clears a check sets that check's flag false and calls
 * next, which starts the first check still pending or, with none left, the withdrawal. The single
 * shared instance needs bindHost before show, or there is no host or view model. info holds the
 * flow's state: finish clears it, and next does nothing until new info arrives.
 */
package com.brivalio.v.show.signin

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.brivalio.v.show.ui.dialog.UserSignInBalanceDialog
import com.garrilix.common.bean.NewerSecondSignInWithdrawInfoBean
import com.garrilix.common.bean.NewerSevenSignInBean
import com.garrilix.common.helper.ToastHelper
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import signin.PhoneCheck

/**
 * The new-user seven-day sign-in withdrawal: today's offer in the balance dialog; "continue" asks
 * for the day's withdraw info, runs the phone check and the captcha the backend asks for, withdraws,
 * and shows the paid amount. The page hears alterType 1 (today is withdrawn: hide the sign-in icon)
 * and 3 (the flow ended).
 */
class SignInHelper private constructor() {
    private var host: Fragment? = null
    private var viewModel: SignInViewModel? = null
    private var activity: Activity? = null
    private var bean: NewerSevenSignInBean? = null
    private var info: NewerSecondSignInWithdrawInfoBean? = null
    private var onClose: ((Int) -> Unit)? = null

    private val captchaListener = object : CaptchaListener {
        override fun onReady() {}

        override fun onClose(closeType: Captcha.CloseType) {
            // Only a user close ends the flow; other close types leave it waiting for onValidate
            // or onError.
            if (closeType == Captcha.CloseType.USER_CLOSE) finish()
        }

        override fun onError(code: Int, msg: String) = fail(msg)

        override fun onValidate(result: String, validate: String, msg: String) {
            // An empty validate string is reported as an error instead of being verified; the
            // captcha id comes from the day's info.
            if (validate.isEmpty()) viewModel?.reportYiDunVerifyError()
            else viewModel?.requestYiDunVerify(validate, info?.captcha_id.orEmpty())
        }
    }

    /** Hears the flow's answers for as long as [fragment] lives. */
    fun bindHost(fragment: Fragment) {
        host = fragment
        val vm = ViewModelProvider(fragment).get(SignInViewModel::class.java)
        viewModel = vm
        // Each new answer replaces the stored info and restarts the chain from its first pending
        // flag.
        vm.secondSignInInfo.observe(fragment) { info = it; next() }
        vm.phoneAuthState.observe(fragment) {
            if (!it) return@observe fail("本机号码校验失败")
            // Clearing the flag is what lets next move past the phone check; without it, next
            // would ask for a token again.
            info?.is_verify_phone = false
            next()
        }
        vm.verifyResult.observe(fragment) {
            // A failed or null verification goes to reportYiDunVerifyError rather than ending the
            // flow here.
            if (it?.result != true) return@observe vm.reportYiDunVerifyError()
            info?.is_verify_captcha = false
            next()
        }
        vm.verifyErrorResult.observe(fragment) { fail(it?.captcha_verify_out_text ?: "验证失败，请重试") }
        vm.withdrawResult.observe(fragment) {
            if (it == null) return@observe fail("提现失败，请稍后再试")
            // 1 lets the page hide the sign-in icon before the paid-amount dialog (type 2) opens.
            onClose?.invoke(1)
            dialog(2, it.money, false)
        }
    }

    /** Shows today's offer, or "come back tomorrow" once today is withdrawn. */
    fun show(activity: Activity, fragment: Fragment, bean: NewerSevenSignInBean, showBalance: Boolean, onClose: (Int) -> Unit) {
        this.activity = activity
        this.bean = bean
        this.onClose = onClose
        // Type 3 is the already-withdrawn dialog and never shows the balance; type 1 is today's
        // offer.
        if (bean.is_tx) dialog(3, bean.money, false) else dialog(1, bean.money, showBalance)
    }

    private fun dialog(type: Int, price: String?, showBalance: Boolean) {
        // Button 1 asks for the day's withdraw info, keyed by the bean's day; any other button, or
        // closing the dialog, ends the flow.
        UserSignInBalanceDialog.show(activity, host, type, price, showBalance, bean?.rule_url, null,
            clickBtnListener = { if (it == 1) viewModel?.requestNewerSecondSignInData("${bean?.day}") else finish() },
            closeListener = { finish() })
    }

    /** The next check the day's withdrawal needs, then the withdrawal. */
    private fun next() {
        val info = info ?: return
        val activity = activity ?: return
        when {
            // when takes the first true branch, so a day that needs both checks runs the phone
            // check first and the captcha second, and each check ends in another next.
            info.is_verify_phone -> PhoneCheck.getToken(activity) { token, code -> viewModel?.requestPhoneAuth(token, code) }
            info.is_verify_captcha -> Captcha.getInstance().init(CaptchaConfiguration.Builder().captchaId(info.captcha_id)
                .listener(captchaListener).build(activity)).validate()
            else -> viewModel?.requestNewerSignInWithdraw(info.money, info.type, info.withdraw_id, "0", info.pay_type)
        }
    }

    private fun fail(message: String) {
        ToastHelper.showToast(message)
        finish()
    }

    private fun finish() {
        // Dropping info stops next from acting on answers that arrive after the flow ended.
        info = null
        onClose?.invoke(3)
    }

    companion object {
        /**
         * Created once with the class and shared by every caller, so a later bindHost or show
         * replaces the earlier host, bean and callback.
         */
        private val helper = SignInHelper()

        fun getInstance() = helper
    }
}

/*
 * Login screen that offers WeChat login, Alipay login and a skip button, and every successful path
 * ends in jumpToMain, which opens the main page and finishes this one. The Alipay path runs click
 * → requestAlipayAuth → the alipayAuthInfo observer → AlipayHelper.startAuth → appEvents
 * authResult → loginWithAuth → the alipayLoginResult observer. For some users it goes on to
 * openRtaTarget and waits for withdrawResult. The WeChat path runs through WechatHelper, an
 * EventBus BindWXEvent that carries the code, and then the WechatLoginCallback methods or the
 * wechatLoginResult observer. A result that arrives while the page is not resumed only sets a
 * pending flag, and onResume performs the jump later.
 */
package com.brivalio.v.show.ui.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.garrilix.common.app.AppConfig
import com.garrilix.common.app.appEvents
import com.garrilix.common.bean.BindWXEvent
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.event.EventKeys
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbActivity
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.ActivityLoginBinding
import com.brivalio.v.show.viewmodel.LoginViewModel
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AlipayHelper
import unnamed.AppConfigHolder
import unnamed.EventTracker
import unnamed.PaddingUtil
import unnamed.RouterHelper
import unnamed.SpHelper
import unnamed.StatusBarUtil
import unnamed.ViewClicks
import unnamed.WechatHelper
import unnamed.WechatLoginCallback

/**
 * 登录页面，支持微信登录、支付宝登录和跳过。
 */
class LoginActivity : BaseDbActivity<LoginViewModel, ActivityLoginBinding>(), WechatLoginCallback{

    /**
     * Mirrors the cbAgree checkbox, and is read only when AppConfig.instance.isProtocolRequired()
     * is true.
     */
    private var agreeChecked = false
    private var wechatHelper: WechatHelper? = null
    /**
     * True only between onResume and the next onPause or onStop. Result handlers navigate right
     * away only while it is true, and otherwise set loginJumpPending or withdrawJumpPending.
     */
    private var isResumed = false
    /** 提现成功，等待 Resume 后再跳转 */
    private var withdrawJumpPending = false
    /** 登录成功，等待 Resume 后再跳转 */
    private var loginJumpPending = false

    override fun layoutId(): Int = R.layout.activity_login

    /**
     * Clears both pending flags before wiring views, clicks and the money text. It then registers
     * for EventBus before creating WechatHelper, with this activity as both its context and its
     * callback.
     */
    override fun initView(savedInstanceState: Bundle?) {
        withdrawJumpPending = false
        loginJumpPending = false
        setupStatusBar()
        initEvent()
        showNewUserMoney()
        // EventBus throws if the same subscriber is registered twice, so the check guards against
        // a repeated initView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        wechatHelper = WechatHelper(this, this)
    }

    /**
     * 设置状态栏高度
     */
    private fun setupStatusBar() {
        PaddingUtil.setTopPadding(mDatabind.flStatusBar, StatusBarUtil.getStatusBarHeight(this))
    }

    /**
     * 初始化事件
     */
    private fun initEvent() {
        // Clears any earlier pending login jump and marks the page as shown before the protocol
        // check. The auth info itself comes back through the alipayAuthInfo observer.
        ViewClicks.click(mDatabind.dctvAlipayLogin) {
            loginJumpPending = false
            AppConfig.instance.setLoginPageShown(true)
            EventTracker.getInstance().track(AppConfig.instance, "loginpage-alipay-click")
            if (AppConfig.instance.isProtocolRequired() && !agreeChecked) {
                ToastHelper.show("请先勾选同意协议")
                return@click
            }
            mViewModel.requestAlipayAuth()
        }

        // The code for this request comes back later as a BindWXEvent tagged with
        // EventKeys.WECHAT_LOGIN, which onBindWXEvent picks up.
        ViewClicks.click(mDatabind.sclWechatLogin) {
            loginJumpPending = false
            AppConfig.instance.setLoginPageShown(true)
            EventTracker.getInstance().track(AppConfig.instance, "loginpage-wechat-click")
            if (AppConfig.instance.isProtocolRequired() && !agreeChecked) {
                ToastHelper.show("请先勾选同意协议")
                return@click
            }
            wechatHelper?.requestLogin(EventKeys.WECHAT_LOGIN.toString())
        }

        // Skip does not look at the agreement checkbox at all.
        ViewClicks.click(mDatabind.tvBtnJump) {
            EventTracker.getInstance().track(AppConfig.instance, "loginpage-skip-click")
            jumpToMain()
        }

        // 记录是否已勾选同意协议
        mDatabind.cbAgree.setOnCheckedChangeListener { _, isChecked ->
            agreeChecked = isChecked
        }
    }

    /**
     * 显示新用户现金红包数据
     */
    private fun showNewUserMoney() {
        val config = AppConfigHolder.config
        // Falls back to "0.00" when the config is missing, and the next line also maps a bare "0"
        // to "0.00". For example, "0" with "元" is shown as "0.00元".
        val moneyStr = config?.userData?.new_money_text ?: "0.00"
        val moneyText = if (moneyStr == "0") "0.00" else moneyStr
        val unit = config?.userData?.nuser_red_dw ?: "元"

        val fullText = moneyText + unit
        val spannable = SpannableString(fullText)
        val end = fullText.length
        if (unit.isNotEmpty()) {
            // Only the trailing unit characters get the 20dp size. For "1.88元", end is 5 and the
            // span covers index 4 to 5.
            spannable.setSpan(AbsoluteSizeSpan(20, true), end - unit.length, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        mDatabind.tvNewMoney.text = spannable

        // 动态计算 marginEnd
        if (unit.length > 1) {
            val secondChar = unit.substring(1)
            val secondCharWidth = mDatabind.tvNewMoney.paint.measureText(secondChar, 0, secondChar.length)
            val leftLayoutParams = mDatabind.llNewMoney.layoutParams as ConstraintLayout.LayoutParams
            leftLayoutParams.marginEnd = secondCharWidth.toInt()
            mDatabind.llNewMoney.layoutParams = leftLayoutParams
        }
        // 为角标设置动画
        val shake = AnimationUtils.loadAnimation(this, R.anim.anim_login_badge)
        mDatabind.ivBadge.animation = shake
        // 根据配置控制是否显示协议勾选区域
        mDatabind.flAgreeContainer.visibility = if (AppConfig.instance.isProtocolRequired()) View.VISIBLE else View.GONE
        setupProtocolText()
    }

    /**
     * 设置协议文本，支持点击跳转
     */
    private fun setupProtocolText() {
        val protocolText = getString(R.string.login_agree_protocol)
        val spannable = SpannableString(protocolText)

        // These are fixed character offsets into the login_agree_protocol string: the user
        // agreement spans 7 to 13, and the privacy link is the last six characters. Any change to
        // that string's text has to keep these offsets aligned.
        val agreementStart = 7
        val agreementEnd = 13
        val privacyStart = protocolText.length - 6
        val privacyEnd = protocolText.length

        // 设置点击协议，打开用户协议
        setProtocolSpan(spannable, 1, agreementStart, agreementEnd)
        // 设置点击隐私政策，打开隐私政策
        setProtocolSpan(spannable, 2, privacyStart, privacyEnd)

        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod. The
        // transparent highlight hides the default tap background.
        mDatabind.tvProtocol.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        mDatabind.tvProtocol.text = spannable
        mDatabind.tvProtocol.highlightColor = android.graphics.Color.TRANSPARENT
    }

    /**
     * 设置协议点击跳转文本
     */
    private fun setProtocolSpan(spannable: SpannableString, clickType : Int, start: Int, end: Int){
        // 设置文字颜色
        spannable.setSpan(
            ForegroundColorSpan(getColor(R.color.mainColor)),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 设置文字加粗
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 设置点击事件
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openWebProtocol(clickType)
            }

            // Overrides the default link style, so the clickable text keeps mainColor and shows no
            // underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = this@LoginActivity.getColor(R.color.mainColor)
                ds.isUnderlineText = false
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * 打开协议页面
     * @param type 协议类型：1 为用户协议，其他为隐私政策
     */
    private fun openWebProtocol(type : Int){
        if (isDestroyed) return
        val mConfig = AppConfigHolder.config

        // Type 1 opens the user agreement, and any other value opens the privacy policy. An empty
        // configured URL falls back to a fixed default address.
        val url = if (type == 1) {
            if (TextUtils.isEmpty(mConfig.protocol_url))"https://legal.example/xieyi/sdyonghu/index.html?id=285" else mConfig.protocol_url
        } else {
            if (TextUtils.isEmpty(mConfig.conceal_url)) "https://legal.example/xieyi/yinsi/index.html?id=285"  else mConfig.conceal_url
        }

        // WebViewActivity receives the URL, the title, the "Task" tag "Login" and isShowClose set
        // to false as extras.
        startActivity(
            Intent(this, WebViewActivity::class.java).putExtras(
                bundleOf(
                    "Url" to url,
                    "Title" to if (type == 1) "用户协议" else "隐私政策",
                    "Task" to "Login",
                    "isShowClose" to false
                )
            )
        )
    }

    override fun createObserver() {
        // 观察微信登录结果
        mViewModel.wechatLoginResult().observe(this) { success ->
            if (isPageInvalid()) return@observe
            ToastHelper.show("微信登录${if (success) "成功" else "失败"}")
            // On success, turns off the WeChat sign-in flag in the config. It then jumps now if
            // the page is resumed, and otherwise leaves loginJumpPending for onResume.
            if (success) {
                AppConfigHolder.config.setIs_show_wechat_sign_in(false)
                EventTracker.getInstance().track(AppConfig.instance, "loginpage-wechat-success")
                loginJumpPending = true
                if (isResumed) {
                    loginJumpPending = false
                    jumpToMain()
                }
            } else {
                // Failure cancels any pending jump and marks the login page as not shown.
                loginJumpPending = false
                AppConfig.instance.setLoginPageShown(false)
            }
        }
        // 观察支付宝授权信息
        mViewModel.alipayAuthInfo().observe(this) { authInfo ->
            if (isPageInvalid()) return@observe
            // Hands the server-built auth info to the Alipay SDK. The outcome arrives through
            // appEvents().authResult() below.
            AlipayHelper.getInstance().startAuth(authInfo, this)
        }
        // 观察支付宝授权结果
        appEvents().authResult().observeInActivity(this) { authResult ->
            if (isPageInvalid()) return@observeInActivity
            // Exchanges the auth code, uid and state for a login, and the outcome comes back in
            // alipayLoginResult.
            mViewModel.loginWithAuth(authResult.authCode, authResult.authUid, authResult.authState)
        }
        // 观察支付宝登录结果
        mViewModel.alipayLoginResult().observe(this) { success ->
            if (isPageInvalid()) return@observe
            ToastHelper.show("支付宝登录${if (success) "成功" else "失败"}")
            if (success) {
                val config = AppConfigHolder.config
                config.setIs_show_zfb_sign_in(false)
                // 满足 RTA 提现条件时发起提现
                if (config.isIs_rta_target && !config.isRta_is_tx && config.isZfb_rta_switch) {
                    withdrawJumpPending = false
                    mViewModel.openRtaTarget()
                } else {
                    loginJumpPending = true
                    if (isResumed) {
                        loginJumpPending = false
                        jumpToMain()
                    }
                }
                EventTracker.getInstance().track(AppConfig.instance, "loginpage-alipay-success")
            } else {
                loginJumpPending = false
                AppConfig.instance.setLoginPageShown(false)
            }
        }
        // 观察提现结果
        mViewModel.withdrawResult().observe(this) { bean ->
            if (isDestroyed) return@observe
            // A null bean skips the tracking and the toast but still leads to the jump below.
            // Setting isRta_is_tx makes the next Alipay login skip the withdrawal branch.
            if (bean != null) {
                EventTracker.getInstance().track(AppConfig.instance, "loginpage-withdraw-success")
                AppConfigHolder.config.isRta_is_tx = true
                ToastHelper.show("支付宝成功打款${bean.money ?: "0.00"}元", false)
            }
            withdrawJumpPending = true
            if (isResumed) {
                withdrawJumpPending = false
                jumpToMain()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // If both flags are set, loginJumpPending wins, and only one jump happens.
        isResumed = true
        if (loginJumpPending) {
            loginJumpPending = false
            jumpToMain()
        } else if (withdrawJumpPending) {
            withdrawJumpPending = false
            jumpToMain()
        }
        // Runs on every resume, even when a jump was just started above.
        SpHelper.put("KEY_IS_JUMP_LOGIN_PAGE", true)
        AppConfig.instance.setLoginPageShown(true)
        EventTracker.getInstance().track(AppConfig.instance, "loginpage-show")

        // Reveals the WeChat login group three seconds after resume if it is hidden. Every resume
        // while it is still hidden posts another delayed reveal.
        if (mDatabind.gpWechatLogin.visibility == View.GONE) {
            mDatabind.root.postDelayed({ mDatabind.gpWechatLogin.visible() }, 3000)
        }
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onStop() {
        super.onStop()
        // Also cleared here, so a result that arrives after the activity stops waits for the next
        // onResume.
        isResumed = false
    }

    override fun onDestroy() {
        // Runs before the unregister and super.onDestroy, so the shown flag is false whether the
        // page was left by a jump or in some other way.
        AppConfig.instance.setLoginPageShown(false)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * 跳转到主页并移除当前
     */
    private fun jumpToMain(){
        RouterHelper.instance.navigate("/library_mvvm/MainActivity")
        // Passing zero for both animations removes the transition, and finish drops the login page
        // from the back stack.
        overridePendingTransition(0, 0)
        finish()
    }

    /**
     * 微信登录成功回调
     */
    override fun onWechatLoginSuccess(bean: WechatBean?) {
        // Same jump logic as the wechatLoginResult observer, but this path leaves the WeChat
        // sign-in flag in the config unchanged.
        if (isDestroyed) return
        ToastHelper.show("微信登录成功")
        EventTracker.getInstance().track(AppConfig.instance, "loginpage-wechat-success")
        loginJumpPending = true
        if (isResumed) {
            loginJumpPending = false
            jumpToMain()
        }
    }

    /**
     * 微信登录失败回调
     */
    override fun onWechatLoginFail(msg: String?) {
        if (isDestroyed) return
        // Like the observer's failure branch, this cancels any pending jump and clears the shown
        // flag.
        loginJumpPending = false
        AppConfig.instance.setLoginPageShown(false)
        ToastHelper.show("微信登录失败")
    }

    /**
     * 绑定微信事件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent) {
        if (isDestroyed) return
        wechatHelper?.let {
            // Only a non-empty code tagged with WECHAT_LOGIN is passed on. Events for other
            // positions, or with an empty code, are ignored.
            if (!TextUtils.isEmpty(event.code) && TextUtils.equals(event.position, EventKeys.WECHAT_LOGIN.toString())) {
                it.handleWechatCode(event.code)
            }
        }
    }

    /**
     * 拦截物理返回键（KEYCODE_BACK=4）和 Home 键（KEYCODE_HOME=3）
     * 直接跳转主页并关闭当前页面
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back and Home both go straight to the main page and consume the event. Other keys fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            jumpToMain()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}

/*
 * Shows a centered sign-in withdrawal popup with a price and one confirm button whose action
 * depends on type. Type 1 adds a countdown that, when it runs out, dismisses the popup and fires
 * clickBtnListener(1), unless the user closed the popup first. EventBus events resume that
 * countdown after the rule web page closes, or close the popup once a calendar reminder result
 * arrives. The companion show keeps at most one tracked popup, dismissing a visible one before
 * building the next.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.garrilix.common.app.AppConfig
import com.garrilix.common.event.CalendarRemindEvent
import com.garrilix.common.event.WebPageCloseEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.webview.WebViewActivity
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.DialogUserSignInBalanceBinding

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.ReminderHelper
import unnamed.ClickGuard
import unnamed.ConfigHolder
import unnamed.EventTracker
import unnamed.PopupHelper
import unnamed.ScreenUtils
import unnamed.SizeUtils

/**
 *  @description: 签到提现
 */
@SuppressLint("ViewConstructor")
class UserSignInBalanceDialog(
    private val mActivity: Activity,
    private val fragment: Fragment?,
    private val type: Int?,  //1:继续提现 2:提醒我 3:明日再来
    private val price: String?,
    private val showBalance: Boolean?,
    private val url: String?,
    v1Url: String?,
    private val clickBtnListener: (Int) -> Unit,
    private val closeListener: (Int) -> Unit,
) : CenterPopupView(mActivity) {
    /**
     * Null until onCreate binds the popup view, so every use goes through a safe call.
     */
    private var binding: DialogUserSignInBalanceBinding? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Milliseconds left on the countdown: set in onShow, updated on each tick, and reset to zero
     * on close or finish. onCloseWebPageEvent reads it to resume.
     */
    private var countdownMillis: Long = 0L
    /**
     * Set only by onCloseClick and never reset, so once true no tick or finish path can fire the
     * jump listener.
     */
    private var autoJumpCancelled = false

    /**
     * Nulling the field lets onConfirmClick tell that no timer exists and take its fallback
     * branch.
     */
    private fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    @SuppressLint("SetTextI18n")
    private fun startCountDown(millis: Long) {
        // A missing or zero auto_jump_time gives 0 here, so no countdown label or timer is
        // created.
        if (millis <= 0) return
        binding?.tvCountDownNum?.let {
            it.text = "${millis / 1000}s自动跳转"
            it.visible()
        }
        // Any earlier timer is stopped first, so resuming after the web page never leaves two
        // timers ticking.
        cancelCountDown()
        // Both the argument and countdownMillis are in milliseconds: an
        // auto_jump_time of 5 arrives here as 5000, ticking once per 1000 ms.
        countDownTimer = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // A tick can still arrive after the popup is gone, so it does nothing then.
                if (isDismiss()) return
                if (autoJumpCancelled) {
                    // Routes a cancelled countdown through onFinish, which sees the flag and skips
                    // the listener.
                    onFinish()
                    return
                }
                countdownMillis = millisUntilFinished
                binding?.tvCountDownNum?.text = "${millisUntilFinished / 1000}s自动跳转"
            }

            // Also called directly from onConfirmClick. The isDismiss guard keeps a second call
            // from firing the listener twice.
            override fun onFinish() {
                if (isDismiss()) return
                binding?.tvCountDownNum?.gone()
                dismiss()
                cancelCountDown()
                countdownMillis = 0L
                if (!autoJumpCancelled) clickBtnListener.invoke(1)
            }
        }
        countDownTimer?.start()
    }

    //设置价格
    @SuppressLint("SetTextI18n")
    private fun showPriceText() {
        // Only the currency sign (index 0 to 1) gets the 39 dip size. For price "8.8" the text is
        // "¥8.8", and the digits keep the layout's size.
        val sb = SpannableString("¥$price")
        sb.setSpan(
            AbsoluteSizeSpan(39, true),
            0,
            1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding?.tvPrice?.text = sb
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_user_sign_in_balance

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseWebPageEvent(event: WebPageCloseEvent?) {
        // Reacts only to a close event tagged for the web view page, and only while the host
        // activity is alive.
        if (event != null && !mActivity.isDestroyed && TextUtils.equals(event.tag, "DT-WebViewActivity")) {
            // onRuleClick cancels the timer but keeps countdownMillis, so the countdown restarts
            // only when the rule web page closes and time was left.
            if (countdownMillis > 0L) startCountDown(countdownMillis)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignCalendarRemindEvent(event: CalendarRemindEvent?) {
        // Any calendar result closes the popup with closeListener(2), whether or not the reminder
        // was added. Only the toast differs.
        if (event == null) return
        ToastHelper.showToast(if (event.success) "已成功添加至日历" else "添加失败！")
        closeListener.invoke(2)
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        // Guarded because onCreate can follow an earlier registration, and EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding = DataBindingUtil.bind(popupImplView)
        binding?.let {
            // The layout reads these binding variables for its own visibility choices.
            it.showBalance = showBalance
            it.type = type
            it.tvConfirm.text = when (type) {
                2 -> "提醒我"
                3 -> "明日再来"
                else -> "继续提现"
            }
            // Every type other than 1 switches to the alternate background at ratio 466:73. It
            // hides the rule link, countdown and first close icon, and shows the second close
            // icon.
            if (type != 1) {
                it.ivCloseOne.gone()
                it.ivBg.setBackgroundResource(R.mipmap.icon_my_tomorrow_sign_balance)
                val layoutParams = it.ivBg.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.dimensionRatio = "466:73"
                it.ivBg.layoutParams = layoutParams
                it.tvGoRule.gone()
                it.tvCountDownNum.gone()
                it.ivCloseTwo.visible()
            }
            var animation = AnimationUtils.loadAnimation(mActivity, R.anim.btn_scale_anim)
            it.ivAction.setAnimation(animation)
            it.clickHandler = ClickHandler()
        }
        showPriceText()
    }

    override fun onShow() {
        super.onShow()
        if (type == 1) {
            val config = ConfigHolder.config
            countdownMillis = (config?.auto_jump_time ?: 0) * 1000L
            startCountDown(countdownMillis)
        }
        // Type 2 is not tracked. Type 1 logs continue_show, type 3 logs tomorrow_show, and any
        // other value logs an empty name.
        if (type == 2) return
        EventTracker.getInstance().trackEvent(
            AppConfig.appContext, when (type) {
                1 -> "continue_show"
                3 -> "tomorrow_show"
                else -> ""
            }
        )
    }


    override fun onDismiss() {
        // Unregistering here stops a dismissed popup from reacting to later web-page or calendar
        // events.
        super.onDismiss()
        EventBus.getDefault()
            .takeIf { it.isRegistered(this) }
            ?.unregister(this)
        // The shared reference goes with its popup, so it keeps no closed popup's activity.
        if (currentPopup === this) currentPopup = null
    }

    inner class ClickHandler {

        fun onConfirmClick() {
            // Clicks that ClickGuard rejects are dropped before any action.
            if (!ClickGuard.check()) return
            when (type) {
                // The popup is not dismissed here. It closes when onSignCalendarRemindEvent
                // receives the result, and with no fragment the click does nothing.
                2 -> ReminderHelper.signIn().setReminder(
                    39321,
                    fragment ?: return,
                    true
                )

                // Dismisses first, then reports type 3 to the caller.
                3 -> {
                    dismiss()
                    clickBtnListener.invoke(type!!)
                }

                else -> {
                    EventTracker.getInstance().trackEvent(AppConfig.appContext, "continue_click")
                    // Calling onFinish directly dismisses the dialog, clears the timer and fires
                    // clickBtnListener(1) at once; without a timer that is done here.
                    countDownTimer?.onFinish() ?: run { dismiss(); clickBtnListener.invoke(1) }
                }
            }
        }

        fun onRuleClick() {
            // With no url, only a toast appears and the countdown keeps running.
            if (!TextUtils.isEmpty(url)) {
                cancelCountDown()
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtras(
                    bundleOf(
                        "Url" to url,
                        "Title" to "签到提现规则",
                        "isShowClose" to true
                    )
                )
                mActivity.startActivity(intent)
            } else ToastHelper.showToast("暂无链接")
        }

        fun onCloseClick() {
            // Setting the flag and zeroing the remaining time stops both a pending tick and a
            // later web-page close from restarting or firing the jump.
            if (type == 1) {
                autoJumpCancelled = true
                countdownMillis = 0L
                cancelCountDown()
            }
            // The caller receives the popup's own type as the close reason.
            closeListener.invoke(type!!)
            dismiss()
        }
    }

    companion object {
        /**
         * A static reference to the most recently built popup, cleared in that popup's onDismiss.
         */
        private var currentPopup: BasePopupView? = null
        fun show(
            activity: Activity?,
            fragment: Fragment?,
            type: Int?, //1:继续提现 2:提醒我 3:明日再来
            price: String?,
            showBalance: Boolean?,
            url: String?,
            v1Url: String?,
            clickBtnListener: (Int) -> Unit,
            closeListener: (Int) -> Unit,
        ): BasePopupView? {
            // Returns null without building anything when there is no usable activity.
            if (activity == null || activity.isDestroyed) return null
            // Dismissing the visible popup first means two of these dialogs never show at once.
            if (currentPopup?.isShow == true) currentPopup?.dismiss()
            // Width is capped at the screen width minus 50 dp, and height at the full screen
            // height.
            currentPopup = PopupHelper.builder(activity)
                .maxWidth(ScreenUtils.getScreenWidth(activity) - SizeUtils.dp(50))
                .maxHeight(ScreenUtils.getScreenHeight(activity))
                .asCustom(
                    UserSignInBalanceDialog(
                        activity,
                        fragment,
                        type,
                        price,
                        showBalance,
                        url,
                        v1Url,
                        clickBtnListener = {
                            clickBtnListener.invoke(it)
                        },
                        closeListener = {
                            closeListener.invoke(it)
                        }
                    )
                ).apply { show() }
            // The popup is returned already showing, because apply called show() on it.
            return currentPopup
        }
    }
}

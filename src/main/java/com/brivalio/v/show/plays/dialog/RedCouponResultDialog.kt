/*
 * Shows a centered popup with a coupon count, an HTML title and an optional video button, and
 * sends its two clicks back to the caller through the lambdas it was given. Callers go through the
 * companion show(), which checks the activity, dismisses any popup it is still tracking, and
 * stores the new one in a shared field. onCreate binds the layout and fills the views from
 * couponInfo, using built-in fallback texts where fields are null. onShow logs a display event.
 * onDismiss clears the shared field, but only when it still points at this popup.
 */
package com.brivalio.v.show.plays.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.redenvelope.GlobBean
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.DialogRedCouponResultBinding
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.ClickGuard
import unnamed.ScreenUtils
import unnamed.StatisticsManager
import unnamed.XPopupHelper

/**
 * 红包券弹窗
 *
 * @property doubleReward 是否双倍奖励
 * @property couponInfo 红包数据类
 */
@SuppressLint("ViewConstructor")
class RedCouponResultDialog(
    private val activity: Activity,
    private val doubleReward: Boolean?, // true 双倍奖励
    private val couponInfo: GlobBean.ListDTO?,
    private val seeVideoListener: () -> Unit,
    private val closeListener: () -> Unit
) : CenterPopupView(activity) {
    /**
     * Stays null until onCreate binds popupImplView, so every view access goes through a safe
     * call.
     */
    private var binding: DialogRedCouponResultBinding? = null

    companion object {
        /**
         * 弹窗入口，带校验
         *
         * @param activity Activity
         * @param doubleReward 是否双倍奖励
         */
        @JvmStatic
        fun show(
            activity: Activity?,
            doubleReward: Boolean?,
            couponInfo: GlobBean.ListDTO?,
            seeVideoListener: () -> Unit,
            closeListener: () -> Unit
        ) {
            // A null or destroyed activity has no window to show a popup in, so the call does
            // nothing.
            if (activity == null || activity.isDestroyed) return
            // 已经有弹窗显示，则关闭
            if (currentPopup?.isShow == true) {
                // Only one popup is tracked at a time, and the previous one is dismissed before
                // the new one is shown.
                currentPopup?.dismiss()
            }
            val builder = XPopupHelper.builder(activity)
            builder.maxWidth(ScreenUtils.getScreenWidth(activity))
            builder.maxHeight(ScreenUtils.getScreenHeight(activity))
            val popup: BasePopupView = RedCouponResultDialog(
                activity,
                doubleReward,
                couponInfo,
                { seeVideoListener() },
                { closeListener() }
            )
            builder.asCustom(popup)
            popup.show()
            // Stored after show() so the next show() call can find it and close it.
            currentPopup = popup
        }

        /**
         * Static, so it outlives each call and holds the shown popup, and through it its activity,
         * until onDismiss clears it.
         */
        private var currentPopup: BasePopupView? = null
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_red_coupon_result

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)

        binding?.apply {
            setClickHandler(ClickHandler())

            // 张：
            SpannableString("${couponInfo?.gold ?: 0}张").apply {
                // The span covers only the last character, the unit. For example, gold 5 gives
                // "5张", length 2, so span 1..2 makes only "张" 21dp. A null gold still yields "0张".
                val length = this.length
                // 加大字号
                this.setSpan(
                    AbsoluteSizeSpan(21, true),
                    length - 1, length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }.let { this.tvCouponCount.text = it }

            // 其他信息
            this.tvTitle.text =
                Html.fromHtml(
                    couponInfo?.duanhuan_title ?: "已有110000红包可兑换11元",
                    Html.FROM_HTML_MODE_COMPACT
                )
            // 双倍奖励时隐藏领券按钮

            if (doubleReward == true) {
                // With doubleReward true the button is hidden and its texts are left unset. Null
                // or false shows the button.
                this.clCouponBtn.gone()
            } else {
                this.clCouponBtn.visible()
                this.tvAdButton.text = couponInfo?.ad_buttom_text ?: "看视频最高得4000红包券"
                this.tvBaodi.text = couponInfo?.baodi_text ?: "保底100"
            }

            val btnAnimator: Animation =
                AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim)

            // The animation is attached whether or not the button is visible.
            this.clCouponBtn.setAnimation(btnAnimator)
        }


    }


    /**
     * The event name depends on doubleReward, and null is counted as false.
     */
    override fun onShow() {
        super.onShow()
        // 弹窗统计
        StatisticsManager.getInstance()
            .onEvent(AppConfig.appContext, if (doubleReward == true) "doublereward_show" else "hongbaoquan_show")
    }

    override fun onDismiss() {
        super.onDismiss()
        // The shared reference goes with its popup, so it keeps no closed popup's activity.
        if (currentPopup === this) currentPopup = null
    }


    inner class ClickHandler {

        // 看视频按钮点击
        fun onDoubleRewardClick() {
            // ClickGuard filters repeated taps. The popup stays open here, so the caller's
            // listener decides what follows.
            if (!ClickGuard.canClick()) return
            // 双倍奖励点击
            StatisticsManager.getInstance()
                .onEvent(AppConfig.appContext, "doublereward_click")
            // 调用外部监听器
            seeVideoListener.invoke()
        }


        // 关闭弹窗
        fun onCloseClick() {
            // Dismissal is requested before closeListener runs, and closing skips ClickGuard.
            this@RedCouponResultDialog.dismiss()
            // 调用外部监听器
            closeListener.invoke()
        }
    }

}

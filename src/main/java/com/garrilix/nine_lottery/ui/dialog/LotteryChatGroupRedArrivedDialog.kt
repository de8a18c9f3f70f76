/*
 * Shows a positioned popup that fills its layout with a title and an amount, sets the container's
 * top padding, and loads a banner ad. 100 ms after the popup shows, it plays a Lottie animation at
 * a speed chosen from the amount and plays a sound. When the animation ends, the listener added in
 * onCreate calls onAnimationFinished and then closes the popup. The layout's click handler calls
 * onWithdraw. The steps in onShow need the binding that onCreate creates, and each of them is
 * skipped while that binding is null.
 */
package com.garrilix.nine_lottery.ui.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.garrilix.ad.msdk.bean.BannerFeedBean
import com.garrilix.nine_lottery.R
import com.garrilix.nine_lottery.databinding.LotteryChatGroupDialogRedArrivedBinding
import com.lxj.xpopup.core.PositionPopupView
import unnamed.BannerAdLoader
import unnamed.LogUtils
import unnamed.ScreenUtils
import unnamed.SoundPlayer
import unnamed.SpUtils
import unnamed.StatusBarUtils

/**
 * 聊天群红包到账动画弹窗
 */
@SuppressLint("ViewConstructor")
class LotteryChatGroupRedArrivedDialog(
    private val activity: Activity,
    private val title: String,
    private val money: String,
    private val topPadding: Int = 0,
    private val onWithdraw: (() -> Unit)? = null,
    private val onAnimationFinished: () -> Unit
) : PositionPopupView(activity) {

    private var binding: LotteryChatGroupDialogRedArrivedBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.lottery_chat_group_dialog_red_arrived
    }

    override fun onCreate() {
        super.onCreate()
        // bind can return null, so every later use goes through binding?.
        binding = DataBindingUtil.bind(popupImplView)
        addAnimationListener()
        binding?.apply {
            clickHandler = ClickHandler()
            title = this@LotteryChatGroupRedArrivedDialog.title
            money = this@LotteryChatGroupRedArrivedDialog.money
            // Falls back to the status bar height plus 5 dp when the stored key is absent.
            val paddingTop =
                SpUtils.getInt(
                    "KEY_CHAT_GROUP_MONEY_REGION_TOP",
                    StatusBarUtils.getStatusBarHeight(activity) + ScreenUtils.dp2px(activity, 5f)
                )
            // A positive topPadding wins. Otherwise the key is read again with paddingTop as its
            // default, so a stored value still wins. For example, with no stored value, a 72 px
            // status bar and 5 dp at 15 px, the padding is 87 px.
            container.setPadding(
                0,
                if (topPadding <= 0) SpUtils.getInt("KEY_CHAT_GROUP_MONEY_REGION_TOP", paddingTop) else topPadding,
                0,
                0
            )
        }

        BannerAdLoader.load(activity, binding?.adContainer,
            BannerFeedBean().apply {
                module_type = "聊天群到账动画弹窗底部"
            })
    }

    override fun onShow() {
        super.onShow()
        // The binding is read again inside the delayed block, so a popup that is gone by then does
        // nothing.
        binding?.root?.postDelayed({
            binding?.lottie?.apply {
                // This throws NumberFormatException if money is not numeric. The speed works out
                // as follows: "0.5" or "1" gives 1.5, "3.9" gives 2.2, and "4" or more gives 3.
                val money_value = money.toFloat()
                speed = if (money_value <= 1f) {
                    1.5f
                } else if (money_value > 1f && money_value < 4f) {
                    2.2f
                } else {
                    3f
                }
                LogUtils.i(
                    "ChatGroupRedArrivedDialog",
                    "current_duration:${duration}   speed:${speed}  get_money:${money}"
                )
                playAnimation()
            }
            SoundPlayer.play(SoundPlayer.getDefaultSound())
        }, 100)
    }

    private fun addAnimationListener() {
        binding?.lottie?.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The callback runs before dismiss(), once per animation end.
                onAnimationFinished()
                dismiss()
            }
        })
    }

    inner class ClickHandler {
        fun onClick() {
            LogUtils.i("ChatGroupRedArrivedDialog", "dialog_click_withdraw")
            onWithdraw?.invoke()
        }
    }
}

/*
 * Holds the home page's reward prompts. The three fragments share HomeOfferDialogFragment, which
 * builds its view in code from texts() and actions(). Each subclass's show method stores its
 * values before calling DialogFragment.show, so the view, built later, can read them. The two
 * objects are plain AlertDialogs: one asks the backend for a payout and passes on the formatted
 * amount, the other reports the payout to analytics and confirms it. None of the prompts can be
 * cancelled, so each closes only through its buttons.
 */
package com.brivalio.v.show.ui.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.bean.HomeCircleRedBean
import com.garrilix.common.bean.WithdrawResult
import com.garrilix.common.network.RequestHelper
import com.garrilix.common.network.mvvm.RequestManagerFailNewKT
import unnamed.NumberFormatter
import unnamed.StatisticsTracker
import unnamed.TimeFormatter
import unnamed.ToastUtils

/** A home offer: its texts over a column of actions; a tap closes it and reports the action. */
abstract class HomeOfferDialogFragment : DialogFragment() {
    fun interface CloseListener {
        fun onClose(action: Int)
    }

    private var closeListener: CloseListener? = null

    fun setCloseListener(listener: CloseListener) {
        closeListener = listener
    }

    /**
     * False until the dialog has been created and after it is dismissed; unlike the envelope
     * fragment's isShowing, it ignores isAdded.
     */
    fun isShowing(): Boolean = dialog?.isShowing == true

    /** The texts, then each action's label with the action it reports. */
    protected abstract fun texts(): List<String>

    protected abstract fun actions(): List<Pair<String, Int>>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Back and outside taps cannot close it, so every close goes through an action and reaches
        // closeListener.
        isCancelable = false
        val column = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setBackgroundColor(0xFFE8402F.toInt())
            // Raw pixels, not dp, here and in label.
            setPadding(48, 48, 48, 48)
        }
        texts().forEach { column.addView(label(requireContext(), it, 18f)) }
        actions().forEach { (text, action) ->
            column.addView(label(requireContext(), text, 16f).apply {
                setBackgroundColor(0xFFFFD54F.toInt())
                // dismissAllowingStateLoss still closes the dialog after the host has saved its
                // state; the listener then hears the action.
                setOnClickListener { dismissAllowingStateLoss(); closeListener?.onClose(action) }
            })
        }
        return column
    }

    private fun label(context: Context, text: String, size: Float) = TextView(context).apply {
        this.text = text
        textSize = size
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setPadding(24, 24, 24, 24)
    }
}

/** The offer after all reward circles: 1 watch a video for more, 2 take the red, 3 give it up. */
class DpRewardDialogFragment : HomeOfferDialogFragment() {
    private var bean: HomeCircleRedBean? = null

    fun showDialog(manager: FragmentManager, tag: String, bean: HomeCircleRedBean) {
        this.bean = bean
        show(manager, tag)
    }

    override fun texts() = listOf("恭喜获得转圈红包", "${bean?.gold}元 + ${bean?.yb}元宝")

    override fun actions() = listOf("看视频翻倍领取" to 1, "直接领取" to 2, "放弃奖励" to 3)

    companion object {
        @JvmStatic
        fun newInstance() = DpRewardDialogFragment()
    }
}

/** The yuanbao offer while its countdown runs: 1 watch a video for the yuanbao, 0 close. */
class YbRewardDialogFragment : HomeOfferDialogFragment() {
    private var ybNum = 0
    private var countdown = 0

    fun show(manager: FragmentManager, tag: String, ybNum: Int, countdown: Int) {
        this.ybNum = ybNum
        this.countdown = countdown
        show(manager, tag)
    }

    override fun texts() = listOf("看视频得${ybNum}元宝", "${TimeFormatter.formatTime(countdown)}后失效")

    override fun actions() = listOf("看视频领取" to 1, "关闭" to 0)

    companion object {
        @JvmStatic
        fun newInstance() = YbRewardDialogFragment()
    }
}

/** The RTA target's instant Alipay payout: the backend pays, [onSuccess] gets the amount. */
object TargetWithdrawDialog {
    @JvmStatic
    fun show(activity: Activity, onSuccess: (String) -> Unit, onCancel: () -> Unit) {
        // The only outcomes offered are onSuccess and onCancel. The positive button closes the
        // dialog at once, and the result arrives later from the request. A null result or a null
        // money field formats as 0.0.
        AlertDialog.Builder(activity).setTitle("恭喜获得支付宝现金").setMessage("立即提现到支付宝，秒到账")
            .setCancelable(false)
            .setPositiveButton("立即提现") { _, _ ->
                RequestHelper.post("api/withdraw/rta", emptyMap(), WithdrawResult::class.java,
                    RequestManagerFailNewKT<WithdrawResult>({ onSuccess(NumberFormatter.format(it?.money ?: 0.0)) }, {
                        // On failure the error is shown and the caller's cancel path runs, just as
                        // tapping 放弃 would.
                        ToastUtils.show(it.errorMsg)
                        onCancel()
                    }))
            }
            .setNegativeButton("放弃") { _, _ -> onCancel() }
            .show()
    }
}

/** Says that [amount] was paid; [source] names the payout for analytics, [showAd] 1 adds an interstitial. */
object WithdrawSuccessDialog {
    @JvmStatic
    fun show(activity: Activity, amount: String, source: Int, showAd: Int, onDismiss: (Boolean) -> Unit) {
        // Tracked before the dialog shows, one event name per source: source 2 logs
        // "withdraw_success_2".
        StatisticsTracker.getInstance().trackEvent(activity, "withdraw_success_$source")
        AlertDialog.Builder(activity).setTitle("提现成功").setMessage("¥$amount 已到账支付宝")
            .setCancelable(false)
            .setPositiveButton("开心收下") { _, _ ->
                if (showAd == 1) InterFullSinglePresenter.getInstance(activity).showInterFull(1009, activity)
                // Always called with true, whether or not the ad was shown.
                onDismiss(true)
            }
            .show()
    }
}

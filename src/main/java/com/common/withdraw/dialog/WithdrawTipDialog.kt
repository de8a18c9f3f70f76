/*
 * A centred popup that tells the user a withdrawal cannot go ahead, picking one of two fixed title
 * and content pairs by type. Window dimming, full width and the screen-plus-100 height work the
 * same way as in WithdrawSuccessNewDialog. Both buttons dismiss the popup and then call the
 * callback with 0.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawTipBinding
import com.garrilix.common.app.AppConfig
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ScreenUtils

@SuppressLint("ViewConstructor")
class WithdrawTipDialog(
    activity: Activity,
    private val type:Int, callback: (value: Int) -> Unit
) : CenterPopupView(activity) {
    /**
     * Assigned once in init from the constructor parameter of the same name.
     */
    private val callback:(value: Int) -> Unit
    init {
        this.callback = callback
    }
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_tip
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(AppConfig.instance)
    }

    override fun onShow() {
        super.onShow()
        val lp = popupContentView.layoutParams
        // Makes the content 100 pixels taller than the screen height, for example 1920 becomes
        // 2020.
        lp.height = ScreenUtils.getScreenHeight(AppConfig.instance) + 100
        popupContentView.layoutParams = lp
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        val d: Dialog? = dialog
        if (d != null) {
            val dialogWindow: Window? = d.window
            // The !! throws when the dialog has no window.
            val attributes = dialogWindow?.attributes!!
            attributes.dimAmount = 0.7f
            d.window?.attributes = attributes
            d.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        DataBindingUtil.bind<DialogWithdrawTipBinding>(contentView)?.let { binding ->
            binding.titleTv.text = if (type==0) "账户红包余额不足" else "可提现次数不足"
            // The \n forces the attempts message onto two lines. The balance message has no break.
            binding.contentTv.text = if (type==0) "赚更多红包再来提现吧~" else "今日“极速提现”提现次数已\n用完，明日再来提现吧~"
            binding.secondaryBtn.setOnClickListener {
                onSecondaryClicked(it)
            }
            binding.primaryBtn.setOnClickListener {
                onPrimaryClicked(it)
            }
        }
    }

    private fun onPrimaryClicked(it: View) {
        dismiss()
        // The primary and secondary buttons both report 0, so the callback value is the same
        // whichever button is pressed.
        callback.invoke(0)
    }

    private fun onSecondaryClicked(it: View) {
        dismiss()
        callback.invoke(0)
    }
}

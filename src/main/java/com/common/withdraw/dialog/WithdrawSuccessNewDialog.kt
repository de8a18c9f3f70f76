/*
 * A centred popup that shows the withdrawn amount with a payment-type icon, an HTML subtitle and a
 * hint, and reports which of its two buttons was pressed. The constructor values are copied into
 * fields in init, and onCreate reads them once the layout is bound. onShow makes the content
 * taller than the screen, and onCreate dims the window behind it. Each button dismisses the popup
 * before it calls the callback: confirm passes 1 and cancel passes 0.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.text.Html
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSuccessNewBinding
import com.garrilix.common.app.AppConfig
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ScreenUtils

/**
 * 提现成功提示弹窗
 */
@SuppressLint("ViewConstructor")
class WithdrawSuccessNewDialog(
    activity: Activity, payType: Int, money: Float, subtitle: String, hint: String, callback: (type: Int) -> Unit
    ) : CenterPopupView(activity) {
    /**
     * payType, money, subtitle, hint and callback are set from the constructor in init below.
     */
    private var payType: Int = 0
    private var money: Float = 0F
    private lateinit var subtitle:String
    private lateinit var hint:String
    private lateinit var callback:(type:Int)->Unit
    init {
        this.payType = payType
        this.money = money
        this.subtitle = subtitle
        this.hint = hint
        this.callback = callback
    }
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_success_new
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(AppConfig.instance)
    }

    override fun onShow() {
        super.onShow()
        val lp = popupContentView.layoutParams
        // Layout height is in pixels, so on a screen 2240 high the content becomes 2340 high and
        // extends past the bottom edge.
        lp.height = ScreenUtils.getScreenHeight(AppConfig.instance) + 100
        popupContentView.layoutParams = lp
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        val d: Dialog? = dialog
        if (d != null) {
            val dialogWindow: Window? = d.window
            // The !! throws a NullPointerException when the dialog exists but has no window.
            val attributes = dialogWindow?.attributes!!
            attributes.dimAmount = 0.7f
            d.window?.attributes = attributes
            // dimAmount only takes effect while FLAG_DIM_BEHIND is set on the window.
            d.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // bind returns null when contentView is not a data-binding layout, and then no text or
        // listeners are set.
        DataBindingUtil.bind<DialogWithdrawSuccessNewBinding>(contentView)?.let { binding ->
            Log.e("devlog", "moneyTv:${binding.moneyTv}")
            // Concatenating a Float gives its default string form, so 10F shows "+10.0" and 1.5F
            // shows "+1.5".
            binding.moneyTv.text = "+" + money
            // payType 2 selects the zfb icon and every other value, including 0, selects the wx
            // icon, drawn at the start edge with intrinsic bounds.
            binding.typeTv.setCompoundDrawablesRelativeWithIntrinsicBounds (
                if (payType==2) R.mipmap.icon_success_zfb
                else R.mipmap.icon_success_wx,
                0,
                0,
                0
            )
            // subtitle is inserted into HTML after a line break, so any markup it contains is
            // rendered rather than shown as text.
            val spanned = Html.fromHtml("收到一个新的提现任务<br>${subtitle}")
            binding.subtitleTv.text = spanned
            binding.hintTv.text = hint
            binding.cancelTv.setOnClickListener {
                onCancelClicked(it)
            }
            binding.confirmTv.setOnClickListener {
                onConfirmClicked(it)
            }
        }
    }

    private fun onConfirmClicked(it: View) {
        dismiss()
        callback.invoke(1)
    }

    private fun onCancelClicked(it: View) {
        dismiss()
        callback.invoke(0)
    }
}

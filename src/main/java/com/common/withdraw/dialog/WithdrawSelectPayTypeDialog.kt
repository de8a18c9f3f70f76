/*
 * A centered popup where the user picks WeChat or Alipay for the payout or declines it. The choice
 * goes back through callback as 1 for WeChat, 2 for Alipay or 0 for none, and the popup is
 * dismissed before callback runs. Alipay is selected when the popup opens, and each tap on a
 * channel moves the selection and the matching icon to it.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.View

import androidx.databinding.DataBindingUtil

import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSelectPayTypeCommonBinding
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class WithdrawSelectPayTypeDialog(
    activity: Activity,
    amount: Double,
    private val callback: (Int) -> Unit,
) : CenterPopupView(activity) {

    /**
     * Starts at 2, matching Alipay being preselected in onCreate.
     */
    var payType = 2

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_select_pay_type_common
    }

    fun setChecked(checked: Boolean) {

    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("gaohua", "onDestroy---")
    }

    override fun onDismiss() {
        super.onDismiss()
        Log.e("gaohua", "onDismiss---")
    }

    override fun onCreate() {
        super.onCreate()
        //获取Binding对象
        val binding = DataBindingUtil.bind<DialogWithdrawSelectPayTypeCommonBinding>(contentView)

        binding?.run {
            // Declining reports 0 without looking at the current selection.
            ivNoPay.setOnClickListener {
                dismiss()
                callback.invoke(0)
            }

            // The final initial state has Alipay selected and WeChat not, with the Alipay icon
            // shown; the WeChat icon keeps its layout visibility until a channel is tapped.
            ivWechat.setSelected(true)

            ivAlipay.setSelected(true)
            ivWechat.setSelected(false)
            ivAlipayIcon.setVisibility(View.VISIBLE)

            ivWechat.setOnClickListener {
                payType = 1

                ivWechat.setSelected(true)
                ivAlipay.setSelected(false)
                ivWechatIcon.setVisibility(View.VISIBLE)
                ivAlipayIcon.setVisibility(View.GONE)
            }
            ivAlipay.setOnClickListener {
                payType = 2

                ivAlipay.setSelected(true)
                ivWechat.setSelected(false)
                ivAlipayIcon.setVisibility(View.VISIBLE)
                ivWechatIcon.setVisibility(View.GONE)
            }
            // Type 2 reports 2 and any other value reports 1, so only these two values reach the
            // callback from confirm.
            ivConfirm.setOnClickListener {
                if (payType == 2) {
                    dismiss()
                    callback.invoke(2)
                } else {
                    dismiss()
                    callback.invoke(1)
                }
            }
        }
    }
}

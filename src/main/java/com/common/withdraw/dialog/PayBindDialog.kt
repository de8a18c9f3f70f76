/*
 * A centered XPopup telling the user that the payout account for payType is not bound. Type 2
 * shows the Alipay icon and text, and any other value shows WeChat. The popup is as wide as the
 * screen. The confirm button runs onConfirm if one is set, the other button hands payType back
 * through callback, and both then dismiss.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity

import androidx.databinding.DataBindingUtil

import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawBindPayBinding
import com.garrilix.common.app.AppConfig
import com.lxj.xpopup.core.CenterPopupView

import unnamed.ScreenUtils

@SuppressLint("ViewConstructor")
class PayBindDialog(
    activity: Activity,
    private val payType: Int,
    private val callback: (Int) -> Unit,
    private val onConfirm: (() -> Unit)? = null
) : CenterPopupView(activity) {


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_bind_pay
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(AppConfig.instance)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        //获取Binding对象
        val binding = DataBindingUtil.bind<DialogWithdrawBindPayBinding>(contentView)

        // If the content view has no data binding, bind returns null and no text or click handling
        // is set.
        binding?.run {

            ivIcon.setImageResource(if (payType == 2) R.mipmap.withdraw_zfb else R.mipmap.withdraw_wx)

            tvTitle.text = "${if (payType == 2) "支付宝" else "微信"}打款失败"
            tvContent.text = "你的账号当前还未绑定${if (payType == 2) "支付宝" else "微信"} \n绑定成功后方可提现～"

            tvConfirm.setOnClickListener {
                onConfirm?.invoke()
                dismiss()
            }
            tvCallback.setOnClickListener {
                callback.invoke(payType)
                dismiss()
            }
        }
    }
}

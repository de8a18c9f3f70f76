/*
 * Shows a centered dialog with the withdrawn amount, as wide as the screen and dimming what lies
 * behind it. onCreate sets the dim, binds the layout and resizes the amount text by its length.
 * Close and continue both dismiss, continue then calls callback, and onDismiss calls
 * dismissCallback on every dismissal.
 */
package com.garrilix.common_ui.dialog

import android.app.Activity
import android.view.ViewGroup
import android.view.WindowManager

import androidx.databinding.DataBindingUtil

import com.garrilix.common.app.AppConfig
import com.garrilix.common_ui.R
import com.garrilix.common_ui.databinding.DialogWithdrawRedResultBinding
import com.lxj.xpopup.core.CenterPopupView

import unnamed.ScreenUtils
import unnamed.click

open class WithdrawRedResultDialog(
    activity: Activity,
    private val money: String,
    private val callback: () -> Unit,
    private val dismissCallback: () -> Unit
) : CenterPopupView(activity) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_red_result
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(AppConfig.instance)
    }

    override fun onCreate() {
        super.onCreate()
        // Dims the window behind the popup to 0.7.
        if (dialog != null) {
            val params = dialog.window?.attributes
            params!!.dimAmount = 0.7f
            dialog.window?.attributes = params
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        // If binding returns null, the amount, sizes and click handlers are all left unset.
        val binding: DialogWithdrawRedResultBinding? = DataBindingUtil.bind(contentView)
        binding?.apply {
            moneyTv.text = money
            // An amount longer than four characters, such as "12.50", gets 40sp text, a 30dp top
            // margin and no lift; "8.8" gets 63sp, 14dp and the description raised 6dp.
            descTv.translationY = -ScreenUtils.dpToPx(
                context, if (money.length > 4) 0f else 6f
            ).toFloat()
            moneyTv.textSize = if (money.length > 4) 40f else 63f
            (moneyTv.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = ScreenUtils.dpToPx(context, if (money.length > 4) 30f else 14f)
                moneyTv.layoutParams = this
            }

            closeIv.click {
                dismiss()
            }

            // Because of dismiss, dismissCallback runs through onDismiss as well as callback here.
            continueTv.click {
                dismiss()
                callback.invoke()
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        dismissCallback.invoke()
    }
}

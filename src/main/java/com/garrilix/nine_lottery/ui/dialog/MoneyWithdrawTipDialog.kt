/*
 * Shows a centered popup with two integer values and a continue button. Its constructor is
 * private, so callers must go through show(). show() ignores a null activity, closes a previous
 * popup that is still showing, and builds a new one. Back press and outside touches cannot close
 * it, so in this code only the button does. The button runs onContinue and then dismisses. The
 * companion's currentDialog is shared by every call and holds the latest popup.
 */
package com.garrilix.nine_lottery.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import androidx.databinding.DataBindingUtil
import com.garrilix.nine_lottery.R
import com.garrilix.nine_lottery.databinding.DialogMoneyWithdrawTipBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import unnamed.LogUtils
import unnamed.ScreenUtils

/**
 * 提现弹窗
 */
@SuppressLint("ViewConstructor")
class MoneyWithdrawTipDialog private constructor(
    activity: Activity,
    private val firstValue: Int?,
    private val secondValue: Int?,
    private val onContinue: (() -> Unit)?
) : CenterPopupView(activity) {

    private var binding: DialogMoneyWithdrawTipBinding? = null

    override fun getImplLayoutId() = R.layout.dialog_money_withdraw_tip

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            handler = ContinueHandler()
            this.firstValue = this@MoneyWithdrawTipDialog.firstValue
            this.secondValue = this@MoneyWithdrawTipDialog.secondValue
        }
    }

    inner class ContinueHandler {
        fun onClick() {
            LogUtils.i(TAG, "continue_take_red")
            // The callback runs before dismiss() closes the dialog.
            onContinue?.invoke()
            dismiss()
        }
    }

    companion object {

        /**
         * This field is not cleared on dismiss. It keeps the last popup until the next show()
         * replaces it.
         */
        private var currentDialog: BasePopupView? = null

        private val TAG = this::class.simpleName

        fun show(
            activity: Activity?,
            firstValue: Int?,
            secondValue: Int?,
            onContinue: (() -> Unit)?
        ) {
            if (activity == null) {
                return
            }
            // An earlier dialog that is still showing is dismissed before its reference is replaced.
            currentDialog?.run {
                if (isShow()) {
                    currentDialog?.dismiss()
                }
            }
            // The popup is kept after dismiss because isDestroyOnDismiss is false. The width is
            // capped at the screen width minus 40 dp, so a 1080 px screen at 3x density gives 960
            // px.
            currentDialog = XPopup.Builder(activity)
                .isDestroyOnDismiss(false)
                .dismissOnBackPressed(false)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .shadowBgColor(Color.parseColor("#B3000000"))
                .maxWidth(ScreenUtils.getScreenWidth(activity) - ScreenUtils.dp2px(activity, 40f))
                .asCustom(MoneyWithdrawTipDialog(activity, firstValue, secondValue) {
                    onContinue?.invoke()
                })
                .apply { show() }
        }
    }
}

/*
 * Shows a full-screen centered result popup whose continue button icon and result code depend on
 * type. The caller must set type and onResult before the popup is created, because reading an
 * unset lateinit onResult throws. onCreate dims the window, binds the layout, labels the button,
 * loads a bottom ad and wires both buttons. Each button calls onResult and then dismisses. The
 * close button passes 0. The continue button passes 1 when type is 0 or 2, and 2 when type is 1.
 */
package com.garrilix.nine_lottery.ui.dialog

import android.annotation.SuppressLint
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.base.dialog.BaseCenterPopup
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.BottomADParam
import com.garrilix.nine_lottery.R
import com.garrilix.nine_lottery.databinding.DialogNineLotteryResultBinding
import unnamed.EventReporter
import unnamed.ScreenUtils

@SuppressLint("ViewConstructor")
class NineLotteryResultDialog : BaseCenterPopup() {
    /**
     * Only 0, 1 and 2 are handled. Any other value leaves the layout's own icons on the button,
     * and continue then only dismisses without calling onResult.
     */
    var type = 0
    lateinit var onResult: (Int) -> Unit

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(AppConfig.instance)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_nine_lottery_result
    }

    override fun initPopupContent() {
        super.initPopupContent()
        val layoutParams = popupContentView.layoutParams
        // The content is made 100 px taller than the screen, so a 2340 px screen gives 2440 px.
        layoutParams.height = ScreenUtils.getScreenHeight(AppConfig.instance) + 100
        popupContentView.layoutParams = layoutParams
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        dialog?.apply {
            val attributes: WindowManager.LayoutParams? = window?.attributes
            // A dim amount of 0.7 takes effect together with the FLAG_DIM_BEHIND flag added below.
            attributes!!.dimAmount = 0.7f
            window?.attributes = attributes
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        setBackgroundColor(context.resources.getColor(R.color.color2190A0))
        val bind = DataBindingUtil.bind<DialogNineLotteryResultBinding>(contentView)
        bind?.apply {
            continueButton.text = "继续抽奖"
            when (type) {
                0 -> {
                    continueButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.mipmap.icon_samll_ad, 0, 0, 0
                    )
                }

                1 -> {
                    continueButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                }

                2 -> {
                    continueButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.mipmap.icon_samll_ad, 0, 0, 0
                    )
                }
            }

            // The ad label is built from the button text set above, so it reads "九宫格-继续抽奖".
            showBottomAd(adContainer, BottomADParam(true, "九宫格-${continueButton.text}", ""))
            closeView.setOnClickListener {
                onResult.invoke(0)
                dismiss()
            }
            // onResult is called before dismiss(), so the caller gets the result while the popup
            // is still attached.
            continueButton.setOnClickListener {
                when (type) {
                    0 -> {
                        onResult.invoke(1)
                    }

                    1 -> {
                        onResult.invoke(2)
                    }

                    2 -> {
                        onResult.invoke(1)
                    }
                }
                dismiss()
            }
        }
        // onDismiss() reports the same event name.
        EventReporter.getInstance().report(AppConfig.instance, "ctxtq_lose_view")
    }

    override fun onDismiss() {
        super.onDismiss()
        EventReporter.getInstance().report(AppConfig.instance, "ctxtq_lose_view")
    }
}

/*
 * Shows a full-screen payout dialog whose colors and icons depend on type, whose amount counts up
 * from zero in a NumberFlipView, and which may host an ad at the bottom. onCreate applies setType,
 * fills the texts, wires the two buttons and loads the ad when allowed. The close and main button
 * handlers clear notifyOnDismiss before invoking callback with 0 or 1 and dismissing, so onDismiss
 * reports 2 only when the dialog is closed some other way.
 */
package com.garrilix.common_ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.base.dialog.BaseFullPopupView
import com.garrilix.common.app.AppConfig
import com.garrilix.common.widget.NumberFlipView
import com.garrilix.common_ui.R

import unnamed.AdConfig
import unnamed.ClickGuard

/**
 * 打款成功弹窗
 * @param amount 打款金额
 * @param type 1：微信样式，其他：支付宝样式
 * @param desc 打款提示
 * @param showAd 是否展示弹窗广告
 * @param callback 0：点击关闭，1：点击按钮，2：其他方式关闭
 */
@SuppressLint("ViewConstructor")
class MakePaymentDialog(
    context: Context,
    private val amount: String,
    private val type: Int = 0,
    private val desc: String = "",
    private val moduleType: String,
    private val showAd: Boolean,
    //btnType  -1：审核中
    private val btnType: Int? = 1,
    private val btnText: String = "",
    private val hideClose: Boolean? = false,
    private var callback: (type: Int) -> Unit
) : BaseFullPopupView(context) {

    /**
     * Read in onDismiss; a button handler sets it to false so its own result is not followed by a
     * 2.
     */
    private var notifyOnDismiss = true
    private var successText = "你已获得打款"
    private var titleIconRes = R.mipmap.icon_make_payment_title

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_common_make_payment
    }

    /**
     * Only 1 gets the green style; every other value, including the default 0, gets the blue
     * style.
     */
    private fun setType(type: Int) {
        if (type == 1) {
            findViewById<ShapeConstraintLayout>(R.id.subContentLay).shapeDrawableBuilder.apply {
                setSolidColor(Color.parseColor("#38C622"))
                setStrokeColor(Color.parseColor("#128400"))
                intoBackground()
            }
            findViewById<ShapeTextView>(R.id.openIv).shapeDrawableBuilder.apply {
                setSolidColor(Color.parseColor("#38C622"))
                intoBackground()
            }
            findViewById<TextView>(R.id.layTitleTv).setTextColor(Color.parseColor("#38C622"))
            findViewById<ImageView>(R.id.layTitleIv).setImageResource(R.mipmap.icon_wx_big)
            findViewById<NumberFlipView>(R.id.layAmountTv).setCharDefaultBackground(R.drawable.bg_ff17aa33_radius_6)
        } else {
            findViewById<ShapeConstraintLayout>(R.id.subContentLay).shapeDrawableBuilder.apply {
                setSolidColor(Color.parseColor("#1576FB"))
                setStrokeColor(Color.parseColor("#0055A5"))
                intoBackground()
            }
            findViewById<ShapeTextView>(R.id.openIv).shapeDrawableBuilder.apply {
                setSolidColor(Color.parseColor("#1576FB"))
                intoBackground()
            }
            findViewById<TextView>(R.id.layTitleTv).setTextColor(Color.parseColor("#1A8EFB"))
            findViewById<ImageView>(R.id.layTitleIv).setImageResource(R.mipmap.icon_zhifubao)
            findViewById<NumberFlipView>(R.id.layAmountTv).setCharDefaultBackground(R.drawable.bg_ff55adff_radius_6)
        }
    }

    @SuppressLint("CutPasteId")
    override fun onCreate() {
        super.onCreate()
        setType(type)
        val titleView = findViewById<ImageView>(R.id.titleView)
        val layTitleTv = findViewById<TextView>(R.id.layTitleTv)
        val openIv = findViewById<TextView>(R.id.openIv)
        val descTv = findViewById<TextView>(R.id.descTv)
        val closeIv = findViewById<View>(R.id.closeIv)
        val guideAnim: LottieAnimationView = findViewById(R.id.guide_anim)
        // The title set here is replaced below when btnType is -1.
        layTitleTv.text = successText
        titleView.setImageResource(titleIconRes)
        Log.e("dev_user","btnType:$btnType")
        // Only -1 hides the guide animation and uses btnText on the button; for any other btnType,
        // null included, btnText is not shown.
        if (btnType == -1) {
            guideAnim.visibility = View.GONE
            openIv.text = btnText
            layTitleTv.text = "请联系客服审核"
        }
        // A null hideClose shows the close button, the same as false.
        closeIv.visibility = if (hideClose == true) View.GONE else View.VISIBLE
        //金额从0翻动显示
        val layAmountTv = findViewById<NumberFlipView>(R.id.layAmountTv)
        // An amount that does not parse as a number counts up to 0.
        val value = amount.toFloatOrNull() ?: 0f
        //步长随金额增大，使翻动次数保持在30次以内
        var step = 0.05f
        // Raises step until fewer than 30 steps fit: 1.2 keeps 0.05 (24 steps), 10 stops at 1.05
        // (about 9.5) and 50 at 2.05 (about 24.4); zero or negative amounts keep 0.05.
        while (value / step >= 30f) {
            step += 1f
        }
        // Whole amounts of 100 or more lose their decimals: 150 shows as 150, while 99 and 150.5
        // keep two decimals.
        val format = if (value >= 100f && value - value.toInt() == 0f) {
            "%.0f"
        } else {
            "%.2f"
        }
        if (amount.split(".").size >= 2) {
            layAmountTv.setText(0f, value, 1000L, step, format)
        } else {
            layAmountTv.setText(0f, value, 1000L, step, format)
        }

        closeIv.setOnClickListener {
            notifyOnDismiss = false
            callback.invoke(0)
            dismiss()
        }
        openIv.setOnClickListener {
            // When isValidClick returns false the tap is ignored and the dialog stays open.
            if (ClickGuard.isValidClick()) {
                notifyOnDismiss = false
                callback.invoke(1)
                dismiss()
            }
        }
        // An empty desc hides the description line instead of leaving a blank one.
        if (TextUtils.isEmpty(desc)) {
            descTv.visibility = View.GONE
        } else {
            descTv.visibility = View.VISIBLE
            descTv.text = desc
        }

        // The ad needs both the caller's showAd and the AdConfig switch.
        if (showAd && AdConfig.isDialog_bottom_ad_switch()) {
            loadAd(rootView)
        }
    }

    override fun getPopupWidth(): Int {
        return 0
    }

    override fun getPopupHeight(): Int {
        return 0
    }

    override fun onDismiss() {
        super.onDismiss()
        if (notifyOnDismiss) callback.invoke(2)
    }

    private fun loadAd(parentView: View) {
        // Returns quietly when the layout has no adContainerFly view.
        val adContainer = parentView.findViewById<FrameLayout?>(R.id.adContainerFly) ?: return

        // INVISIBLE keeps the container's space in the layout, unlike GONE.
        if (AppConfig.instance.isAdHidden()) {
            adContainer.visibility = View.INVISIBLE
            return
        }
        // AdPresenter is given an Activity, so with any other context no ad is shown.
        if (context is Activity) {
            AdPresenter.getInstance(context as Activity).apply {
                // show is called on the presenter that apply returns, right after load.
                load(true, moduleType, "")
            }.show(context as Activity, adContainer)
        }
    }

    /**
     * The click handlers read callback when tapped, so a replacement also covers taps made after
     * this call; returns this for chaining.
     */
    fun setCallback(action: (type: Int) -> Unit): MakePaymentDialog {
        this.callback = action
        return this
    }
}

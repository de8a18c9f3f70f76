/*
 * A centre popup made through Build: the builder keeps the style type and the callback, and build
 * passes them, with the amount and the video counts, to the private constructor. onCreate fills in
 * the message, colours the go button by type and wires both buttons to dismiss the popup and
 * report a result.
 */
package com.garrilix.feed.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.widget.TextView
import com.garrilix.feed.R
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

/** Tells how many task videos remain before [money] can be withdrawn; "go" reports 1, close 0. */
@SuppressLint("ViewConstructor")
class WithdrawTaskDialog private constructor(
    activity: Activity,
    private val type: Int,
    private val money: String,
    private val dayVideo: Int,
    private val needVideo: Int,
    private val callback: (Int) -> Unit,
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_withdraw_task

    override fun onCreate() {
        super.onCreate()
        // The remaining count is needVideo minus dayVideo; needVideo 10 and dayVideo 3 give
        // 再看7个视频即可提现…元 and 今日已看3/10.
        contentView.findViewById<TextView>(R.id.tv_content).text =
            "再看${needVideo - dayVideo}个视频即可提现${money}元\n今日已看$dayVideo/$needVideo"
        val go = contentView.findViewById<TextView>(R.id.tv_go)
        // Type 0 is the Alipay style, any other the WeChat style.
        go.setBackgroundColor(if (type == 0) Color.parseColor("#1677FF") else Color.parseColor("#07C160"))
        go.setOnClickListener {
            // Dismissing first means the callback runs while this popup is already closing.
            dismiss()
            callback(1)
        }
        contentView.findViewById<TextView>(R.id.tv_close).setOnClickListener {
            dismiss()
            callback(0)
        }
    }

    class Build {
        /**
         * If left unset, the type is 1 (the WeChat colour) and the callback does nothing.
         */
        private var type = 1
        private var callback: (Int) -> Unit = {}

        fun setType(type: Int) = apply { this.type = type }

        fun setCallback(callback: (Int) -> Unit) = apply { this.callback = callback }

        /**
         * This only makes the popup; the caller still has to call show on it.
         */
        fun build(activity: Activity, money: String, dayVideo: Int, needVideo: Int): BasePopupView =
            WithdrawTaskDialog(activity, type, money, dayVideo, needVideo, callback)
    }
}

package com.garrilix.common.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import com.garrilix.common.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import unnamed.AppConfigHolder

/** Tells the user an ad is coming, for the config's guoduye_time seconds, then runs [callback]. */
@SuppressLint("ViewConstructor")
class ADTransitionDialog(activity: Activity, private val callback: () -> Unit) : CenterPopupView(activity) {
    private val handler = Handler(Looper.getMainLooper())

    override fun getImplLayoutId(): Int = R.layout.dialog_ad_transition

    override fun onShow() {
        super.onShow()
        val seconds = AppConfigHolder.config.guoduye_time ?: 0f
        handler.postDelayed({
            dismiss()
            callback()
        }, (seconds * 1000).toLong())
    }

    override fun onDismiss() {
        super.onDismiss()
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity?, callback: () -> Unit) = show(activity, null, callback)

        /** Shows the dialog, with [tip] in place of its default text when given. */
        @JvmStatic
        fun show(activity: Activity?, tip: String?, callback: () -> Unit) {
            if (activity == null) return
            val dialog = ADTransitionDialog(activity, callback)
            XPopup.Builder(activity).asCustom(dialog).show()
            if (tip != null) dialog.findViewById<TextView>(R.id.tv_tip)?.text = tip
        }
    }
}

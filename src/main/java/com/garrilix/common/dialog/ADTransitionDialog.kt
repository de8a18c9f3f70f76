/*
 * show builds the dialog, stores the optional text and opens it with XPopup; onCreate applies the
 * text, onShow starts a main-thread timer, and the timer dismisses the dialog and then runs the
 * callback.
 */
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
    private var text: String? = null

    companion object {
        /** Shows the dialog, with [text] in place of the usual tip when given. */
        @JvmStatic
        @JvmOverloads
        fun show(activity: Activity?, text: String? = null, callback: () -> Unit) {
            if (activity == null) return
            val dialog = ADTransitionDialog(activity, callback).also { it.text = text }
            // Back presses and outside taps are disabled, so the user cannot close it before the
            // timer ends.
            XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(dialog).show()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_ad_transition

    override fun onCreate() {
        super.onCreate()
        text?.let { findViewById<TextView>(R.id.tv_tip).text = it }
    }

    override fun onShow() {
        super.onShow()
        // A missing guoduye_time counts as 0, so the callback runs on the next main-loop pass; a
        // value of 1.5 gives 1500 ms.
        val seconds = AppConfigHolder.config.guoduye_time ?: 0f
        handler.postDelayed({
            dismiss()
            callback()
        }, (seconds * 1000).toLong())
    }

    override fun onDismiss() {
        super.onDismiss()
        // Pending posts are removed here, so if the dialog closes before the timer ends, the
        // callback never runs.
        handler.removeCallbacksAndMessages(null)
    }
}

/*
 * Plays a short fly-up of the won amount in an XPopup popup. show guards the activity and builds
 * the popup, and onShow starts the animation, whose end action runs the callback and closes the
 * popup; the withdraw button closes it early.
 */
package com.garrilix.feed.chat_group.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.feed.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.PositionPopupView

/**
 * A taken red arriving: "+amount" flies from the middle up to the money bar at [topPadding], then
 * [onFinished] runs and the popup closes; its withdraw button runs [onWithdraw].
 */
@SuppressLint("ViewConstructor")
class ChatGroupRedArrivedDialog(
    activity: Activity,
    private val getMoney: String,
    private val topPadding: Int,
    private val onFinished: () -> Unit,
    private val onWithdraw: () -> Unit,
) : PositionPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.chat_group_dialog_red_arrived

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.tv_withdraw).setOnClickListener {
            dismiss()
            onWithdraw()
        }
    }

    override fun onShow() {
        super.onShow()
        val amount = findViewById<TextView>(R.id.tv_get_money)
        amount.text = "+$getMoney"
        // translationY moves the text's top to topPadding: top 900 and topPadding 120 give -780.
        // The text fades to 0.2 over 1200 ms.
        amount.animate().translationY((topPadding - amount.top).toFloat()).alpha(0.2f).setDuration(ANIMATION_MS)
            .withEndAction {
                onFinished()
                dismiss()
            }
    }

    companion object {
        private const val ANIMATION_MS = 1200L

        /** [money] is the balance before the red; the refreshed money bar shows the new one. */
        @JvmStatic
        fun show(activity: Activity?, money: String, getMoney: String, topPadding: Int, onFinished: () -> Unit, onWithdraw: () -> Unit) {
            // A null or finishing activity gets no popup.
            if (activity == null || activity.isFinishing) return
            // Outside taps do not close it, so only the animation's end or the withdraw button
            // does.
            XPopup.Builder(activity).dismissOnTouchOutside(false)
                .asCustom(ChatGroupRedArrivedDialog(activity, getMoney, topPadding, onFinished, onWithdraw)).show()
        }
    }
}

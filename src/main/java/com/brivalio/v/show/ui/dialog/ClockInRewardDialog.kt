/*
 * A center popup that shows the gold paid, so "5" reads "+5 金币", and closes on its OK button; it
 * takes no other action.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.brivalio.v.show.R
import com.lxj.xpopup.core.CenterPopupView

/** Shows the gold that claiming a clock-in day paid. */
@SuppressLint("ViewConstructor")
class ClockInRewardDialog(activity: Activity, private val gold: String) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_clock_in_reward

    override fun onCreate() {
        super.onCreate()
        contentView.findViewById<TextView>(R.id.tv_reward_gold).text = "+$gold 金币"
        contentView.findViewById<TextView>(R.id.tv_reward_ok).setOnClickListener { dismiss() }
    }
}

/*
 * A center popup whose layout's WebView loads the rules page; the OK button only dismisses it.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.webkit.WebView
import android.widget.TextView
import com.brivalio.v.show.R
import com.lxj.xpopup.core.CenterPopupView

/** The clock-in rules, a web page at [rulesUrl]. */
@SuppressLint("ViewConstructor")
class ClockInTipsDialog(activity: Activity, private val rulesUrl: String) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_clock_in_tips

    override fun onCreate() {
        super.onCreate()
        // The page is fetched when the popup is built in onCreate, not when the dialog object is
        // constructed.
        contentView.findViewById<WebView>(R.id.web_tips).loadUrl(rulesUrl)
        contentView.findViewById<TextView>(R.id.tv_tips_ok).setOnClickListener { dismiss() }
    }
}

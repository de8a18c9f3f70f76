// Plain stand-in for the ad SDK's page popup / feed ad, which is not rebuilt here: show() puts a
// labelled placeholder in the page's ad container.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

class PopupAdPresenter(activity: Activity) {
    private var pageName = ""

    fun setPageInfo(page: Int, name: String) {
        pageName = name
    }

    fun show(container: ViewGroup, activity: Activity) {
        container.removeAllViews()
        container.addView(TextView(activity).apply {
            text = "广告 $pageName"
            gravity = Gravity.CENTER
        }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
}

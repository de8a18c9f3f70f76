// Plain stand-in for the ad SDK's banner / native ad, which is not rebuilt here: show() puts a
// labelled placeholder where the ad would go.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

class AdPresenter private constructor() {
    private var moduleType = ""

    fun load(preload: Boolean, moduleType: String, extra: String) {
        this.moduleType = moduleType
    }

    fun show(activity: Activity, container: FrameLayout) {
        container.removeAllViews()
        container.addView(TextView(activity).apply {
            text = "广告 $moduleType"
            gravity = Gravity.CENTER
        }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
    }

    companion object {
        @JvmStatic
        fun getInstance(activity: Activity) = AdPresenter()
    }
}

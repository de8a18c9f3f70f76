// Plain stand-in for the ad SDK's feed (native) ad, which is not rebuilt here: showBanner() puts a
// labelled placeholder where the banner would go.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

class FeedAdPresenter private constructor() {
    private var scene = ""

    fun setConfig(preload: Boolean, scene: String, extra: String) {
        this.scene = scene
    }

    fun showBanner(activity: Activity, container: ViewGroup) {
        container.removeAllViews()
        container.addView(TextView(activity).apply {
            text = "广告 $scene"
            gravity = Gravity.CENTER
        }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    companion object {
        @JvmStatic
        fun getInstance(activity: Activity) = FeedAdPresenter()
    }
}

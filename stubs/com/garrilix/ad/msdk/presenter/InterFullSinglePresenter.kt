// Plain stand-in for the ad SDK's interstitial, which is not rebuilt here: an interstitial is shown
// and closed at once, so the page goes on.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log

/** Hears an interstitial shown by [InterFullSinglePresenter.showAd]. */
interface InterFullListener {
    fun onAdShow()

    fun onAdClose()

    fun onAdError()
}

class InterFullSinglePresenter private constructor() {
    companion object {
        private val presenter = InterFullSinglePresenter()

        @JvmStatic
        fun getInstance(activity: Activity): InterFullSinglePresenter = presenter
    }

    fun showInterFull(from: Int, activity: Activity) {
        Log.i("Ads", "interstitial $from shown and closed")
    }

    fun showAd(from: Int, listener: InterFullListener?, activity: Activity) {
        showInterFull(from, activity)
        listener?.onAdShow()
        Handler(Looper.getMainLooper()).post { listener?.onAdClose() }
    }
}

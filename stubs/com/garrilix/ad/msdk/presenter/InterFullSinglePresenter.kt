// Plain stand-in for the ad SDK's interstitial, which is not rebuilt here: an interstitial is shown
// and closed at once, so the page goes on.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.util.Log

class InterFullSinglePresenter private constructor() {
    companion object {
        private val presenter = InterFullSinglePresenter()

        @JvmStatic
        fun getInstance(activity: Activity): InterFullSinglePresenter = presenter
    }

    fun showInterFull(from: Int, activity: Activity) {
        Log.i("Ads", "interstitial $from shown and closed")
    }
}

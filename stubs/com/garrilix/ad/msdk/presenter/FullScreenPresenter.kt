// Plain stand-in for the ad SDK's full-screen video, which is not rebuilt here: showAd() shows the
// ad and closes it at once, so flows go on.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.Handler
import android.os.Looper
import unnamed.FullScreenAdListener

class FullScreenPresenter private constructor() {
    companion object {
        private val presenter = FullScreenPresenter()

        @JvmStatic
        fun get(activity: Activity): FullScreenPresenter = presenter
    }

    fun showAd(adId: Int, listener: FullScreenAdListener, activity: Activity) {
        Handler(Looper.getMainLooper()).post {
            listener.onAdShow()
            listener.onAdClose()
        }
    }
}

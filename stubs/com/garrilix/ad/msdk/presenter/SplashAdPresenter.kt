// Plain stand-in for the ad SDK's splash ad, which is not rebuilt here: show() reports the ad shown
// and closed at once, so the splash goes on to its next page.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import unnamed.AdDismissListener
import unnamed.SplashAd

class SplashAdPresenter(
    private val activity: Activity,
    private val container: FrameLayout,
    private val listener: AdDismissListener,
    private val skipView: TextView,
) : SplashAd {

    override fun show() {
        Handler(Looper.getMainLooper()).post {
            listener.onProgressDone()
            listener.onAdDismiss()
        }
    }

    override fun resume() {}

    override fun pause() {}

    override fun stop() {}
}

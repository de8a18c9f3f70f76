// Plain stand-in for the ad SDK's full-screen reward video, which is not rebuilt here: show() plays a
// video that is watched to the end at once, reporting the reward and the close, so flows go on.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.Handler
import android.os.Looper

/** The slot a reward video is asked for: the ad position and the scene its reward reports. */
class AdSlot(val adPos: Int, val scene: Int)

interface RewardVideoListener {
    fun onReward(slot: AdSlot)

    fun onClose(slot: AdSlot)
}

class BestInterFullRewardAdPresenter private constructor() {
    companion object {
        private val presenter = BestInterFullRewardAdPresenter()

        @JvmStatic
        fun getInstance(activity: Activity): BestInterFullRewardAdPresenter = presenter
    }

    fun show(activity: Activity, slot: AdSlot, listener: RewardVideoListener) {
        Handler(Looper.getMainLooper()).post {
            listener.onReward(slot)
            listener.onClose(slot)
        }
    }
}

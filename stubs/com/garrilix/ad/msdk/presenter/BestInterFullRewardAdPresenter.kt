// Plain stand-in for the ad SDK's full-screen reward video, which is not rebuilt here: show() plays a
// video that is watched to the end at once; as the ad network does, its server reports the reward to
// the app's backend first, then the app hears of the reward and the close, so flows go on.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.garrilix.common.network.RequestHelper
import com.garrilix.common.network.mvvm.RequestManagerFailNewKT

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
        val watched = {
            listener.onReward(slot)
            listener.onClose(slot)
        }
        RequestHelper.post("api/ad/reward", mapOf("ad_pos" to slot.adPos, "event" to slot.scene), Any::class.java,
            RequestManagerFailNewKT<Any>({ watched() }, { watched() }))
    }
}

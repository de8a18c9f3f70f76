// Plain stand-in for the ad SDK's full reward video, which is not rebuilt here: the video is watched
// to the end at once and its reward is posted as FullRewardEvent, so flows go on.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.garrilix.common.event.FullRewardEvent
import org.greenrobot.eventbus.EventBus
import java.util.UUID

class RewardVideoPresenter private constructor() {
    companion object {
        private val presenter = RewardVideoPresenter()

        @JvmStatic
        fun getInstance(activity: Activity): RewardVideoPresenter = presenter
    }

    fun showRewardVideo(activity: Activity, adType: Int) {
        Handler(Looper.getMainLooper()).post { EventBus.getDefault().post(FullRewardEvent(adType, 2, UUID.randomUUID().toString())) }
    }
}

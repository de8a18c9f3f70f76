package unnamed

import android.app.Activity
import com.garrilix.ad.msdk.presenter.AdSlot
import com.garrilix.ad.msdk.presenter.RewardVideoListener

/** The older withdraw host's names for [AdRequest]. */
class RewardAdRequest(activity: Activity, adPos: Int = 5000) : AdRequest(activity, adPos) {
    fun setup(mode: Int, extra: String, extra2: String) = configure(mode, extra, extra2)

    fun setCallback(listener: RewardVideoListener?) = setListener(listener)

    fun params(): AdSlot = build()
}

/** The older withdraw host's name for [AdCallback]. */
class RewardAdListener(request: AdRequest) : AdCallback(request)

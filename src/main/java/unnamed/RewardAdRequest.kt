package unnamed

import android.app.Activity
import com.garrilix.ad.msdk.presenter.AdSlot

/** The older withdraw host's names for [AdRequest]. */
class RewardAdRequest(activity: Activity, adPos: Int = 5000) : AdRequest(activity, adPos) {
    fun setup(mode: Int, extra: String, extra2: String) = configure(mode, extra, extra2)

    fun params(): AdSlot = build()
}

/** The older withdraw host's name for [AdCallback]. */
class RewardAdListener(request: AdRequest) : AdCallback(request)

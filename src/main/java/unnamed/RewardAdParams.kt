package unnamed

import android.app.Activity
import com.garrilix.ad.msdk.presenter.AdSlot
import com.garrilix.ad.msdk.presenter.RewardVideoListener

/** The feed's names for [AdRequest]. */
class RewardAdParams(activity: Activity, adPos: Int) : AdRequest(activity, adPos) {
    var listener: RewardVideoListener?
        get() = rewardListener
        @JvmName("assignListener") set(value) = setListener(value)

    val adId: AdSlot get() = build()

    fun build(from: Int, extra: String, extra2: String) = configure(from, extra, extra2)
}

/** The feed's name for [AdCallback]. */
open class RewardAdCallback(params: AdRequest) : AdCallback(params)

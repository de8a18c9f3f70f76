package unnamed

import android.app.Activity
import com.garrilix.ad.msdk.presenter.AdSlot
import com.garrilix.ad.msdk.presenter.RewardVideoListener
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.event.DpRewardEvent
import org.greenrobot.eventbus.EventBus
import java.util.UUID

/** The older withdraw host's names for [AdRequest]. */
class RewardAdRequest(activity: Activity, adPos: Int = 5000) : AdRequest(activity, adPos) {
    fun setup(mode: Int, extra: String, extra2: String) = configure(mode, extra, extra2)

    fun params(): AdSlot = build()

    fun setParams(action: Int, extra: String, extra2: String) = configure(action, extra, extra2)

    /** The home page's listener of the reward's outcome. */
    var listener: RewardAdListener? = null
}

/** Hears the outcome of a [RewardAdRequest]'s video. */
interface RewardAdListener {
    fun onRewardGranted(goldBean: GoldBean?, adId: String)

    fun onRewardVerified(taskCode: String)
}

/**
 * Posts DpRewardEvent(ad position, action, reward id) once the video's reward is earned and tells the
 * request's listener; [onError] hears a video that could not be shown.
 */
abstract class AdErrorCallback(private val request: RewardAdRequest) : AdCallback(request) {
    abstract fun onError(errorCode: Int)

    override fun onReward(slot: AdSlot) {
        super.onReward(slot)
        val rewardId = UUID.randomUUID().toString()
        EventBus.getDefault().post(DpRewardEvent(slot.adPos, slot.scene, rewardId))
        request.listener?.onRewardGranted(null, rewardId)
        request.listener?.onRewardVerified(rewardId)
    }
}

package unnamed

import android.app.Activity
import com.garrilix.ad.msdk.presenter.AdSlot
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.event.WatchVideoEvent
import org.greenrobot.eventbus.EventBus

/** The red-envelope page's names for [AdRequest], with a [callback] told of failures. */
class RewardVideoRequest(activity: Activity, adType: Int) : AdRequest(activity, adType) {
    var callback: RewardVideoCallback? = null

    fun setParams(position: Int, taskId: String, did: String) = configure(position, taskId, did)
}

interface RewardVideoCallback {
    fun onReward(goldBean: GoldBean?, specialTips: String?)

    fun onFail(message: String?)
}

/** Posts WatchVideoEvent(position) once the video's reward is earned. */
abstract class RewardVideoAdListener(request: RewardVideoRequest) : AdCallback(request) {
    abstract fun onAdError(errorCode: Int)

    override fun onReward(slot: AdSlot) {
        EventBus.getDefault().post(WatchVideoEvent(slot.scene))
    }
}

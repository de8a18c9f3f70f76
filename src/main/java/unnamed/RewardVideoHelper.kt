package unnamed

import android.app.Activity
import com.garrilix.ad.msdk.presenter.AdSlot
import com.garrilix.ad.msdk.presenter.RewardVideoListener
import com.garrilix.common.event.DpRewardEvent
import org.greenrobot.eventbus.EventBus

/** A reward-video request of ad type [type] whose reward is posted as DpRewardEvent(type, position). */
class RewardVideoHelper(activity: Activity, type: Int) : AdRequest(activity, type) {
    init {
        setListener(object : RewardVideoListener {
            override fun onReward(slot: AdSlot) {
                EventBus.getDefault().post(DpRewardEvent(slot.adPos, slot.scene))
            }

            override fun onClose(slot: AdSlot) {}
        })
    }

    fun setRewardInfo(position: Int, extra: String, extra2: String) = configure(position, extra, extra2)
}

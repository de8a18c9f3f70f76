/*
 * Extends AdCallback and calls super first in both hooks. That way the reward events are posted
 * and the request's listener runs before the gold claim or the AdEndEvent.
 */
package unnamed

import com.garrilix.ad.msdk.presenter.AdSlot
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.event.AdEndEvent
import com.garrilix.common.network.RequestHelper
import com.garrilix.common.network.mvvm.RequestManagerFailNewKT
import org.greenrobot.eventbus.EventBus

/**
 * A reward ad of the draw: on the reward it claims the ad's gold from the backend for the request's
 * [GoldCallback]; on the close it posts AdEndEvent(ad id).
 */
class AdPresenterListener(private val request: AdRequest) : AdCallback(request) {
    override fun onReward(slot: AdSlot) {
        super.onReward(slot)
        // With no GoldCallback the claim is skipped, though the super call has already posted its
        // events.
        val callback = request.goldCallback ?: return
        RequestHelper.post("api/lottery/gold", mapOf("ad_id" to slot.scene), GoldBean::class.java,
            RequestManagerFailNewKT<GoldBean>({ if (it != null) callback.onSuccess(it, "ad") }, { callback.onFail(it.errorMsg) }))
    }

    override fun onClose(slot: AdSlot) {
        super.onClose(slot)
        EventBus.getDefault().post(AdEndEvent(slot.scene))
    }
}

/*
 * Builds an AdSlot from a fixed position and a mode, and carries the two callbacks that AdCallback
 * and AdPresenterListener read when the video pays out. setCallback routes one untyped argument to
 * goldCallback, rewardListener or both.
 */
package unnamed

import android.app.Activity
import com.garrilix.ad.msdk.presenter.AdSlot
import com.garrilix.ad.msdk.presenter.RewardVideoListener
import com.garrilix.common.event.EventMessage
import com.garrilix.common.event.RewardEvent
import org.greenrobot.eventbus.EventBus

/** A reward-video request: the ad position and the mode its reward reports back. */
open class AdRequest(val activity: Activity, private val adPos: Int) {
    var mode = 0
        private set
    var rewardListener: RewardVideoListener? = null
        private set

    /**
     * Only mode is kept; extra and extra2 are accepted and dropped.
     */
    fun configure(mode: Int, extra: String, extra2: String) {
        this.mode = mode
    }

    /**
     * Another name for configure, taking the same arguments.
     */
    fun setEvent(mode: Int, extra: String, extra2: String) = configure(mode, extra, extra2)

    fun setListener(listener: RewardVideoListener?) {
        rewardListener = listener
    }

    /** Where the gold of the ad's reward goes (see [AdPresenterListener]). */
    var goldCallback: GoldCallback? = null
        private set

    /** Takes a [GoldCallback], or the older host's [RewardVideoListener]; null clears both. */
    fun setCallback(callback: Any?) {
        goldCallback = callback as? GoldCallback
        // Example: a plain GoldCallback sets goldCallback and leaves rewardListener unchanged.
        // Null clears both. A RewardVideoListener sets rewardListener and clears goldCallback
        // unless it is also a GoldCallback.
        if (callback == null || callback is RewardVideoListener) setListener(callback as RewardVideoListener?)
    }

    /**
     * mode is read at build time, so configure must run first or the slot gets 0.
     */
    fun build(): AdSlot = AdSlot(adPos, mode)
}

/** Posts EventMessage(mode) and RewardEvent(position, mode) once the video's reward is earned. */
open class AdCallback(private val request: AdRequest) : RewardVideoListener {
    override fun onReward(slot: AdSlot) {
        EventBus.getDefault().post(EventMessage(slot.scene))
        EventBus.getDefault().post(RewardEvent(slot.adPos, slot.scene))
        request.rewardListener?.onReward(slot)
    }

    override fun onClose(slot: AdSlot) {
        request.rewardListener?.onClose(slot)
    }
}

/** The clock-in page's name for [AdCallback]. */
typealias AdListener = AdCallback

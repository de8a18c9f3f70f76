/*
 * Builds the content SDK's draw-video widget into a fragment container and controls its playback
 * by capping the widget fragment's lifecycle. Each show replaces the previous widget, relays the
 * feed's events to the host, and registers setPlaying with AdPlaybackManager so that pause and
 * resume there reach this feed. The host is read only when an event fires, so it may be attached
 * before or after show.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPWidget
import org.greenrobot.eventbus.EventBus

/**
 * Holds the content SDK's draw-video feed for the home page: made once the SDK has started (else
 * the start is asked for and DpInitEvent tells the page), played while the page and the ads allow.
 */
class DrawPagerHolder {
    private var host: RewardListener? = null
    private var widget: IDPWidget? = null
    private var manager: FragmentManager? = null

    fun attachHost(host: RewardListener) {
        this.host = host
    }

    fun show(manager: FragmentManager, containerId: Int) {
        if (!DPSdk.isStartSuccess()) {
            // Nothing is shown on this path, so show has to be called again once DpInitEvent
            // reports success.
            DPSdk.start { ok, _ -> EventBus.getDefault().post(DpInitEvent(ok)) }
            return
        }
        // Releases the old widget before its fragment is replaced, so a repeated show leaves only
        // one feed alive.
        widget?.destroy()
        val made = DPSdk.factory().createDraw(DPWidgetDrawParams.obtain().listener(object : IDPDrawListener() {
            override fun onDPRefreshFinish() { host?.onRewardPreload() }
            override fun onDPPageChange(position: Int) { host?.onSspTick() }
            override fun onDPVideoPlay(map: Map<String, Any>) { host?.onRewardFinished() }
            override fun onDPVideoPause(map: Map<String, Any>) { host?.onRewardStarted() }
        }))
        widget = made
        this.manager = manager
        // Commits at once, so the fragment is added before setPlaying looks for it, and doesn't
        // throw if the state was already saved.
        manager.beginTransaction().replace(containerId, made.getFragment()).commitNowAllowingStateLoss()
        // Only one player is kept, so the latest show gets the pause and resume calls.
        AdPlaybackManager.getInstance().player = { setPlaying(it) }
    }

    /** Plays or pauses the feed; it stays paused while the in-feed ads are paused. */
    fun setPlaying(play: Boolean) {
        val pager = getPager()?.takeIf { it.isAdded } ?: return
        // When play is true but the ads are paused, the result is STARTED and the video stays
        // paused; only play with no ad pause gives RESUMED.
        val state = if (play && !AdPlaybackManager.getInstance().paused) Lifecycle.State.RESUMED else Lifecycle.State.STARTED
        manager?.beginTransaction()?.setMaxLifecycle(pager, state)?.commitNowAllowingStateLoss()
    }

    fun getPager(): Fragment? = widget?.getFragment()
}

/*
 * Drives a RewardCircleView on a Robolectric activity through its status codes, moving the main
 * looper forward by hand, and checks which RewardListener callbacks it fires, recorded as strings
 * in one list.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.garrilix.common.bean.HomePageBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The home page's reward circle: what its status changes report to the page. */
@RunWith(RobolectricTestRunner::class)
class RewardCircleViewTest {
    /**
     * Both halves of the test share this list, so the second half's expectations rely on the first
     * half having recorded nothing.
     */
    private val heard = ArrayList<String>()
    private val listener = object : RewardListener {
        override fun onRewardFinished() {}
        override fun onRewardPreload() {}
        override fun onRewardStarted() {}
        override fun onSspTick() {}
        override fun onTaskRewardStart() { heard += "circle" }
        override fun onRedPacketReady() { heard += "claim" }
    }

    private fun circle(seconds: Int, circles: Int): RewardCircleView {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        return RewardCircleView(activity, listener).apply {
            initData(HomePageBean().apply { zqj_time = seconds; zqj_num = circles; zj_kai_guan = 1 })
        }
    }

    /**
     * Runs the main looper's tasks that fall due within millis of fake time, so the view's timed
     * steps happen without real waiting.
     */
    private fun idle(millis: Long) = ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS)

    @Test
    fun aResetStopsTheRunningCircleAndAClaimedRoundIsNotClaimedAgain() {
        val reset = circle(2, 3)
        reset.setStatus(1)
        idle(1_000)
        reset.setStatus(-1)
        // Three more seconds run past the two-second circle, so anything a still-running circle
        // reports when its time is up would show in heard.
        idle(3_000)
        assertEquals(emptyList<String>(), heard)

        // A full round claims itself once; marked claimed, it claims nothing more.
        val full = circle(1, 1)
        full.setStatus(1)
        idle(7_000)
        assertEquals(listOf("claim"), heard)
        full.setStatus(3)
        idle(7_000)
        assertEquals(listOf("claim"), heard)
    }
}

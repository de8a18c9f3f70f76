/*
 * Attaches MoneyWithdrawHelper to a bare activity, fragment and container, then feeds it progress
 * beans and checks both the entry it puts in the container and what tapping it shows. JUnit makes
 * a new instance for each test, so the init block gives every test its own activity and helper.
 */
package com.garrilix.nine_lottery

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.garrilix.common.bean.LotteryProgressBean
import com.garrilix.nine_lottery.helper.MoneyWithdrawHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The cash-payout entry that host pages embed: its progress and what a tap leads to. */
@RunWith(RobolectricTestRunner::class)
class MoneyWithdrawHelperTest {
    private val container: FrameLayout
    private val helper = MoneyWithdrawHelper()

    init {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = Fragment()
        activity.supportFragmentManager.beginTransaction().add(page, "page").commitNow()
        container = FrameLayout(activity)
        activity.setContentView(container)
        // The helper adds its entry as the container's first child, and the callback is ignored.
        helper.attachView(activity, page, container) { _, _ -> }
    }

    private fun entry(): View = container.getChildAt(0)

    /**
     * Collects texts depth-first in child order. Views that are neither text views nor groups add
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun videosStillToWatchShowTheProgressAndATipWithWhatIsLeft() {
        // With 1 of 3 videos watched, the entry reads 1/3 and the tip counts 3 - 1 = 2 videos
        // left. sy_dk_num adds 2 payouts left today.
        helper.updateProgress(LotteryProgressBean(video_num = 3, user_video_num = 1, sy_dk_num = 2))
        assertEquals(View.VISIBLE, entry().visibility)
        assertTrue(texts(entry()).contains("1/3"))

        entry().performClick()
        // Runs the work posted by the click, so the tip dialog exists.
        ShadowLooper.idleMainLooper()
        // The assertion messages print every collected text if a check fails.
        val tip = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(tip.toString(), tip.contains("再看 2 个视频即可打款"))
        assertTrue(tip.toString(), tip.contains("今日剩余打款机会 2 次"))
    }

    @Test
    fun noPayoutsLeftTodayOnlyToastsAndAPaidTaskHidesTheEntry() {
        // All videos are watched but sy_dk_num is 0, so a tap only shows a toast.
        helper.updateProgress(LotteryProgressBean(video_num = 3, user_video_num = 3, sy_dk_num = 0))
        entry().performClick()
        assertEquals("今日打款机会已用完，请明日再来！", ShadowToast.getTextOfLatestToast())

        // has_de_tx = 1 hides the entry even though videos remain.
        helper.updateProgress(LotteryProgressBean(has_de_tx = 1, video_num = 3))
        assertEquals(View.GONE, entry().visibility)
    }
}

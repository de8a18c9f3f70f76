/*
 * Signs a user in on the backend, opens the clock-in tab in MainActivity and walks the clock-in
 * button through its three states. The adapter row flagged isNow is read fresh on each check, so
 * its status can be followed from 0 (not clocked) through 1 (claimable) to 2 (claimed). Each step
 * waits with AppDriver.idleUntil until the button text changes, because the backend replies arrive
 * asynchronously.
 */
package com.brivalio.v.show.ui.fragment

import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.brivalio.v.show.AppDriver
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.ClockInAdapter
import com.garrilix.mvvm.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import unnamed.UserSession

@RunWith(RobolectricTestRunner::class)
class ClockInFragmentTest {

    private lateinit var backend: BackendServer
    private var host: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        backend = AppDriver.startBackend()
    }

    @After
    fun tearDown() {
        host?.destroy()
        backend.stop()
    }

    @Test
    fun clockingInThroughTheAdMakesTodayClaimableAndClaimingPaysTheBackendGold() {
        val user = backend.signIn("wechat", "wx_account")
        // The session must hold the backend token before MainActivity is built, so that the page's
        // first requests are authorised.
        UserSession.getInstance().login(user.token)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { host = it }.get()
        val tabs = main.findViewById<ViewGroup>(com.garrilix.mvvm.R.id.main_tabs)
        (0 until tabs.childCount).map { tabs.getChildAt(it) as TextView }.first { it.text == "打卡" }.performClick()
        val page = main.supportFragmentManager.fragments.filterIsInstance<ClockInFragment>().single()
        val button = page.mDatabind.btnClockIn
        // A lambda rather than a value, because the adapter's data is replaced after each backend
        // reply.
        val today = { (page.mDatabind.rvClockIn.adapter as ClockInAdapter).data.single { it.isNow } }
        assertTrue(AppDriver.idleUntil { button.text == "去打卡" })
        assertEquals(0, today().status)

        button.performClick()

        assertTrue(AppDriver.idleUntil { button.text == "领取奖励" })
        assertEquals(1, today().status)
        // After one clock-in, the streak count, the day's count of users and the 1/7 progress all
        // read 1.
        assertTrue(AppDriver.visibleTexts(main).containsAll(listOf("已经连续打卡 1 天", "今日已有 1 人打卡成功", "1/7")))

        button.performClick()

        assertTrue(AppDriver.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertEquals("+100 金币", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_reward_gold).text.toString())
        // Claiming shows 100 gold in the dialog, while the backend balance rises by 0.01; the
        // tolerance absorbs floating-point error.
        assertEquals(backend.startBalance + 0.01, user.balance, 1e-9)
        // Status 2 and the new button text both come after the dialog shows, so the test waits for
        // them together.
        assertTrue(AppDriver.idleUntil { today().status == 2 && button.text == "赚收益" })
    }
}

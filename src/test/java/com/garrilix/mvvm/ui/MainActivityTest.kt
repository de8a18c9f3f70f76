/*
 * Tests the main activity host: the page shown for a tab index, the red packet popup shown on a
 * home PopupEvent, and the clock-in flow that ends back on the feed home. setUp starts a backend,
 * loads the config as the splash does and waits for its user data before building the host.
 * tearDown destroys the host, stops the backend and resets the config so the next test loads it
 * anew. states records, in order, every value the reward event delivers.
 */
package com.garrilix.mvvm.ui

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.brivalio.v.show.AppDriver
import com.brivalio.v.show.ui.fragment.ClockInFragment
import com.brivalio.v.show.ui.fragment.GoldCoinFragment
import com.brivalio.v.show.ui.fragment.RedPaperFragment
import com.garrilix.common.app.AppKT
import com.garrilix.common.app.getAppViewModel
import com.garrilix.common.event.PopupEvent
import com.garrilix.feed.ui.fragment.FeedHomeFragment
import com.garrilix.splash.R
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.AccountListener
import unnamed.ConfigPresenter
import unnamed.InitListener
import unnamed.UserSession
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private lateinit var backend: BackendServer
    private lateinit var host: ActivityController<MainActivity>
    /**
     * Filled only by openRedPacket's observer.
     */
    private val states = ArrayList<Int>()

    @Before
    fun setUp() {
        backend = AppDriver.startBackend()
        // The config as the splash loads it; the backend's user without a token is a new one.
        val listener = object : AccountListener, InitListener {
            override fun onAccountAction(account: String?) {}
            override fun requestInit(priority: Int, tag: String?) {}
        }
        ConfigPresenter(listener).loadConfig()
        // The host is built only once the config holds user data.
        assertTrue(AppDriver.idleUntil { ConfigPresenter.instance.userData != null })
        host = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        host.destroy()
        backend.stop()
        ConfigPresenter.reset()
    }

    /** The home page asks for its first popup; the host shows the red packet. */
    private fun openRedPacket(): Dialog {
        // The observer is registered before the event is posted, so no state is missed.
        AppKT.rewardEvent().observeInActivity(host.get()) { states.add(it) }
        EventBus.getDefault().post(PopupEvent(true))
        val popup = ShadowDialog.getLatestDialog()
        assertTrue(popup.isShowing)
        // The amount text confirms that the latest dialog is the red packet.
        assertEquals("0.3元", popup.findViewById<TextView>(R.id.goldTv).text.toString())
        return popup
    }

    @Test
    fun theShownPageFollowsTheTabIndex() {
        val row = host.get().findViewById<ViewGroup>(com.garrilix.mvvm.R.id.main_tabs)
        // Finds a tab's position by its visible title, so no index is hard-coded.
        val index = { title: String -> (0 until row.childCount).first { (row.getChildAt(it) as TextView).text == title } }
        // single() fails unless exactly one fragment is visible.
        val shown = { host.get().supportFragmentManager.fragments.single { it.isVisible } }
        // The first host is destroyed before the index is set, so the new host reads the index
        // when it is created. The later change on the live host then switches pages in place.
        host.destroy()
        getAppViewModel().mainTabIndex.value = index("打卡")
        host = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(shown() is ClockInFragment)

        getAppViewModel().mainTabIndex.value = index("元宝")
        assertTrue(shown() is GoldCoinFragment)
    }

    @Test
    fun takingTheRedPacketDeliversTakeAfterAVideo() {
        val popup = openRedPacket()
        popup.findViewById<View>(R.id.takeClickLay).performClick()
        assertFalse(popup.isShowing)
        // Exactly these two states arrive, in this order.
        assertEquals(listOf(2, 0), states)
    }

    @Test
    fun closingDeliversClosedAndStopsTheAutoTake() {
        val popup = openRedPacket()
        popup.findViewById<View>(R.id.closeIv).performClick()
        // Six seconds of looper time let any pending automatic take run. The list still ends at
        // two states, so closing stopped it.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        assertFalse(popup.isShowing)
        assertEquals(listOf(2, 3), states)
    }

    @Test
    fun claimingTheClockInThenEarningGoesHomeWithTheNewBalanceAndOpeningTheRedPaperShowsItsTab() {
        val user = backend.signIn("wechat", "wx_main")
        // Because the user has already clocked in today, the button offers to claim the reward.
        user.clockedToday = true
        UserSession.getInstance().login(user.token)
        // Rebuilt so that the host loads as the signed-in user.
        host.destroy()
        host = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = host.get()
        val shown = { main.supportFragmentManager.fragments.single { it.isVisible } }
        // 1.0 is the home balance before the claim.
        assertTrue(AppDriver.idleUntil { AppDriver.visibleTexts(main).contains("1.0") })
        val row = main.findViewById<ViewGroup>(com.garrilix.mvvm.R.id.main_tabs)
        (0 until row.childCount).map { row.getChildAt(it) as TextView }.first { it.text == "打卡" }.performClick()
        val button = (shown() as ClockInFragment).mDatabind.btnClockIn
        assertTrue(AppDriver.idleUntil { button.text == "领取奖励" })
        button.performClick()
        assertTrue(AppDriver.idleUntil { button.text == "赚收益" })
        // The second tap, now labelled "赚收益", switches to the home tab.
        button.performClick()
        assertTrue(shown() is FeedHomeFragment)
        // The home page shown again asks for its data anew: the balance with the claimed gold.
        assertTrue(AppDriver.idleUntil { AppDriver.visibleTexts(main).contains("1.01") })

        assertTrue(AppDriver.idleUntil { AppDriver.visibleTexts(main).contains("拼手速群") })
        main.findViewById<View>(com.garrilix.feed.R.id.tv_open_red_paper).performClick()
        val redPaper = shown() as RedPaperFragment
        // The red paper tab's view model reports the same 1.01 that home shows.
        assertTrue(AppDriver.idleUntil { redPaper.mViewModel.goldToYuan.value == "1.01" })
    }
}

/*
 * Tests the red-paper withdraw tab: the Alipay bind then withdraw, refusal above the balance, an
 * amount locked behind a video, the reward video that moves to the next tab, and an amount that
 * needs more videos first. setUp signs in and resets the shared alipayAuthStateEvent, because
 * eventViewModel outlives a test. openPage waits until the balance text is set, so each test
 * begins from loaded data. The backend's withdrawItems, switches and User fields set up each case
 * before the page opens.
 */
package com.brivalio.v.show.ui.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.brivalio.v.show.AppDriver
import com.brivalio.v.show.R
import com.garrilix.common.app.eventViewModel
import com.garrilix.common.event.PositionType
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
import org.robolectric.shadows.ShadowToast
import unnamed.SpUtils
import unnamed.UserSession

@RunWith(RobolectricTestRunner::class)
class RedPaperFragmentTest {

    private lateinit var backend: BackendServer
    private lateinit var user: BackendServer.User
    private var host: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        backend = AppDriver.startBackend()
        user = backend.signIn("wechat", "wx_account")
        UserSession.getInstance().login(user.token)
        // The app-wide state outlives a test.
        eventViewModel.alipayAuthStateEvent.value = false
    }

    @After
    fun tearDown() {
        host?.destroy()
        backend.stop()
    }

    /** Opens the main host's red-paper tab, which asks the backend for the page's data. */
    private fun openPage(): RedPaperFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { host = it }.get()
        click(activity.window.decorView, "红包")
        val page = activity.supportFragmentManager.fragments.filterIsInstance<RedPaperFragment>().single()
        // The yuan balance text is the signal that the page's load has completed.
        assertTrue(AppDriver.idleUntil { page.mViewModel.goldToYuan.value != null })
        return page
    }

    private fun click(root: View, text: String): Boolean = when {
        root is TextView && root.text.toString() == text -> root.performClick().let { true }
        root is ViewGroup -> (0 until root.childCount).any { click(root.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun alipayWithdrawalWithinTheBalanceBindsAlipayAndLowersTheBalance() {
        val page = openPage()
        // No one has withdrawn today before this test runs.
        assertEquals("今日已有0人提现", page.mViewModel.withdrawNumText.value)

        // Picks Alipay before withdrawing; the first withdraw tap then binds Alipay.
        click(page.requireView(), "支付宝")
        click(page.requireView(), "去提现")
        assertTrue(AppDriver.idleUntil { eventViewModel.alipayAuthStateEvent.value == true })
        assertEquals("支付宝绑定成功", ShadowToast.getTextOfLatestToast())

        click(page.requireView(), "去提现")
        // The default balance of 1.0 minus 0.3 leaves 0.70, which the page shows once it reloads.
        assertTrue(AppDriver.idleUntil { page.mViewModel.goldToYuan.value == "0.70" })
        // The last field is 2 for this Alipay withdrawal, against 1 in the yuanbao tab after a
        // WeChat bind.
        assertEquals(listOf("${user.token}:1:0.3:2"), backend.withdrawals)
        assertEquals(0.7, user.balance, 1e-9)
        assertEquals("成功提现0.3元", ShadowToast.getTextOfLatestToast())
        // The counter of today's withdrawals now counts this one.
        assertEquals("今日已有1人提现", page.mViewModel.withdrawNumText.value)
    }

    @Test
    fun withdrawalAboveTheBalanceIsRefused() {
        // A balance of 0.1 is below the 0.3 item.
        user.balance = 0.1
        val page = openPage()

        click(page.requireView(), "去提现")
        // Idles for one second, because the condition never holds; the refusal needs no backend
        // record.
        AppDriver.idleUntil(1_000) { false }

        assertEquals("红包不足", ShadowToast.getTextOfLatestToast())
        assertTrue(backend.withdrawals.isEmpty())
    }

    @Test
    fun aLockedAmountShowsOnceItsUnlockVideoIsWatched() {
        // One item, hidden until a video unlocks it; the switch turns on the locked state and the
        // video button.
        backend.redPaperItems = listOf(BackendServer.WithdrawItem(1, 0.3, locked = "看视频解锁"))
        backend.sjtxSwitch = true
        val page = openPage()
        // The locked item shows a question mark in place of its amount.
        assertTrue(AppDriver.visibleTexts(page.requireActivity()).containsAll(listOf("?元", "立即解锁提现", "看视频领红包")))

        click(page.requireView(), "立即解锁提现")
        // The unlock video's reward has the page ask for its data anew, without leaving the tab.
        assertTrue(AppDriver.idleUntil { AppDriver.visibleTexts(page.requireActivity()).containsAll(listOf("0.3元", "去提现")) })
        // The unlock is recorded in the page's state for today.
        assertEquals(true, page.mViewModel.sjtxToday.value)
    }

    @Test
    fun watchingTheRedPaperRewardVideoShowsTheNextTab() {
        backend.sjtxSwitch = true
        val page = openPage()

        click(page.requireView(), "看视频领红包")

        // The page hides itself once the video ends, and does not finish the activity.
        assertTrue(AppDriver.idleUntil { page.isHidden })
        // Exactly one fragment is left visible, and it is the yuanbao tab.
        assertTrue(page.requireActivity().supportFragmentManager.fragments.single { it.isVisible } is GoldCoinFragment)
    }

    @Test
    fun anAmountShortOfVideosOpensTheAddWithdrawCountDialogWhoseVideoTheBackendCounts() {
        // The item needs two videos watched before it can be withdrawn.
        backend.redPaperItems = listOf(BackendServer.WithdrawItem(1, 0.3, needVideo = 2))
        // Marks WeChat as already bound, so the tap goes to the video check and not to binding.
        SpUtils.putBoolean("IS_SUCCESS_WECHAT", true)
        val page = openPage()

        click(page.requireView(), "去提现")
        // The dialog shows synchronously on the tap, so no wait is needed before reading it.
        val dialog = ShadowDialog.getLatestDialog()
        // None of the two videos watched yet.
        assertEquals("今日已看0/2个视频，再看2个即可提现", dialog.findViewById<TextView>(R.id.tv_add_withdraw_tip).text.toString())
        dialog.findViewById<View>(R.id.tv_add_withdraw_watch).performClick()
        // The backend records the ad reward under this position's name; the withdrawal itself
        // still does not happen.
        assertTrue(AppDriver.idleUntil { PositionType.ADD_WITHDRAW_VIDEO.toString() in user.adRewards })
        assertTrue(backend.withdrawals.isEmpty())
    }
}

/*
 * Runs the nine-grid draw page against a backend started for each test, where nextGoNum chooses
 * the cell the ring lands on. draw builds an activity, shows the page as a dialog, waits for nine
 * cells, taps start and waits for the stop, recording each cell lit on the way. The tests then
 * follow what the landed cell leads to: a cash payout, a red taken once, gold won after
 * continuing, a second draw, a failed captcha and a refused payout. closes gathers the page's
 * close callbacks in order, and each draw sets the activity field.
 */
package com.garrilix.nine_lottery

import android.widget.TextView
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import backend.BackendServer
import com.brivalio.v.show.AppDriver
import com.garrilix.common.network.mvvm.AppException
import com.garrilix.common.network.mvvm.RequestManagerFailNewKT
import com.garrilix.common_ui.dialog.MakePaymentDialog
import com.garrilix.common.event.EventSource
import com.garrilix.nine_lottery.bean.WithdrawRedBean
import com.garrilix.nine_lottery.ui.dialog.NineLotteryGoldDialogFragment
import com.garrilix.nine_lottery.ui.fragment.NineLotteryFragment
import com.netease.nis.captcha.Captcha
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.ClickGuard
import unnamed.NineLotteryApi
import unnamed.UserSession

/** The nine-grid draw through its page: the start tap, the ring landing, then the prize. */
@RunWith(RobolectricTestRunner::class)
class NineLotteryDrawTest {
    private lateinit var backend: BackendServer
    private lateinit var user: BackendServer.User
    /**
     * Each entry pairs a close type with its data. Red wins carry "get_money".
     */
    private val closes = ArrayList<Pair<Int, Map<String, Any>?>>()

    @Before
    fun signIn() {
        // Each test's clock starts alike, so a tap an earlier test made in this JVM must not count.
        ClickGuard::class.java.getDeclaredField("lastClick").apply { isAccessible = true }.setLong(ClickGuard, 0L)
        backend = AppDriver.startBackend()
        user = backend.signIn("wechat", "wx_account")
        UserSession.getInstance().login(user.token)
    }

    @After
    fun stop() = backend.stop()

    private lateinit var activity: AppCompatActivity

    /** Opens the draw, taps start once the grid is there and waits until the ring stops. */
    private fun draw(goNum: Int): NineLotteryFragment {
        // Set before the page opens, so the draw lands on this cell.
        backend.nextGoNum = goNum
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = NineLotteryFragment.newInstance().setCloseListener(object : NineLotteryFragment.CloseListener {
            override fun onClose(type: Int, data: Map<String, Any>?) {
                closes.add(type to data)
            }
        })
        page.showDialog(activity.supportFragmentManager)
        // A resumed page with nine adapter items means the grid is bound before start is tapped.
        assertTrue(AppDriver.idleUntil { page.isResumed && page.mDatabind.gridView.adapter?.count == 9 })
        val grid = page.mDatabind.gridView
        val lit = HashSet<Int>()
        // Adds every activated cell index on each layout pass, so the set grows as the ring moves.
        grid.viewTreeObserver.addOnGlobalLayoutListener {
            (0 until grid.childCount).filter { grid.getChildAt(it).isActivated }.forEach { lit += it }
        }
        page.mDatabind.startIv.performClick()
        val model = page.mViewModel
        // The long limit covers the whole run of the ring.
        assertTrue(AppDriver.idleUntil(120_000) { model.stopLotteryLive.value == true })
        // lotteryOrder maps the ring position prizeIndex to a zero-based grid cell, so nextGoNum 7
        // lands on cell 6.
        assertEquals(goNum - 1, model.lotteryOrder[model.prizeIndex])
        // The ring lights cell after cell on screen, up to the landed one.
        assertTrue(lit.size > 1 && goNum - 1 in lit)
        return page
    }

    @Test
    fun cashCellIsPaidOutAndShowsThePayment() {
        draw(7)

        assertTrue(AppDriver.idleUntil { backend.withdrawals.isNotEmpty() && ShadowDialog.getLatestDialog()?.isShowing == true })
        // The backend logs draws and withdrawals as colon-joined strings that start with the
        // token, and here the cash cell paid 0.3.
        assertEquals(listOf("${user.token}:7"), backend.lotteryDraws)
        assertEquals(listOf("${user.token}:1001:0.3:1"), backend.withdrawals)
        // The balance starts at 1.0, so paying 0.3 out leaves 0.7.
        assertEquals(0.7, user.balance, 1e-9)
        val content = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content)
        assertTrue(content.getChildAt(0) is MakePaymentDialog)
        // Close type 1 follows the cash payout.
        assertEquals(1, closes.first().first)
    }

    @Test
    fun redCellIsTakenOnceAndRaisesTheBalance() {
        val page = draw(2)

        assertTrue(AppDriver.idleUntil { closes.isNotEmpty() })
        // get_money holds the amount won as a string, so a win of 0.25 makes the balance 1.25.
        val won = closes.single().second!!["get_money"] as String
        assertEquals(1.0 + won.toDouble(), user.balance, 1e-9)
        assertTrue(AppDriver.idleUntil { !page.isAdded })

        var refused: AppException? = null
        // Asking for the same red again through the API is refused with a message and leaves the
        // balance unchanged.
        NineLotteryApi().fetchRed(RequestManagerFailNewKT<WithdrawRedBean>({}, { refused = it }))
        assertTrue(AppDriver.idleUntil { refused != null })
        assertEquals("红包已领取", refused!!.errorMsg)
        assertEquals(1.0 + won.toDouble(), user.balance, 1e-9)
    }

    @Test
    fun continuingAfterThePayoutShowsTheGoldWonAndRaisesTheBalance() {
        val page = draw(7)
        assertTrue(AppDriver.idleUntil { backend.withdrawals.isNotEmpty() })

        // Drives the continue path directly on the view model, with the continue source.
        page.mViewModel.showInterstitialAd(activity, EventSource.NINE_LOTTERY_CONTINUE)

        val gold = { activity.supportFragmentManager.fragments.filterIsInstance<NineLotteryGoldDialogFragment>().firstOrNull() }
        assertTrue(AppDriver.idleUntil { user.gold > 0 && gold()?.view?.findViewById<TextView>(R.id.userMoneyTv)?.text?.isNotEmpty() == true })
        // Gold adds at 10000 to one yuan on top of the 0.7 left, so 3000 gold gives 0.7 + 0.3 =
        // 1.0.
        assertEquals(0.7 + user.gold / 10000.0, user.balance, 1e-9)
        // The dialog shows the balance as Kotlin's default text for a double, followed by 元, for
        // example 1.0元.
        assertEquals("${user.balance}元", gold()!!.requireView().findViewById<TextView>(R.id.userMoneyTv).text.toString())
    }

    @Test
    fun aSecondDrawWithItsRewardVideoFetchesTheRedAndCloses() {
        // With lotteryAdNum set to 1, gold is paid as well as both reds, and the sum below adds
        // all three.
        backend.lotteryAdNum = 1
        val first = draw(2)
        assertTrue(AppDriver.idleUntil { closes.size == 1 && !first.isAdded })

        val second = draw(2)
        assertTrue(AppDriver.idleUntil { closes.size == 2 && !second.isAdded })
        val won = closes.sumOf { (it.second!!["get_money"] as String).toDouble() }
        assertEquals(1.0 + won + user.gold / 10000.0, user.balance, 1e-9)
    }

    @Test
    fun aCashPayoutThatAsksForTheCaptchaPaysNothingWhenTheCaptchaFails() {
        backend.lotteryCaptcha = true
        // Captcha.solves is global, so the finally block restores it even if an assertion fails.
        Captcha.solves = false
        try {
            val page = draw(7)
            assertTrue(AppDriver.idleUntil { user.captchaErrors == 1 })
            assertTrue(backend.withdrawals.isEmpty())
            assertEquals(1.0, user.balance, 1e-9)
            // Closed, the draw lets go of its events before the next test.
            page.mDatabind.closeIv.performClick()
            assertTrue(AppDriver.idleUntil { !page.isAdded })
        } finally {
            Captcha.solves = true
        }
    }

    @Test
    fun aRefusedCashPayoutLeavesTheDrawOpenForAnotherDraw() {
        // 0.1 is less than the 0.3 cash payout, so the payout is refused.
        user.balance = 0.1
        val page = draw(7)
        assertTrue(AppDriver.idleUntil { ShadowToast.getTextOfLatestToast() == "余额不足，提现失败" })
        // The page stays open and start is enabled again for another draw.
        assertTrue(page.isAdded && page.mDatabind.startIv.isEnabled)
        assertTrue(backend.withdrawals.isEmpty())
        page.mDatabind.closeIv.performClick()
        assertTrue(AppDriver.idleUntil { !page.isAdded })
    }
}

package com.common.withdraw

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.brivalio.v.show.AppDriver
import com.garrilix.common_ui.R
import com.garrilix.feed.ui.fragment.FeedWithdrawFragment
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
import unnamed.UserSession

/** The feed withdraw page against the backend stand-in, with the captcha stand-in passing. */
@RunWith(RobolectricTestRunner::class)
class WithdrawFlowTest {
    private lateinit var backend: BackendServer
    private lateinit var user: BackendServer.User
    private lateinit var page: FeedWithdrawFragment

    @Before
    fun signIn() {
        backend = AppDriver.startBackend()
        user = backend.signIn("wechat", "wx_account")
        UserSession.getInstance().login(user.token)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        page = FeedWithdrawFragment()
        page.show(activity.supportFragmentManager, "withdraw")
    }

    @After
    fun stop() = backend.stop()

    /** Selects the amount tile [index] once the page lists it, then taps submit with [balance] left. */
    private fun submit(index: Int, balance: Double = user.balance) {
        val tiles = { page.dialog?.findViewById<RecyclerView>(com.garrilix.feed.R.id.recycler) }
        assertTrue(AppDriver.idleUntil { (tiles()?.childCount ?: 0) > index })
        user.balance = balance
        tiles()!!.getChildAt(index).performClick()
        page.dialog!!.findViewById<View>(com.garrilix.feed.R.id.btn_submit).performClick()
    }

    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun amountWithinTheBalanceEndsInThePaymentDialogAndTheWithdrawRed() {
        submit(1)
        assertTrue(AppDriver.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.layAmountTv) != null })
        assertEquals(listOf("${user.token}:2:1.0:1"), backend.withdrawals)
        assertTrue(AppDriver.idleUntil { ShadowDialog.getLatestDialog().text(R.id.layAmountTv) == "1.00" })

        // Nothing left: the same tile now earns quickly, a video whose reward is the withdraw red.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.closeIv).performClick()
        assertTrue(AppDriver.idleUntil { page.dialog!!.text(com.garrilix.feed.R.id.tv_total_money) == "0.00" })
        submit(1)
        assertTrue(AppDriver.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.moneyTv) != null })
        assertEquals("%.2f".format(user.balance), ShadowDialog.getLatestDialog().text(R.id.moneyTv))
    }

    @Test
    fun amountAboveTheBalanceIsRefusedAndTheUserIsTold() {
        submit(0, balance = 0.1)
        assertTrue(AppDriver.idleUntil { ShadowToast.getTextOfLatestToast() == "余额不足，提现失败" })
        assertTrue(backend.withdrawals.isEmpty())
    }
}

package com.common.withdraw

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import backend.BackendServer
import com.brivalio.v.show.AppDriver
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

/** The withdraw flow, run from the feed withdraw page that hosts it. */
@RunWith(RobolectricTestRunner::class)
class WithdrawFlowTest {
    private lateinit var backend: BackendServer
    private lateinit var user: BackendServer.User

    @Before
    fun signIn() {
        backend = AppDriver.startBackend()
        user = backend.signIn("wechat", "wx_account")
        UserSession.getInstance().login(user.token)
    }

    @After
    fun stop() = backend.stop()

    private fun openPage(): FeedWithdrawFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = FeedWithdrawFragment()
        page.show(activity.supportFragmentManager, "withdraw")
        assertTrue(AppDriver.idleUntil { page.mDatabind.recycler.childCount == 3 })
        return page
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun amountWithCaptchaPassesTheCaptchaAndIsPaid() {
        val page = openPage()
        page.mDatabind.recycler.getChildAt(1).performClick()
        page.mDatabind.btnSubmit.performClick()

        assertTrue(AppDriver.idleUntil { backend.withdrawals.isNotEmpty() })
        assertEquals(listOf("${user.token}:2:1.0:1"), backend.withdrawals)
        assertTrue(AppDriver.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true && texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("1.00") })
        assertEquals(0.0, user.balance, 1e-9)
    }

    @Test
    fun amountAboveTheBalanceIsRefusedByTheBackend() {
        val page = openPage()
        user.balance = 0.1
        page.mDatabind.btnSubmit.performClick()

        assertTrue(AppDriver.idleUntil { ShadowToast.getTextOfLatestToast() == "余额不足，提现失败" })
        assertTrue(backend.withdrawals.isEmpty())
    }
}

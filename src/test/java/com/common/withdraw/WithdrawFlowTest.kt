/*
 * Shows FeedWithdrawFragment as a dialog over a bare activity and drives its amount tiles and
 * submit button against BackendServer, with the Captcha class set to pass or fail. setUp clears
 * ClickGuard's last-click time, signs in and shows the page; tearDown resets Captcha.solves,
 * because that flag is shared by every test. submit waits for the tiles to be listed, then sets
 * the balance the backend will check before tapping. The results are read from the dialogs shown
 * after the flow, from toasts and from the backend's withdrawals and smsCodes.
 */
package com.common.withdraw

import android.Manifest
import android.app.Dialog
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.brivalio.v.show.AppDriver
import com.garrilix.common_ui.R
import com.garrilix.feed.ui.activity.MessageAuthActivity
import com.netease.nis.captcha.Captcha
import com.garrilix.feed.ui.fragment.FeedWithdrawFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.ClickGuard
import unnamed.UserSession

/** The feed withdraw page against the backend stand-in, with the captcha stand-in passing. */
@RunWith(RobolectricTestRunner::class)
class WithdrawFlowTest {
    private lateinit var backend: BackendServer
    private lateinit var user: BackendServer.User
    private lateinit var page: FeedWithdrawFragment

    @Before
    fun signIn() {
        // Each test's clock starts alike, so a tap an earlier test made in this JVM must not count.
        ClickGuard::class.java.getDeclaredField("lastClick").apply { isAccessible = true }.setLong(ClickGuard, 0L)
        backend = AppDriver.startBackend()
        user = backend.signIn("wechat", "wx_account")
        UserSession.getInstance().login(user.token)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        page = FeedWithdrawFragment()
        // The page loads its tiles and balance after it shows; each test waits for what it needs.
        page.show(activity.supportFragmentManager, "withdraw")
    }

    @After
    fun stop() {
        // Tests that set solves to false would otherwise leave it failing for later ones.
        Captcha.solves = true
        backend.stop()
    }

    /** Selects the amount tile [index] once the page lists it, then taps submit with [balance] left. */
    private fun submit(index: Int, balance: Double = user.balance) {
        val tiles = { page.dialog?.findViewById<RecyclerView>(com.garrilix.feed.R.id.recycler) }
        // Waits until the list has at least index + 1 children, so getChildAt cannot return null.
        assertTrue(AppDriver.idleUntil { (tiles()?.childCount ?: 0) > index })
        // Set after loading, so the page shows its first balance while the backend checks this
        // one.
        user.balance = balance
        tiles()!!.getChildAt(index).performClick()
        page.dialog!!.findViewById<View>(com.garrilix.feed.R.id.btn_submit).performClick()
    }

    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun amountWithinTheBalanceEndsInThePaymentDialogAndTheWithdrawRed() {
        submit(1)
        assertTrue(AppDriver.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.layAmountTv) != null })
        // Tile 1 is item 2, for 1.0; the default balance of 1.0 covers it.
        assertEquals(listOf("${user.token}:2:1.0:1"), backend.withdrawals)
        // The amount shows with two decimals.
        assertTrue(AppDriver.idleUntil { ShadowDialog.getLatestDialog().text(R.id.layAmountTv) == "1.00" })

        // Nothing left: the same tile now earns quickly, a video whose reward is the withdraw red.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.closeIv).performClick()
        // Closing the payment dialog reloads the page, which now shows no money left.
        assertTrue(AppDriver.idleUntil { page.dialog!!.text(com.garrilix.feed.R.id.tv_total_money) == "0.00" })
        submit(1)
        assertTrue(AppDriver.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.moneyTv) != null })
        // The withdraw red dialog shows the user's current backend balance to two decimals.
        assertEquals("%.2f".format(user.balance), ShadowDialog.getLatestDialog().text(R.id.moneyTv))
    }

    @Test
    fun aFailedCaptchaIsReportedAndNothingIsPaid() {
        Captcha.solves = false
        submit(1)
        assertTrue(AppDriver.idleUntil { ShadowToast.getTextOfLatestToast() == "验证失败，请重试" })
        // The backend counts the failed captcha but records no withdrawal.
        assertEquals(1, user.captchaErrors)
        assertTrue(backend.withdrawals.isEmpty())
    }

    @Test
    fun amountAboveTheBalanceIsRefusedAndTheUserIsTold() {
        // Tile 0 with 0.1 left is refused by the backend check.
        submit(0, balance = 0.1)
        assertTrue(AppDriver.idleUntil { ShadowToast.getTextOfLatestToast() == "余额不足，提现失败" })
        assertTrue(backend.withdrawals.isEmpty())
    }

    @Test
    fun bigAmountWithoutASimVerifiesThePhoneByTextMessageAndGoesToReview() {
        // 6.0 covers tile 2's amount of 5.0.
        user.balance = 6.0
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // With no SIM, the phone is verified by text message rather than by carrier.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimState(TelephonyManager.SIM_STATE_ABSENT)
        submit(2)
        // A big withdrawal explains the checks once, then the captcha stand-in passes.
        val verify = { ShadowDialog.getLatestDialog()?.window?.decorView?.findViewById<View>(R.id.verify_btn) }
        assertTrue(AppDriver.idleUntil { verify() != null })
        verify()!!.performClick()

        // No carrier token: the text-message page verifies the phone.
        val intent = AppDriver.awaitStartedActivity(20_000)!!
        val auth = Robolectric.buildActivity(MessageAuthActivity::class.java, intent).setup().get()
        auth.findViewById<EditText>(com.garrilix.feed.R.id.et_phone).setText("13800000000")
        auth.findViewById<View>(com.garrilix.feed.R.id.tv_send_code).performClick()
        assertTrue(AppDriver.idleUntil { backend.smsCodes.containsKey("13800000000") })
        // Uses the code the backend stored for the number, so it always matches.
        auth.findViewById<EditText>(com.garrilix.feed.R.id.et_code).setText(backend.smsCodes["13800000000"])
        auth.findViewById<View>(com.garrilix.feed.R.id.tv_verify).performClick()

        assertTrue(AppDriver.idleUntil { backend.withdrawals.isNotEmpty() })
        // Item 3, for 5.0, recorded once the phone is verified.
        assertEquals(listOf("${user.token}:3:5.0:1"), backend.withdrawals)
        // The auth page closes itself once verification succeeds.
        assertTrue(auth.isFinishing)
        assertTrue(AppDriver.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.layTitleTv) != null })
        // A withdrawal this big is paid under review, so the payment dialog shows the review
        // title.
        assertEquals("请联系客服审核", ShadowDialog.getLatestDialog().text(R.id.layTitleTv))
    }

    @Test
    fun aPrepaidAmountIsPreSubmittedAheadOfItsCaptchaThenPlaysItsRewardVideo() {
        // One item marked for captcha and for a pre-submit with a video.
        backend.withdrawItems = listOf(BackendServer.WithdrawItem(1, 0.3, captcha = true, prepay = true, prepayVideo = true))
        submit(0)
        // The pre-submit's reward video (the page's event 999) plays before any captcha.
        assertTrue(AppDriver.idleUntil { "999" in user.adRewards })
        // No captcha has run yet, and nothing is withdrawn.
        assertEquals(0, user.captchasPassed.size)
        assertTrue(backend.withdrawals.isEmpty())
        // Closed, the page lets go of its events before the next test.
        page.dismissWithResult()
    }

    @Test
    fun submitWithNoAmountListedWithdrawsNothing() {
        backend.withdrawItems = emptyList()
        // With no items, the page still loads and shows the default balance.
        assertTrue(AppDriver.idleUntil { page.dialog?.text(com.garrilix.feed.R.id.tv_total_money) == "1.00" })
        // No tile can be selected, so submit goes with no amount chosen.
        page.dialog!!.findViewById<View>(com.garrilix.feed.R.id.btn_submit).performClick()
        AppDriver.idleUntil(1_000) { false }
        assertTrue(backend.withdrawals.isEmpty())
    }
}

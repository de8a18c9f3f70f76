/*
 * Each test starts its own backend, signs in a new user and stores that token so the app's
 * requests carry it, then hosts the fragment in a bare activity. Checks read both the screen and
 * the backend's records; waits use AppDriver.idleUntil so the backend can answer between looper
 * steps.
 */
package com.brivalio.v.show.plays.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import backend.BackendServer
import com.brivalio.v.show.AppDriver
import com.brivalio.v.show.R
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
import unnamed.UserSession
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RedEnvelopesFragmentTest {
    private lateinit var backend: BackendServer
    private lateinit var user: BackendServer.User
    private lateinit var host: ActivityController<AppCompatActivity>

    @Before
    fun signIn() {
        backend = AppDriver.startBackend()
        user = backend.signIn("wechat", "hb_account")
        UserSession.getInstance().login(user.token)
        // setup brings the bare host activity to resumed before any fragment is added.
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    }

    @After
    fun stop() {
        host.destroy()
        backend.stop()
    }

    /**
     * Depth-first search for the first TextView whose whole text matches; null when none does.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /**
     * Fails with a null-pointer error if no dialog has been shown yet.
     */
    private fun dialogView(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /** Taps [view] once the click guard lets a tap through again. */
    private fun tap(view: View?) {
        // 600 ms of app time is longer than ViewClicks' 500 ms default, so a tap right after the
        // previous one is not dropped.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        view!!.performClick()
    }

    @Test
    fun envelopesPayOrGiveCouponsThatDoubleAndTheBalanceIsPaidOut() {
        // 0.7 and the envelope's 0.1 add up to no exact double: paid out in full, the balance reads 0.00.
        user.balance = 0.7
        val page = RedEnvelopesFragment.newInstance(true)
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val root = page.requireView()
        // Waits up to 10 s of app time for the backend's envelopes to be listed.
        assertTrue(AppDriver.idleUntil { root.withText("群友1的红包") != null })

        // A cash envelope: its full-screen ad pays it into the balance.
        tap(root.withText("群友1的红包"))
        assertTrue(AppDriver.idleUntil { root.withText("群友1的红包（已领取）") != null })
        // The backend's balance confirms the payout: 0.7 plus 0.1, compared within 1e-9.
        assertEquals(0.8, user.balance, 1e-9)

        // A coupon envelope shows the backend's count; its reward video doubles it.
        tap(root.withText("群友2的红包"))
        assertTrue(AppDriver.idleUntil { dialogView().withText("开") != null })
        tap(dialogView().withText("开"))
        assertTrue(AppDriver.idleUntil { dialogView().withText("200张") != null })
        tap(dialogView().findViewById(R.id.cl_coupon_btn))
        assertTrue(AppDriver.idleUntil { dialogView().withText("400张") != null })
        // The doubling button must be gone after one use.
        assertFalse(dialogView().findViewById<View>(R.id.cl_coupon_btn).isShown)

        // The withdrawal binds Alipay, passes the captcha and shows the amount paid out.
        tap(root.withText("提现"))
        // Waits until the latest dialog is one that holds the amount view.
        assertTrue(AppDriver.idleUntil { dialogView().findViewById<View?>(R.id.layAmountTv) != null })
        // Lets two more seconds of app time pass before the amount is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals("0.80", dialogView().findViewById<TextView>(R.id.layAmountTv).text.toString())
        // Exactly one withdrawal reached the backend, carrying this user's token and the amount
        // 0.8.
        assertEquals(listOf("${user.token}:hongbao:0.8:2"), backend.withdrawals)
        assertTrue(AppDriver.idleUntil { root.withText("红包余额：0.00元") != null })
    }

    @Test
    fun aRecreatedViewStillHearsTheVideoThatPaysTheEnvelope() {
        val page = RedEnvelopesFragment.newInstance(true)
        val fragments = host.get().supportFragmentManager
        fragments.beginTransaction().add(android.R.id.content, page).commitNow()
        // Detaching and then attaching destroys the fragment's view and builds a new one, while
        // the fragment instance stays.
        fragments.beginTransaction().detach(page).commitNow()
        fragments.beginTransaction().attach(page).commitNow()
        // Read after reattaching, so it is the new view.
        val root = page.requireView()
        assertTrue(AppDriver.idleUntil { root.withText("群友3的红包") != null })

        // A cash envelope whose reward video's reward pays it.
        tap(root.withText("群友3的红包"))
        assertTrue(AppDriver.idleUntil { root.withText("群友3的红包（已领取）") != null })
        // The backend's balance after this envelope, compared within 1e-9.
        assertEquals(1.3, user.balance, 1e-9)
    }
}

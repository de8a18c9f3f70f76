/*
 * Tests the yuanbao withdraw tab: opening it loads the user's yuanbao and their yuan value from
 * the backend, and tapping withdraw first binds WeChat, then withdraws. setUp signs in and resets
 * the app-wide isWechatSuccess flag, because appViewModel outlives a single test. openPage waits
 * until the converted text is set, so each test starts from loaded data. click walks the view tree
 * depth-first and taps the first TextView whose text matches exactly.
 */
package com.brivalio.v.show.ui.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.brivalio.v.show.AppDriver
import com.garrilix.common.app.appViewModel
import com.garrilix.mvvm.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import unnamed.UserSession

@RunWith(RobolectricTestRunner::class)
class GoldCoinFragmentTest {

    private lateinit var backend: BackendServer
    private lateinit var user: BackendServer.User
    private var host: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        backend = AppDriver.startBackend()
        user = backend.signIn("wechat", "wx_account")
        UserSession.getInstance().login(user.token)
        // The app-wide state outlives a test.
        appViewModel().isWechatSuccess.value = false
    }

    @After
    fun tearDown() {
        host?.destroy()
        backend.stop()
    }

    /** Opens the main host's yuanbao tab, which asks the backend for the page's data. */
    private fun openPage(): GoldCoinFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { host = it }.get()
        click(activity.window.decorView, "元宝")
        val page = activity.supportFragmentManager.fragments.filterIsInstance<GoldCoinFragment>().single()
        // The converted text is the last value the load sets, so its arrival means the page's data
        // is in.
        assertTrue(AppDriver.idleUntil { page.mViewModel.ybToYuanText.value != null })
        return page
    }

    /**
     * Returns true once a match has been tapped; any short-circuits, so only the first match in
     * tree order is clicked.
     */
    private fun click(root: View, text: String): Boolean = when {
        root is TextView && root.text.toString() == text -> root.performClick().let { true }
        root is ViewGroup -> (0 until root.childCount).any { click(root.getChildAt(it), text) }
        else -> false
    }

    /**
     * Reads the message of the newest AlertDialog; it fails if no alert has been shown.
     */
    private fun latestMessage() = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()

    @Test
    fun withdrawalWithinTheYuanbaoBindsWechatPassesTheCaptchaAndLowersTheYuanbao() {
        user.yb = 10000.0
        val page = openPage()
        assertEquals("10000", page.mViewModel.userYbNum.value)
        // 10000 yuanbao shows as about 1.00 yuan, so the rate is 10000 yuanbao per yuan.
        assertEquals("≈1.00元", page.mViewModel.ybToYuanText.value)

        // The first tap with WeChat unbound only binds it; the backend has no withdrawal yet.
        click(page.requireView(), "立即提现")
        assertTrue(AppDriver.idleUntil { appViewModel().isWechatSuccess.value == true })
        assertEquals("微信绑定成功", latestMessage())
        assertTrue(backend.withdrawals.isEmpty())

        click(page.requireView(), "立即提现")
        // Withdrawing 0.3 yuan costs 3000 yuanbao: 10000 − 3000 = 7000, shown as about 0.70 yuan.
        assertTrue(AppDriver.idleUntil { page.mViewModel.ybToYuanText.value == "≈0.70元" })
        // The record holds the token, item 1, the amount 0.3 and a last field of 1, where the
        // red-paper Alipay withdrawal records 2.
        assertEquals(listOf("${user.token}:1:0.3:1"), backend.withdrawals)
        assertEquals(7000.0, user.yb, 1e-9)
        // The cash balance stays at 1.0, because this withdrawal is paid from yuanbao.
        assertEquals(1.0, user.balance, 1e-9)
        assertEquals("成功提现0.3元", latestMessage())
    }

    @Test
    fun withdrawalAboveTheYuanbaoIsRefused() {
        // 1000 yuanbao is worth 0.1 yuan, below the 0.3 amount.
        user.yb = 1000.0
        val page = openPage()

        click(page.requireView(), "立即提现")
        // The condition never holds, so this simply idles for one second to let any request run.
        AppDriver.idleUntil(1_000) { false }

        assertEquals("元宝不足", ShadowToast.getTextOfLatestToast())
        assertTrue(backend.withdrawals.isEmpty())
        // The refusal comes before binding, so the WeChat flag is still false.
        assertEquals(false, appViewModel().isWechatSuccess.value)
    }
}

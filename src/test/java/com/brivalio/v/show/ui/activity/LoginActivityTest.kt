/*
 * Drives the login page from a real splash start against the in-process BackendServer, checking
 * what each tap does. setUp starts the backend and clears the guide flag, so openLogin can expect
 * the splash to route straight to LoginActivity. openLogin keeps the page's controller in a field
 * so tearDown can destroy it. Every test waits on AppDriver for the next started activity or for a
 * condition, rather than assuming work is synchronous. Success is read from three places: the
 * activity started, the latest toast, and the logins the backend recorded.
 */
package com.brivalio.v.show.ui.activity

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import backend.BackendServer
import com.brivalio.v.show.AppDriver
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.ui.MainActivity
import com.garrilix.splash.activity.HomeSplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import unnamed.SpUtils

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private lateinit var backend: BackendServer
    /**
     * Stays null until openLogin runs, so tearDown only destroys a page that a test actually
     * opened.
     */
    private var login: ActivityController<LoginActivity>? = null

    @Before
    fun setUp() {
        backend = AppDriver.startBackend()
        // With the guide flag false, the splash's next start is expected to be LoginActivity;
        // openLogin asserts exactly that.
        SpUtils.put("KEY_SHOW_GUIDE", false)
    }

    @After
    fun tearDown() {
        // A page left alive would stay registered on EventBus and answer the next test's events.
        login?.destroy()
        // Runs after the page is destroyed, so no request from a live page can reach a stopped
        // backend.
        backend.stop()
    }

    /** Opens the login page the way the app does: the splash loads the config and routes there. */
    private fun openLogin(): ActivityController<LoginActivity> {
        Robolectric.buildActivity(HomeSplashActivity::class.java).setup()
        // Takes the intent the splash fired; if the splash starts nothing, the !! fails the test
        // here rather than later.
        val intent = AppDriver.awaitStartedActivity()!!
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        // Reusing the splash's intent gives the login page the same extras it gets in the app.
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().also { login = it }
    }

    /**
     * Passes only when the next started activity is MainActivity; a null intent compares as null
     * and fails.
     */
    private fun awaitMain() = assertEquals(MainActivity::class.java.name, AppDriver.awaitStartedActivity()?.component?.className)

    @Test
    fun untickedAgreementOnlyToastsAndSkipOpensMain() {
        val page = openLogin().get()
        assertEquals(View.VISIBLE, page.mDatabind.flAgreeContainer.visibility)
        page.mDatabind.dctvAlipayLogin.performClick()
        page.mDatabind.sclWechatLogin.performClick()
        // A null after waiting three seconds shows that neither login button started anything
        // while the agreement was unticked.
        assertNull(AppDriver.awaitStartedActivity(3_000))
        assertEquals("请先勾选同意协议", ShadowToast.getTextOfLatestToast())
        // Confirms that the refused taps never reached the backend as well as never leaving the
        // page.
        assertTrue(backend.logins.isEmpty())

        // The skip button is the one exit that does not need the agreement ticked.
        page.mDatabind.tvBtnJump.performClick()
        awaitMain()
        assertTrue(page.isFinishing)
    }

    @Test
    fun pageShowsTheCashAndTheAgreementLinksOpenTheWebPages() {
        backend.newMoneyText = "0"
        val page = openLogin().get()
        // The backend's "0" is shown with two decimals and a unit suffix.
        assertEquals("0.00元", page.mDatabind.tvNewMoney.text.toString())

        val text = page.mDatabind.tvProtocol.text as Spanned
        // Spans come back in no set order, so sorting by start offset makes index 1 the second
        // link in the text.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("《用户协议》", "《隐私政策》"), links.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
        // Clicks the second link directly, with no touch on the text view.
        links[1].onClick(page.mDatabind.tvProtocol)
        val web = AppDriver.awaitStartedActivity()!!
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("隐私政策", web.getStringExtra("Title"))
        assertEquals("https://legal.example/xieyi/yinsi/index.html?id=285", web.getStringExtra("Url"))
    }

    @Test
    fun wechatLoginReachesMainAndIsRecordedOnTheBackend() {
        val page = openLogin().get()
        page.mDatabind.cbAgree.performClick()
        // The WeChat button may only appear after the tick settles, so the test waits for it to be
        // shown before clicking.
        assertTrue(AppDriver.idleUntil { page.mDatabind.sclWechatLogin.isShown })
        page.mDatabind.sclWechatLogin.performClick()
        awaitMain()
        assertEquals("微信登录成功", ShadowToast.getTextOfLatestToast())
        assertEquals(1, backend.logins.size)
        assertTrue(backend.logins[0].startsWith("wechat:"))
        // A successful login leaves this preference set to true; its default here is false.
        assertTrue(SpUtils.getBoolean("KEY_IS_JUMP_LOGIN_PAGE", false))
    }

    @Test
    fun alipayLoginOfAnRtaTargetWithdrawsThenOpensMain() {
        // Both switches must be on for the Alipay login to pay out before MainActivity opens.
        backend.zfbRtaSwitch = true
        backend.rtaTarget = true
        val page = openLogin().get()
        page.mDatabind.cbAgree.performClick()
        page.mDatabind.dctvAlipayLogin.performClick()
        awaitMain()
        assertEquals("支付宝成功打款0.3元", ShadowToast.getTextOfLatestToast())
        assertTrue(backend.logins[0].startsWith("alipay:"))
        assertTrue(page.isFinishing)
    }

    @Test
    fun loginThatEndsWhilePausedJumpsOnResume() {
        val controller = openLogin()
        val page = controller.get()
        page.mDatabind.cbAgree.performClick()
        page.mDatabind.sclWechatLogin.performClick()
        // Pauses before the backend has answered, so the login result arrives while the page is
        // not resumed.
        controller.pause()
        assertTrue(AppDriver.idleUntil { backend.logins.isNotEmpty() })
        // Nothing starts while paused, and the page stays open.
        assertNull(AppDriver.awaitStartedActivity(1_000))
        assertTrue(!page.isFinishing)
        controller.resume()
        // Resuming is what lets the page act on the finished login and open MainActivity.
        awaitMain()
    }
}

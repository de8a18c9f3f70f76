/*
 * Opens the main activity as a signed-in user and checks the feed home against a backend started
 * for each test. It covers the group list and balance shown, a row tap that routes to the group
 * page, and a user signed in through "alipay" whose host sign-in with "wechat" binds to the same
 * account. The user record is changed before the activity is built, so the first load already sees
 * it.
 */
package com.garrilix.feed

import androidx.recyclerview.widget.RecyclerView
import com.brivalio.v.show.AppDriver
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.mvvm.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.UserSession

@RunWith(RobolectricTestRunner::class)
class FeedHomeFragmentTest {

    @Test
    fun homeListsTheBackendGroupsAndBalanceAndARowOpensItsGroup() {
        val backend = AppDriver.startBackend()
        try {
            val user = backend.signIn("wechat", "wx_home")
            // Set before the build, so 2.5 is the first balance the home shows.
            user.balance = 2.5
            UserSession.getInstance().login(user.token)
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

            assertTrue(AppDriver.idleUntil { AppDriver.visibleTexts(activity).contains("拼手速群") })
            assertTrue(AppDriver.visibleTexts(activity).containsAll(listOf("2.5", "新人好礼群", "红包福利群")))

            // Row 1 is the group with type 2. The click goes through the router, so the opened
            // intent is read from the shadow application.
            activity.findViewById<RecyclerView>(R.id.rv_red_paper).getChildAt(1).performClick()
            val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(BaseReplaceFragmentActivity::class.java.name, opened.component?.className)
            // Route arguments travel as a bundle under "args".
            assertEquals(2, opened.getBundleExtra("args")?.getInt("chat_group_type"))
            // The home row's label changes once its group has been opened.
            assertTrue(AppDriver.idleUntil { AppDriver.visibleTexts(activity).contains("红包福利群（已进入）") })
        } finally {
            backend.stop()
        }
    }

    @Test
    fun anAlipayUsersFirstWechatLoginBindsWechatAndKeepsTheAccountAndBalance() {
        val backend = AppDriver.startBackend()
        try {
            // The account exists only through the "alipay" provider, so the host's "wechat"
            // sign-in must bind to it.
            val user = backend.signIn("alipay", "2088000000000001")
            user.balance = 2.5
            UserSession.getInstance().login(user.token)
            val host = Robolectric.buildActivity(MainActivity::class.java).setup()

            assertTrue(AppDriver.idleUntil { ShadowToast.getTextOfLatestToast() == "微信登录成功" })
            assertTrue(user.wxBound)
            // An unchanged token shows the account was kept and not replaced.
            assertEquals(user.token, UserSession.getInstance().getToken())
            // Back on the page, the home data is the Alipay account's, with its balance.
            host.pause().resume()
            // The display name is "用户" plus the first four characters of the token, so a token
            // starting "ab12" shows "用户ab12".
            assertTrue(AppDriver.idleUntil { AppDriver.visibleTexts(host.get()).contains("用户" + user.token.take(4)) })
            assertTrue(AppDriver.visibleTexts(host.get()).contains("2.5"))
        } finally {
            backend.stop()
        }
    }
}

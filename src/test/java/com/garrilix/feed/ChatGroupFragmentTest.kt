/*
 * Drives the chat group page under Robolectric against a backend started for each test. Each test
 * signs a user in, opens the group through the router and checks texts, toasts and the backend's
 * user record. openGroupPage routes with group type 2, turns the queued intent into a real
 * activity and waits for a known message, so every test starts from a loaded group. Each backend
 * is stopped in finally, so a failed assertion does not leave it running into the next test.
 */
package com.garrilix.feed

import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.brivalio.v.show.AppDriver
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.RouteNavigator
import unnamed.UserSession

@RunWith(RobolectricTestRunner::class)
class ChatGroupFragmentTest {

    /**
     * Returns only the activity, for tests that never recreate or destroy the page.
     */
    private fun openGroup(): BaseReplaceFragmentActivity = openGroupPage().get()

    private fun openGroupPage(): ActivityController<BaseReplaceFragmentActivity> {
        // The router starts an activity rather than returning one, so the intent is read back
        // below. Every caller signs in before this call, so the page loads as that user.
        RouteNavigator.navigate("/b_earning_feed/ChatGroupFragment",
            bundleOf("chat_group_type" to 2, "chat_group_name" to "红包福利群", "chat_group_is_legal_jump" to true))
        // nextStartedActivity takes the intent that the navigate call queued on the shadow
        // application.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // setup() runs create, start and resume. Waiting for the message text means callers always
        // get a filled list, and a slow load fails here rather than in the test body.
        return Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().also { group ->
            assertTrue(AppDriver.idleUntil { AppDriver.visibleTexts(group.get()).contains("谢谢老板") })
        }
    }

    @Test
    fun groupShowsTheBackendMessagesAndPaysARedIntoTheMoneyBarOnce() {
        val backend = AppDriver.startBackend()
        try {
            val user = backend.signIn("wechat", "wx_group")
            UserSession.getInstance().login(user.token)
            val activity = openGroup()
            fun texts() = AppDriver.visibleTexts(activity)

            // The header, the first message and the money bar must all be shown before the red is
            // tapped.
            assertTrue(texts().containsAll(listOf("红包福利群(500)", "大家好", "余额 1.00 元")))

            val red = activity.findViewById<View>(R.id.tv_red)
            red.performClick()
            // The bar text is built from the backend's balance with two decimals, so a balance of
            // 1.3 must appear as "余额 1.30 元". The balance must also have risen above the starting
            // 1.0.
            assertTrue(AppDriver.idleUntil { user.balance > 1.0 && texts().contains("余额 %.2f 元".format(user.balance)) })
            // Kept so the second tap can be shown to pay nothing more.
            val paid = user.balance

            red.performClick()
            // The condition never holds, so this only lets pending work settle for the full second
            // before the toast is read.
            AppDriver.idleUntil(1_000) { false }
            assertEquals("该红包已领取！", ShadowToast.getTextOfLatestToast())
            // Doubles are compared within 1e-9.
            assertEquals(paid, user.balance, 1e-9)
        } finally {
            backend.stop()
        }
    }

    @Test
    fun theInputBarOpensTheInputDialogAndSendsTheUsersTextWhichTheGroupAnswers() {
        val backend = AppDriver.startBackend()
        try {
            UserSession.getInstance().login(backend.signIn("wechat", "wx_talk").token)
            val activity = openGroup()

            activity.findViewById<View>(R.id.chat_group_input).performClick()
            // Held across both taps on the input bar: the later setText and send act on these same
            // views.
            val dialog = ShadowDialog.getLatestDialog().window!!.decorView
            val send = dialog.findViewById<View>(R.id.tv_send)
            send.performClick()
            // Sending with an empty input only shows a toast.
            assertEquals("说点什么吧", ShadowToast.getTextOfLatestToast())

            AppDriver.idleUntil(1_000) { false }
            activity.findViewById<View>(R.id.chat_group_input).performClick()
            dialog.findViewById<EditText>(R.id.et_input).setText("我也来抢红包")
            // Typing text activates the send button on the activity's bar before anything is sent.
            assertTrue(activity.findViewById<View>(R.id.ib_send).isActivated)
            send.performClick()
            // Both the user's line and the group's reply must appear.
            assertTrue(AppDriver.idleUntil { AppDriver.visibleTexts(activity).containsAll(listOf("我也来抢红包", "收到，欢迎常来")) })
        } finally {
            backend.stop()
        }
    }

    @Test
    fun theDrawEntryShowsTheGroupsVideosUntilTheDrawHasPaidCash() {
        val backend = AppDriver.startBackend()
        try {
            // Two group videos make the draw entry read 0/2 for a user who has watched none.
            backend.groupVideoNum = 2
            val user = backend.signIn("wechat", "wx_group")
            UserSession.getInstance().login(user.token)
            assertTrue(AppDriver.visibleTexts(openGroup()).contains("0/2"))

            // After the flag is set, a freshly opened page no longer shows the video progress.
            user.drawPaidOut = true
            assertFalse(AppDriver.visibleTexts(openGroup()).contains("0/2"))
        } finally {
            backend.stop()
        }
    }

    @Test
    fun aRecreatedGroupPageShowsTheSameGroupAndAMessageOfAnUnknownTypeIsLeftOut() {
        val backend = AppDriver.startBackend()
        try {
            // The backend sends a message of type 5, which has no list row.
            backend.feedMessageType = 5
            UserSession.getInstance().login(backend.signIn("wechat", "wx_group").token)
            val page = openGroupPage()
            // recreate() runs destroy and then create with saved state, and the same group title
            // must come back.
            page.recreate()
            assertTrue(AppDriver.idleUntil { AppDriver.visibleTexts(page.get()).containsAll(listOf("红包福利群(500)", "谢谢老板")) })

            // Three messages in, the group asks for a feed message, which no list row can show.
            val rows = { page.get().findViewById<RecyclerView>(R.id.rv_group).adapter!!.itemCount }
            // Counting adapter rows shows that the list keeps growing to seven past the unshowable
            // message within 30 seconds.
            assertTrue(AppDriver.idleUntil(30_000) { rows() >= 7 })
            // Ends the page before the backend stops in finally.
            page.destroy()
        } finally {
            backend.stop()
        }
    }
}

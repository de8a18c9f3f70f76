/*
 * Exercises the video home tab: its header balances, the scrolling comment row, the two reward
 * offers, and the day-one sign-in withdrawal. setUp signs in and resets ConfigPresenter, so that
 * config cached by an earlier test cannot hold the page's queue of popups. openPage opens the tab
 * and returns the page at once; each test then waits for the part it checks. awaitOffer polls the
 * page's child fragments for the given dialog type. The checks read both the views and the
 * backend's User fields.
 */
package com.brivalio.v.show.ui.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import backend.BackendServer
import com.brivalio.v.show.AppDriver
import com.brivalio.v.show.R
import com.brivalio.v.show.ui.dialog.DpRewardDialogFragment
import com.brivalio.v.show.ui.dialog.YbRewardDialogFragment
import com.garrilix.common.bean.NewerSignInWithdrawResultBean
import com.garrilix.common.network.mvvm.RequestManagerFailNewKT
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
import unnamed.ConfigPresenter
import unnamed.SignInRequest
import unnamed.UserSession

@RunWith(RobolectricTestRunner::class)
class HomeDrawVideoFragmentTest {

    private lateinit var backend: BackendServer
    private lateinit var user: BackendServer.User
    private var host: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        backend = AppDriver.startBackend()
        user = backend.signIn("wechat", "wx_account")
        UserSession.getInstance().login(user.token)
        // An earlier test's app config (its RTA switch) would hold the page's popup queue.
        ConfigPresenter.reset()
    }

    @After
    fun tearDown() {
        host?.destroy()
        backend.stop()
    }

    /** Opens the main host's video tab; the page asks the backend for its header. */
    private fun openPage(): HomeDrawVideoFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { host = it }.get()
        // Searches only the tab bar, so the tab label cannot match other text on screen.
        click(main.findViewById(com.garrilix.mvvm.R.id.main_tabs), "视频")
        return main.supportFragmentManager.fragments.filterIsInstance<HomeDrawVideoFragment>().single()
    }

    private fun click(root: View, text: String): Boolean = when {
        root is TextView && root.text.toString() == text -> root.performClick().let { true }
        root is ViewGroup -> (0 until root.childCount).any { click(root.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun theHeaderShowsTheBackendBalancesAndTheBarrageATanEntry() {
        user.yb = 120.5
        val page = openPage()
        val binding = page.mDatabind

        // The reward text is set by an asynchronous header load, so the test waits for it before
        // reading the subtitle.
        assertTrue(AppDriver.idleUntil { binding.rewardText.text.toString() == "1元" })
        // The subtitle shows the yuanbao unformatted, keeping the 0.5.
        assertEquals("120.5元宝", binding.subtitleText.text.toString())
        assertTrue(AppDriver.idleUntil {
            // Looks through the barrage views currently showing for one with the expected entry.
            binding.dmTextureView.controller.showing.any { it.findViewById<TextView>(R.id.tvBarrageName).text == "小林刚刚提现了0.3元" }
        })
    }

    /** The home offer dialog [T]'s view once it shows. */
    private inline fun <reified T : DialogFragment> awaitOffer(page: HomeDrawVideoFragment): View {
        // Rebuilt on each poll, because the dialog fragment and its view only exist once the queue
        // shows it.
        val offer = { page.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.view }
        // Thirty seconds allows for the popup queue and the circle timer to run before the offer
        // appears.
        assertTrue(AppDriver.idleUntil(30_000) { offer() != null })
        return offer()!!
    }

    @Test
    fun theFullCirclesOfferTakenWithAVideoPaysDoubleAndShowsTheGold() {
        // One-second circles make the full-circles offer come quickly.
        backend.circleSeconds = 1
        val page = openPage()

        // click returns false if the button text is not found, so the assertion catches a changed
        // label.
        assertTrue(click(awaitOffer<DpRewardDialogFragment>(page), "看视频翻倍领取"))

        // Two small reds of 0.01 for the first circles, then the offer's 0.05 doubled; the circles
        // that start again after the claim pay their small reds too.
        assertTrue(AppDriver.idleUntil { page.mDatabind.primaryText.text.toString() == "+0.1" })
        // Expected gain is 2 × 0.01 for the first circles plus 0.05 × 2 = 0.10 for the offer, 0.12
        // in all; each 0.01 per circle counted in user.circles is taken off before the comparison.
        assertEquals(backend.startBalance + 0.12, user.balance - 0.01 * user.circles, 1e-9)
        // The same claim also adds 100 yuanbao.
        assertEquals(100.0, user.yb, 1e-9)
        // The gain animation layout must be visible once the claim lands.
        assertEquals(View.VISIBLE, page.mDatabind.addAnimLayout.visibility)
    }

    @Test
    fun theYuanbaoOfferTakenWithAVideoAddsTheYuanbao() {
        val page = openPage()
        // The yuanbao entry is shown only after the page's data loads, so the test waits before
        // tapping it.
        assertTrue(AppDriver.idleUntil { page.mDatabind.ybRewardLayout.visibility == View.VISIBLE })
        page.mDatabind.ybRewardLayout.performClick()

        assertTrue(click(awaitOffer<YbRewardDialogFragment>(page), "看视频领取"))

        // The header updates from the reward first, then again from the backend balance, so each
        // is waited for separately.
        assertTrue(AppDriver.idleUntil { page.mDatabind.secondaryText.text.toString() == "+100" })
        assertEquals(100.0, user.yb, 1e-9)
        assertTrue(AppDriver.idleUntil { page.mDatabind.subtitleText.text.toString() == "100元宝" })

        // The yuanbao withdraw page shows the yuanbao earned, at its rate.
        click(page.requireActivity().findViewById(com.garrilix.mvvm.R.id.main_tabs), "元宝")
        val yuanbao = page.requireActivity().supportFragmentManager.fragments.filterIsInstance<GoldCoinFragment>().single()
        // The other tab loads its own data, so the test waits until it reads the new 100.
        assertTrue(AppDriver.idleUntil { yuanbao.mViewModel.userYbNum.value == "100" })
        // 100 yuanbao at 10000 per yuan is 0.01 yuan.
        assertEquals("≈0.01元", yuanbao.mViewModel.ybToYuanText.value)
    }

    @Test
    fun daysOneSignInWithdrawalPassesTheCaptchaAndShowsThePaidAmountOnce() {
        val page = openPage()
        assertTrue(AppDriver.idleUntil { page.mDatabind.signInGroup.visibility == View.VISIBLE })
        page.mDatabind.signInIcon.performClick()
        // Returns only a dialog that is still showing, so a dismissed earlier dialog does not
        // satisfy the waits.
        val dialog = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertTrue(AppDriver.idleUntil { dialog()?.findViewById<TextView>(R.id.tv_confirm)?.text == "继续提现" })
        // Day one's amount before withdrawing.
        assertEquals("¥0.3", dialog()!!.findViewById<TextView>(R.id.tv_price).text.toString())

        // One tap runs the whole withdrawal, including the captcha, which passes here.
        dialog()!!.findViewById<View>(R.id.iv_action).performClick()

        // The same dialog switches to its reminder state and keeps showing the amount paid.
        assertTrue(AppDriver.idleUntil { dialog()?.findViewById<TextView>(R.id.tv_confirm)?.text == "提醒我" })
        assertEquals("¥0.3", dialog()!!.findViewById<TextView>(R.id.tv_price).text.toString())
        // The item id in the record is sign_1, unlike the numeric ids of the tab withdrawals.
        assertEquals(listOf("${user.token}:sign_1:0.3:1"), backend.withdrawals)
        // INVISIBLE rather than GONE, so the hidden sign-in entry still holds its place in the
        // layout.
        assertEquals(View.INVISIBLE, page.mDatabind.signInGroup.visibility)

        var refused: String? = null
        // A second, direct request for day one checks that the backend refuses a repeat on the
        // same day.
        SignInRequest.newerSignInWithdraw("0.3", "sign_in", "sign_1", "0", "1",
            RequestManagerFailNewKT<NewerSignInWithdrawResultBean>({}, { refused = it.errorMsg }))
        // idleUntil fails the test if the refusal never arrives.
        assertTrue(AppDriver.idleUntil { refused != null })
        assertEquals("今日已提现，明天再来", refused)
    }

    @Test
    fun onceTodayIsWithdrawnTheSignInPopupShowsTodaysPaidAmount() {
        user.signDays = 1
        // Day one signed and withdrawn today, so the popup should show the amount already paid.
        user.signedToday = true
        // The popup queue asks for the sign-in popup once the new-user popup is done with.
        openPage().mViewModel.requestSignInPopup()

        // The "come back tomorrow" popup shows day 1's amount, paid today, not day 2's.
        val dialog = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // Waits up to thirty seconds, because the request only goes ahead once the queue's earlier
        // popups are done.
        assertTrue(AppDriver.idleUntil(30_000) { dialog()?.findViewById<TextView>(R.id.tv_confirm)?.text == "明日再来" })
        assertEquals("¥0.3", dialog()!!.findViewById<TextView>(R.id.tv_price).text.toString())
    }
}

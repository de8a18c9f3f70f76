package com.common.withdraw

import androidx.appcompat.app.AppCompatActivity
import backend.BackendServer
import com.brivalio.v.show.AppDriver
import com.common.withdraw.databinding.DialogWithdrawTipBinding
import com.common.withdraw.tixian.BaseWithdrawDialogFragment
import com.common.withdraw.tixian.WithdrawInfoBean
import com.garrilix.feed.viewmodel.FeedWithdrawViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.JsonHelper
import unnamed.UserSession

/**
 * The withdraw flow in its host, with the feed withdraw page's view model. The page itself needs
 * the feed module's binding mapper, which joins the build with the chat group page.
 */
@RunWith(RobolectricTestRunner::class)
class WithdrawFlowTest {
    class WithdrawHost : BaseWithdrawDialogFragment<FeedWithdrawViewModel, DialogWithdrawTipBinding>() {
        override fun layoutId() = R.layout.dialog_withdraw_tip
    }

    private lateinit var backend: BackendServer
    private lateinit var user: BackendServer.User
    private val codes = ArrayList<Int>()

    @Before
    fun signIn() {
        backend = AppDriver.startBackend()
        user = backend.signIn("wechat", "wx_account")
        UserSession.getInstance().login(user.token)
    }

    @After
    fun stop() = backend.stop()

    /** Opens the host, loads the withdraw page and starts the WeChat withdrawal of item [index]. */
    private fun withdraw(index: Int, balance: Double = user.balance) {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = WithdrawHost()
        host.show(activity.supportFragmentManager, "withdraw")
        assertTrue(AppDriver.idleUntil { host.isResumed })
        val model = host.mViewModel
        model.requestWithdrawPage()
        assertTrue(AppDriver.idleUntil { model.getWithdrawPageData().value != null })
        user.balance = balance
        val item = model.getWithdrawPageData().value!!.withdrawList!![index]
        val bean = JsonHelper.fromJson(JsonHelper.toJson(item.tixian), WithdrawInfoBean::class.java)!!
        bean.setTxType(1)
        model.setCallback { code, _ -> codes.add(code) }
        model.verifyAndWithdrawBySelectType(bean)
    }

    @Test
    fun amountAskingForCaptchaPassesItAndIsPaid() {
        withdraw(1)

        assertTrue(AppDriver.idleUntil { codes.contains(9) })
        assertEquals(listOf(7, 9), codes)
        assertEquals(listOf("${user.token}:2:1.0:1"), backend.withdrawals)
        assertEquals(0.0, user.balance, 1e-9)
    }

    @Test
    fun amountAboveTheBalanceIsRefusedAndTheUserIsTold() {
        withdraw(0, balance = 0.1)

        assertTrue(AppDriver.idleUntil { codes.isNotEmpty() })
        assertEquals(listOf(0), codes)
        assertEquals("余额不足，提现失败", ShadowToast.getTextOfLatestToast())
        assertTrue(backend.withdrawals.isEmpty())
    }
}

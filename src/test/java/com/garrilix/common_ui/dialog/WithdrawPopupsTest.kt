/*
 * Shows each withdraw popup in a bare activity through XPopup and checks its texts and the value
 * it reports when closed. JUnit makes a new instance per test, so each test gets its own activity.
 * shown returns the popup itself after showing it, so a test can read and click it. payment builds
 * a MakePaymentDialog with fixed type and module and collects its results in a list.
 */
package com.garrilix.common_ui.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.common.withdraw.R
import com.common.withdraw.dialog.PayBindDialog
import com.common.withdraw.dialog.WithdrawSelectPayTypeDialog
import com.common.withdraw.dialog.WithdrawSuccessNewDialog
import com.common.withdraw.dialog.WithdrawTipDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WithdrawPopupsTest {

    /**
     * Built when the class instance is created, so each test's popups attach to a fresh activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * asCustom wraps the given instance, so the returned popup is the one being shown.
     */
    private fun <T : BasePopupView> shown(popup: T): T = popup.also { XPopup.Builder(activity).asCustom(it).show() }

    private fun BasePopupView.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun BasePopupView.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * The callback adds whatever close code the dialog reports to results.
     */
    private fun payment(amount: String, results: MutableList<Int>, btnType: Int = 1, desc: String = "") =
        shown(MakePaymentDialog(activity, amount, type = 1, desc = desc, moduleType = "withdraw", showAd = false,
            btnType = btnType, btnText = "联系客服") { results += it })

    @Test
    fun paymentFlipsToWholeOrTwoDecimalAmountAndReportsHowItCloses() {
        val results = mutableListOf<Int>()
        val big = payment("150", results, desc = "预计24小时内到账")
        val small = payment("99", results)
        val other = payment("1.5", results)
        // Popups show after the main looper runs, so two seconds are idled before any view is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("150", big.text(R.id.layAmountTv))
        // 150 is shown whole and 99 with two decimals, so the format depends on the amount.
        assertEquals("99.00", small.text(R.id.layAmountTv))
        assertEquals("你已获得打款", big.text(R.id.layTitleTv))
        assertEquals("预计24小时内到账", big.text(R.id.descTv))
        // A non-empty desc makes the description line show.
        assertTrue(big.findViewById<View>(R.id.descTv).isShown)

        big.click(R.id.openIv)
        small.click(R.id.closeIv)
        other.dismiss()
        // The open button reports 1, the close button 0 and a plain dismiss 2, in the order they
        // happened.
        assertEquals(listOf(1, 0, 2), results)
        assertTrue(big.isDismiss() && small.isDismiss())
    }

    @Test
    fun paymentUnderReviewAsksForSupport() {
        // A btnType of −1 is the review case.
        val review = payment("0.3", mutableListOf(), btnType = -1)
        assertEquals("请联系客服审核", review.text(R.id.layTitleTv))
        assertEquals("联系客服", review.text(R.id.openIv))
        assertEquals(View.GONE, review.findViewById<View>(R.id.guide_anim).visibility)
        // In review both the guide animation and the description are GONE, even with an empty
        // desc.
        assertEquals(View.GONE, review.findViewById<View>(R.id.descTv).visibility)
    }

    @Test
    fun payTypePickerStartsOnAlipayAndReportsAfterClosing() {
        val results = mutableListOf<Pair<Int, Boolean>>()
        lateinit var picker: WithdrawSelectPayTypeDialog
        // The callback records the result together with whether the picker was already dismissed
        // when it ran.
        picker = shown(WithdrawSelectPayTypeDialog(activity, 1.0) { results += it to picker.isDismiss() })
        // Alipay starts selected and WeChat does not.
        assertTrue(picker.findViewById<View>(R.id.ivAlipay).isSelected)
        assertFalse(picker.findViewById<View>(R.id.ivWechat).isSelected)
        picker.click(R.id.ivWechat)
        picker.click(R.id.ivConfirm)

        lateinit var declined: WithdrawSelectPayTypeDialog
        declined = shown(WithdrawSelectPayTypeDialog(activity, 1.0) { results += it to declined.isDismiss() })
        declined.click(R.id.ivNoPay)
        // Choosing WeChat and confirming reports 1, declining reports 0, and both callbacks run
        // after the picker is dismissed.
        assertEquals(listOf(1 to true, 0 to true), results)
    }

    @Test
    fun bindPromptForAlipayAsksToBindIt() {
        val results = mutableListOf<Int>()
        // Type 2 gives the Alipay failure title.
        val prompt = shown(PayBindDialog(activity, 2, { results += it }))
        assertEquals("支付宝打款失败", prompt.text(R.id.tvTitle))
        prompt.click(R.id.tvCallback)
        // The callback gets the dialog's type back, and the prompt dismisses itself.
        assertEquals(listOf(2), results)
        assertTrue(prompt.isDismiss())
    }

    @Test
    fun newTaskAndTipPopupsShowTheirTexts() {
        val results = mutableListOf<Int>()
        val success = shown(WithdrawSuccessNewDialog(activity, 2, 5f, "<b>再提1次</b>", "明日可提", { results += it }))
        // The float 5f shows as "+5.0".
        assertEquals("+5.0", success.text(R.id.moneyTv))
        // The HTML task text is shown without its tags, after a fixed first line.
        assertEquals("收到一个新的提现任务\n再提1次", success.text(R.id.subtitleTv))
        success.click(R.id.confirmTv)
        val tip = shown(WithdrawTipDialog(activity, 1) { results += it })
        assertEquals("可提现次数不足", tip.text(R.id.titleTv))
        tip.click(R.id.primaryBtn)
        // The success popup's confirm reports 1 and the tip's main button reports 0.
        assertEquals(listOf(1, 0), results)
    }

    @Test
    fun redResultContinueRunsBothCallbacksAndLongMoneyGetsSmallerText() {
        val calls = mutableListOf<String>()
        val red = shown(WithdrawRedResultDialog(activity, "12.50", { calls += "continue" }, { calls += "dismiss" }))
        val money = red.findViewById<TextView>(R.id.moneyTv)
        // Text size divided by scaledDensity gives sp, so "12.50" is shown at 40sp.
        assertEquals(40f, money.textSize / activity.resources.displayMetrics.scaledDensity, 0.01f)
        red.click(R.id.continueTv)
        // Continue runs the dismiss callback first, then the continue callback.
        assertEquals(listOf("dismiss", "continue"), calls)
    }
}

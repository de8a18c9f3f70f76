/*
 * Runs a withdrawal dialog. It loads the withdraw page through the view model, lists the amount
 * options in a two-column grid, and on a withdraw tap either offers a reward ad, opens a
 * video-task dialog, or submits the request. The observers in createObserver chain the steps: a
 * success result asks for a red packet, the red packet data opens showRedDialog, and the end of
 * the overlay animation reloads the page and posts a RefreshEvent. The shared fields tabType and
 * selectedIndex are read by the observers, the click handler and the dialogs. The adapter list
 * fills only when page data arrives, so a withdraw tap before then does nothing.
 */
package com.garrilix.feed.ui.fragment

import android.animation.Animator
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.common.withdraw.tixian.BaseWithdrawDialogFragment
import com.common.withdraw.tixian.WithdrawInfoBean
import com.garrilix.common.bean.DDHLMainModel
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.common.event.AdEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.garrilix.common_ui.dialog.MakePaymentDialog
import com.garrilix.common_ui.dialog.WithdrawRedResultDialog
import com.garrilix.feed.R
import com.garrilix.feed.chat_group.bean.WithdrawItemBean
import com.garrilix.feed.databinding.FragmentWithdrawFeedBinding
import com.garrilix.feed.ui.adapter.FeedWithdrawItemAdapter
import com.garrilix.feed.ui.dialog.WithdrawTaskDialog
import com.garrilix.feed.viewmodel.FeedWithdrawViewModel
import com.garrilix.mvvm.ext.init
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import unnamed.AppConfigHolder
import unnamed.ClickGuard
import unnamed.DensityHelper
import unnamed.GroupChatLauncher
import unnamed.JsonHelper
import unnamed.LogHelper
import unnamed.PrefsHelper
import unnamed.RefreshEvent
import unnamed.StatusRecorder

class FeedWithdrawFragment : BaseWithdrawDialogFragment<FeedWithdrawViewModel, FragmentWithdrawFeedBinding>() {

    companion object {
        private var TAG = "WithdrawFragment"
    }

    /**
     * Set to 1 or 2 by the tab handlers. It goes into the submitted bean as its tx type, and
     * dialogs receive it mapped as 2 → 0 and anything else → 1.
     */
    private var tabType = 1 // 1/2
    /**
     * Index into withdrawAdapter.data. Item clicks set it, and the success dialog resets it to 0.
     * When the list reloads, the page observer marks the item at this index as selected.
     */
    private var selectedIndex = 0
    private val withdrawAdapter: FeedWithdrawItemAdapter by lazy {
        FeedWithdrawItemAdapter()
    }

    /**
     * Records the current status, then shows the red packet result dialog with two callbacks. The
     * first opens the saved group chat and dismisses. The second fills the in-layout red result
     * overlay and plays its animation. The overlay's end listener, set in initView, hides it and
     * reloads the page.
     */
    private fun showRedDialog(hongbaoMoney: String) {
        activity?.apply {
            StatusRecorder.record(StatusRecorder.current())
            val popupBuilder = XPopup.Builder(this)
            val dialog = WithdrawRedResultDialog(this,
                hongbaoMoney, {
                    // The chat opens only when the stored "group_info" JSON parses to an object,
                    // but the fragment is dismissed in either case.
                    val chatInfo = JsonHelper.fromJson(
                        PrefsHelper.getString(
                            "group_info", ""
                        ), DDHLMainModel.Result.MyList::class.java
                    )
                    if (chatInfo != null) {
                        GroupChatLauncher.launch(
                            this@FeedWithdrawFragment.activity,
                            chatInfo.type,
                            chatInfo.name,
                        )
                    }
                    dismissWithResult()
                }, {
                    mDatabind.redResult.tvAmount.text = "+$hongbaoMoney"
                    // The balance comes from the page data held now. The page is reloaded only
                    // when the animation ends.
                    mDatabind.redResult.tvBalance.text =
                        mViewModel.getWithdrawPageData().value?.money.toString()
                    mDatabind.redResult.root.visibility = View.VISIBLE
                    mDatabind.redResult.animView.playAnimation() // 开始动画
                }
            )
            popupBuilder.asCustom(dialog)
            dialog.show()
        }
    }

    /**
     * Shows the payment result after a withdrawal and returns the selection to the first item. The
     * withdraw result's big flag picks the verify item and hides the close button. Every callback
     * path ends by re-requesting the page.
     */
    private fun showWithdrawSuccessDialog(withdraw_money: Float?) {

        selectedIndex = 0
        val model = mViewModel.getWithdrawResultLiveData().value
        val isBig = model?.isIs_big ?: false
        // With a big result the value is -1. With a normal result, or no result at all, it is 2.
        val big_verify_item = if (isBig) {
            -1
        } else {
            2
        }
        activity?.apply {
            val popupBuilder = XPopup.Builder(this)
            popupBuilder.shadowBgColor(
                Color.parseColor("#cc000000")
            )
            val withdrawDialog =
                MakePaymentDialog(this,
                    withdraw_money.toString(),
                    if (tabType == 2) 0 else 1,
                    model?.withdraw_tips2 ?: "",
                    "提现成功弹窗底部",
                    true,
                    big_verify_item,
                    model?.detx_btn_text ?: "",
                    hideClose = isBig,
                    callback = { type ->
                        Log.e("xiaoming", "type:" + type)
                        if (type == 1) {
                            // Button type 1 on a big result fetches the config and opens the
                            // customer feedback web page at waiter_url. Every other path shows an
                            // interstitial ad with code 10018, but only when cpad_switch_gbdz is
                            // 1.
                            if (isBig) {
                                mViewModel.fetchWithdrawConfig()
                                val intent =
                                    Intent(this@FeedWithdrawFragment.activity, WebViewActivity::class.java)
                                val bundle = Bundle()
                                bundle.putString("Url", model?.waiter_url ?: "")
                                bundle.putString("Task", "Login")
                                bundle.putString("Title", "客服反馈")
                                intent.putExtras(bundle)
                                this@FeedWithdrawFragment.activity?.startActivity(intent)
                            } else {
                                if (AppConfigHolder.appConfig.cpad_switch_gbdz == 1) {
                                    mViewModel.showInterFullAd(
                                        requireActivity(),
                                        10018
                                    )
                                }
                            }
                        } else {
                            if (AppConfigHolder.appConfig.cpad_switch_gbdz == 1) {
                                mViewModel.showInterFullAd(
                                    requireActivity(),
                                    10018
                                )
                            }
                        }
                        mViewModel.requestWithdrawPage()
                    })
            popupBuilder.asCustom(withdrawDialog)
            withdrawDialog.show()
        }
    }

    /**
     * Compares the balance with the selected amount as floats, with a missing value counted as 0.
     * For example, balance 0.3 and item 1 gives 0.3 < 1, so the button shows "快速赚钱" with the ad
     * icon. Balance 5 gives "立即提现" with no icon.
     */
    private fun updateSubmitButton() {
        val pageData = mViewModel.getWithdrawPageData().value
        // Covers an empty list or a stale index, so that reading the item cannot go out of bounds.
        if (selectedIndex >= withdrawAdapter.data.size) return
        val selectItemBean = withdrawAdapter.data[selectedIndex]
        Log.e("xiaoming", "pageData-money:" + pageData?.money)
        Log.e("xiaoming", "selectItemBean-money:" + selectItemBean.money)
        if ((pageData?.money?.toFloat() ?: 0f) < (selectItemBean.money?.toFloat() ?: 0f)) {
            mDatabind.btnSubmit.text = "快速赚钱"
            mDatabind.btnSubmit.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.icon_withdraw_ad,
                0,
                0,
                0
            )
        } else {
            mDatabind.btnSubmit.text = "立即提现"
            mDatabind.btnSubmit.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
        }
    }

    /**
     * Only a back key ACTION_UP is consumed, and only while the fragment is visible, which
     * dismisses it. ACTION_DOWN and every other key return false, so the dialog handles them as
     * usual.
     */
    private fun setupKeyListener() {
        dialog?.setOnKeyListener { _, keyCode, event ->
            LogHelper.log(
                TAG,
                "click_navigation_bar_back $keyCode ${this@FeedWithdrawFragment.isVisible}"
            )
            if (this@FeedWithdrawFragment.isVisible) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    dismissWithResult()
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }
    }

    /**
     * Sets up a two-column grid with 14dp spacing on both axes.
     */
    private fun setupRecyclerView() {
        mDatabind.recycler.init(
            GridLayoutManager(context, 2), withdrawAdapter, false
        )
        mDatabind.recycler.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                DensityHelper.dp2px(activity, 14f),
                DensityHelper.dp2px(activity, 14f),
                false,
            )
        )

        // Clears every item's selected flag before setting it on the clicked one, so only one item
        // stays selected. The item is stored in the view model for the can-withdraw observer, and
        // the button text is refreshed.
        withdrawAdapter.setOnItemClickListener { adapter, view, position ->
            selectedIndex = position
            withdrawAdapter
                .data
                .forEach { it.setSelect(false) }
            val selectItemBean = withdrawAdapter
                .data[position]
            selectItemBean.setSelect(true)
            mViewModel.setWithdrawItem(selectItemBean)
            withdrawAdapter.notifyDataSetChanged()
            updateSubmitButton()
        }
    }

    /**
     * Shows the withdraw reward ad. It is used when the item's watched video count is below the
     * required count.
     */
    private fun launchWithdrawEvent() {
        mViewModel.showRewardAd(requireActivity(), AdEvent.Companion.REWARD_WITHDRAW)
    }

    /**
     * When guoduye_time is above 0, a transition dialog runs first, and its callback shows the
     * coin reward ad only for type "coin". Otherwise the coin ad is shown at once, whatever the
     * type.
     */
    private fun showAdTransitionDialog(type: String) {
        activity?.apply {
            if ((AppConfigHolder.appConfig?.guoduye_time ?: 0f) > 0f) {
                val popupBuilder = XPopup.Builder(this)
                val dialog = ADTransitionDialog(this) {
                    if (type == "coin") {
                        mViewModel.showRewardAd(requireActivity(), AdEvent.Companion.REWARD_COIN)
                    }
                }
                popupBuilder.asCustom(dialog)
                dialog.show()
            } else {
                mViewModel.showRewardAd(requireActivity(), AdEvent.Companion.REWARD_COIN)
            }
        }
    }

    /**
     * Builds the task dialog from the current item's money, dayVideo and needVideo. Callback value
     * 1 checks the counts again: with dayVideo 3 and needVideo 3 it submits, and with 2 and 3 it
     * shows the withdraw reward ad. The tip data observer also opens this dialog.
     */
    private fun showTaskVideoDialog() {
        val selectItemBean = withdrawAdapter.data[selectedIndex]
        val dialogType = if (tabType == 2) 0 else 1
        val builder = WithdrawTaskDialog.Build()
        builder.setType(dialogType)
        builder.setCallback {
            if (it == 1) {
                if (selectItemBean.dayVideo!! >= selectItemBean.needVideo!!) {
                    submitWithdraw(selectItemBean)
                } else {
                    launchWithdrawEvent()
                }
            }
        }
        val popupView = builder.build(
            requireActivity(),
            selectItemBean.money.toString(),
            selectItemBean.dayVideo!!,
            selectItemBean.needVideo!!
        )
        XPopup.Builder(requireContext()).dismissOnBackPressed(true).dismissOnTouchOutside(true)
            .asCustom(popupView)
        popupView.show()
    }

    /**
     * Turns the item's tixian into a WithdrawInfoBean by a JSON round trip. It then adds the tab
     * type, the big flag (false when missing) and the page's yzsm verify text before requesting
     * the withdrawal. If the conversion gives null, no request is sent.
     */
    private fun submitWithdraw(selectItemBean: WithdrawItemBean) {
        val tixianJson = JsonHelper.toJson(selectItemBean.tixian)
        val bean = JsonHelper.fromJson(
            tixianJson,
            WithdrawInfoBean::class.java
        )
        bean?.apply {
            setTxType(tabType)
            setBig(selectItemBean.isBig ?: false)
            setBigVerifyContent(mViewModel.getWithdrawPageData().value?.yzsm ?: "")
            mViewModel.requestWithdraw(this)
        }
    }

    /**
     * Set as the binding's clickProxy in initView. The rule, detail and withdraw actions each pass
     * ClickGuard first.
     */
    inner class WithdrawClickHandler {
        fun openWithdrawRule() {
            if (!ClickGuard.canClick()) return
            // The rule page opens only when the page data has a non-empty txguizeUrl.
            if (!TextUtils.isEmpty(mViewModel.getWithdrawPageData().value?.txguizeUrl)) {
                WebViewActivity.launch(
                    context,
                    mViewModel.getWithdrawPageData().value?.txguizeUrl,
                    "提现规则", true, true
                )
            }
        }

        fun dismissDialog() {
            dismissWithResult()
        }

        /**
         * Changes only tabType and the tab visuals. The amount list is not reloaded.
         */
        fun switchToSecondTab() {
            tabType = 2
            updateTabSelection()
        }

        fun openWithdrawDetail() {
            if (!ClickGuard.canClick()) return
            if (!TextUtils.isEmpty(mViewModel.getWithdrawPageData().value?.txmx_url)) {
                WebViewActivity.launch(
                    context,
                    mViewModel.getWithdrawPageData().value?.txmx_url, "提现明细", true, false
                )
            }
        }

        /**
         * The checks run in a fixed order: balance, then video requirement, then submit. For
         * example, with balance 5, item 1 and needVideo 3, dayVideo 1 opens the task dialog and
         * dayVideo 3 submits at once.
         */
        fun clickWithdraw() {
            if (!ClickGuard.canClick()) return
            Log.e("xiaoming", "clickWithdraw--:" + tabType)
            val pageData = mViewModel.getWithdrawPageData().value
            // No amount is listed yet, or none at all: there is nothing to withdraw.
            val selectItemBean = withdrawAdapter.data.getOrNull(selectedIndex) ?: return
            if ((pageData?.money?.toFloat() ?: 0f) < (selectItemBean.money?.toFloat() ?: 0f)) {
                // With a low balance, a positive kszq_remain_num leads to the coin ad flow. Zero
                // or missing shows a toast and dismisses.
                if ((pageData?.kszq_remain_num ?: 0) > 0) {
                    showAdTransitionDialog("coin")
                } else {
                    ToastHelper.show("今日红包已发放完", true)
                    dismissWithResult()
                }
                return
            }
            // When needVideo is 0, this check is skipped and the item is submitted directly.
            if (selectItemBean.needVideo!! > 0 && selectItemBean.dayVideo!! < selectItemBean.needVideo!!) {
                showTaskVideoDialog()
                return
            }
            submitWithdraw(selectItemBean)
        }

        fun switchToFirstTab() {
            tabType = 1
            updateTabSelection()
        }
    }

    override fun layoutId(): Int = R.layout.fragment_withdraw_feed

    /**
     * Mirrors tabType onto both tab containers and both indicators. For tabType 1 or 2, exactly
     * one of each pair ends up selected.
     */
    fun updateTabSelection() {
        mDatabind.tabLayout.tab1Container.isSelected = (tabType == 1)
        mDatabind.tabLayout.tab2Container.isSelected = (tabType == 2)

        mDatabind.tabLayout.tab2Indicator.isSelected = (tabType == 2)
        mDatabind.tabLayout.tab1Indicator.isSelected = (tabType == 1)
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.getWithdrawPageData().observe(this) { pageData ->
            mDatabind.tvTotalMoney.text = pageData.money.toString()
            // Only the item at selectedIndex is marked selected and stored in the view model. The
            // list is then handed to the adapter, and the button is refreshed against the new
            // balance.
            pageData.withdrawList?.apply {
                for (i in indices) {
                    if (i == selectedIndex) {
                        pageData.withdrawList?.get(i)?.setSelect(true)
                        mViewModel.setWithdrawItem(pageData.withdrawList?.get(i)!!)
                    }
                }
                withdrawAdapter.setList(pageData.withdrawList)
                updateSubmitButton()
            }
        }
        mViewModel.getTipData().observe(this) {
            showTaskVideoDialog()
        }
        // Submits the item the view model last stored, which was set by the page observer or an
        // item click.
        mViewModel.getCanWithdrawData().observe(this) {
            val selectItemBean = mViewModel.getWithdrawItem()!!
            submitWithdraw(selectItemBean)
        }
        // A successful withdrawal triggers the red packet request. Its result reaches
        // showRedDialog through the red data observer, with "0.0" when the amount is missing.
        mViewModel.getSuccessData().observe(this) {
            mViewModel.requestWithdrawRed()
        }

        // The withdraw info result opens the success dialog with the withdrawn money.
        mViewModel.getWithdrawInfoLiveData().observe(this) { data ->
            showWithdrawSuccessDialog(data?.money)
        }
        mViewModel.getRedData().observe(this) { it ->
            showRedDialog(it?.hongbaoMoney ?: "0.0")
        }
    }

    override fun initData() {
        super.initData()
        // The first page request. Its result fills the list through the page data observer.
        mViewModel.requestWithdrawPage()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mDatabind.clickProxy = WithdrawClickHandler()
        // Underlines the rule and detail links.
        mDatabind.tvRule.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mDatabind.tvRule.paint.isAntiAlias = true
        mDatabind.tvDetail.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mDatabind.tvDetail.paint.isAntiAlias = true
        updateTabSelection()
        setupRecyclerView()

        mDatabind.redResult.animView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // When the overlay animation ends, the overlay is hidden, the page is reloaded to show
            // the new balance, and other screens are told to refresh.
            override fun onAnimationEnd(animation: Animator) {
                mDatabind.redResult.root.visibility = View.GONE
                mViewModel.requestWithdrawPage()
                EventBus.getDefault().post(RefreshEvent())
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        setupKeyListener()
    }

    /**
     * After the base dismissal, this posts a RefreshEvent, cancels any running overlay animation
     * and clears the view model. Back presses, the close action and the chat button all pass
     * through here.
     */
    override fun dismissWithResult(result: Any?) {
        super.dismissWithResult(result)
        EventBus.getDefault().post(RefreshEvent())
        mDatabind.redResult.animView?.cancelAnimation()
        mViewModel.clear()
    }

    /**
     * Always reports true to the base dialog class.
     */
    override fun isDismissBlocked(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

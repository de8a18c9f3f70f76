/*
 * Runs a nine-cell lottery draw in a full-screen dialog and then pays out the result, either as a
 * red packet, as a withdrawal or after a reward ad. Each step is driven by a view-model LiveData
 * observer. The first load fills the grid. A draw request brings back withdrawal info, which
 * starts the spin. The stop signal then picks the ad branch, the red-packet request or
 * submitWithdraw, and submitWithdraw goes through account binding and captcha or phone checks
 * before the final submit. The companion keeps the goId, goType and isShowing flags shared by
 * every instance. newInstance must therefore run before the fragment is created and shown, because
 * initView and the observers read those flags. Outcomes reach the CloseListener as codes, and
 * InteractionDialogEvent(false) and InteractionDialogEvent(true) are posted when the dialog opens
 * and closes.
 */
package com.garrilix.nine_lottery.ui.fragment

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.common.withdraw.dialog.PayBindDialog
import com.common.withdraw.tixian.WithdrawTwoBaseViewModel
import com.common.withdraw.util.YiDunAuthUtil
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.base.dialog.BaseVmDbDialogFragment
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.WithdrawResult
import com.garrilix.common.bean.YIDunAuthBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.event.EventSource
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.model.videoshow.YiDunVerifyModel
import com.garrilix.common.network.mvvm.AppException
import com.garrilix.common_ui.dialog.MakePaymentDialog
import com.garrilix.nine_lottery.R
import com.garrilix.nine_lottery.bean.LotteryData
import com.garrilix.nine_lottery.databinding.FragmentNineLotteryBinding
import com.garrilix.nine_lottery.ui.dialog.NineLotteryGoldDialogFragment
import com.garrilix.nine_lottery.viewmodel.NineLotteryViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import unnamed.ClickGuard
import unnamed.CloseNineLotteryEvent
import unnamed.ConfigHolder
import unnamed.DelayedTask
import unnamed.HandlerUtils
import unnamed.InteractionDialogEvent
import unnamed.NineLotteryAdapter
import unnamed.ScreenUtils
import unnamed.SpUtils
import unnamed.StatisticsHelper
import unnamed.StatusBarUtils
import unnamed.TimeUtils
import unnamed.WindowUtils
import unnamed.click

class NineLotteryFragment(reportCallback: (Int) -> Unit = {}) : BaseVmDbDialogFragment<NineLotteryViewModel, FragmentNineLotteryBinding>() {

    // Holds the bind popup last opened by showPayBindDialog, so that the next call can dismiss it
    // before showing a new one.
    private var popupView: BasePopupView? = null

    // Stays null until lottery data with a non-empty cjData arrives, so the
    // adapter?.notifyDataSetChanged calls do nothing before then.
    private var adapter: NineLotteryAdapter? = null

    companion object {

        private const val TAG = "NineLotteryFragment"

        /**
         * goId and goType sit in the companion, so every instance sees the values from the latest
         * newInstance call; initView, the observers and the click handlers read them.
         */
        private var goId: Int? = 0
        private var goType: Int? = 0

        // 当前弹窗是否已显示的flag
        private var isShowing = false

        /**
         * Keeps the fragment built by the latest newInstance; showDialog shows this object rather
         * than the receiver.
         */
        private var instance: NineLotteryFragment? = null

        /**
         * 通过go_id和go_type来控制抽奖页面的显示
         */
        fun newInstance(goId: Int? = 0, goType: Int? = 0, isShowing: Boolean = false): NineLotteryFragment {

            // 先赋值，在创建对象
            if (getGoId() != goId) {
                this.goId = goId
            }
            this.goType = goType
            this.isShowing = isShowing
            Log.e("zhangsan", "新建的go_type：${getGoType()}")
            // The fragment is built only after the companion fields are set, so its initView
            // already sees the new goType.
            instance = NineLotteryFragment()
            return instance!!
        }

        fun getGoType() = goType

        fun getGoId() = goId

        fun isShowing() = isShowing
    }

    // Becomes true when the reward-ad branch runs with goId 1; the close button then resets the
    // close counter instead of posting CloseNineLotteryEvent.
    private var adClicked = false

    private var clickLastTime: Long = 0

    // Set once a reward ad or a withdrawal starts; onStart and onStop then dismiss the dialog
    // window whenever the fragment comes back to the foreground.
    private var shouldDismiss = false

    // Receives 0 on manual close, 1 when a payout starts and 2 after a successful withdrawal, plus
    // onDismiss on every dismissal.
    var closeListener: CloseListener? = null
        private set

    // Registers every observer, and so the whole draw-to-payout chain; each LiveData below
    // triggers the next request or UI step.
    override fun createObserver() {
        mViewModel.nineLotteryData.observe(this) {

            // jlspNum arrives as text; null or non-numeric text gives 0. For example, "3" shows
            // the ad start image and "abc" shows the no-ad image.
            val jlspNum = it.jlspNum?.toIntOrNull() ?: 0
            Log.e("zhangsan", "九宫格数据--jlspNum:$jlspNum")
            // jlspNum大于0时展示带广告的开奖按钮
            mDatabind.startIv.setImageResource(
                if (jlspNum > 0) R.mipmap.nine_lottery_start else R.mipmap.nine_lottery_start_no_ad
            )

            // The grid is rebuilt only when cjData is non-empty, but it is built from dataList,
            // which must then be non-null.
            if (!it.cjData.isNullOrEmpty()) {
                val dataList = it.dataList
                setupLotteryList(dataList!!)
            }

            // For goType 1 or 2 the start button is hidden in initView, so the draw request (mode
            // "2") fires here as soon as data arrives.
            if (goType == 1 || goType == 2) {
                mViewModel.requestNineLottery(goId.toString(), "2", goType!!)
            }

        }

        /**
         * 提现信息返回后开始抽奖
         */
        mViewModel.tixianData.observe(this) {
            // Withdrawal info is the signal that the draw was accepted; the status bar is reset
            // and the spin animation starts.
            StatusBarUtils.reset(StatusBarUtils.getDefault())
            mViewModel.startLottery()
        }

        // A red-packet result closes the window and reports the amount, defaulting to "0.0" when
        // the result or its amount is null.
        mViewModel.redLiveData.observe(this) {
            dialog?.dismiss()

            closeWithMoney(it?.hongbaoMoney ?: "0.0")
        }

        /**
         * 抽奖开始时刷新列表
         */
        mViewModel.lotteryStarted.observe(this) {
            adapter?.notifyDataSetChanged()
        }

        /**
         * 控制抽奖停止并设置抽奖结果
         */
        mViewModel.stopLotteryLive.observe(this) {
            // The prize cell's highlight is cleared before the refresh. prizeIndex is a ring
            // position, so its grid cell is lotteryOrder[prizeIndex].
            mViewModel.nineLotteryData.value?.dataList?.get(mViewModel.lotteryOrder[mViewModel.prizeIndex])?.isSelect = false
            adapter?.notifyDataSetChanged()

            // The decision is posted as a delayed task, so run checks isDestroyed first and does
            // nothing if the fragment is already gone.
            HandlerUtils.post(
                object : DelayedTask() {
                    override fun run() {
                        if (this@NineLotteryFragment.isDestroyed()) {
                            return
                        }
                        val jl_sp_num =
                            mViewModel.nineLotteryData.value?.jlspNum?.toIntOrNull() ?: 0
                        // When the companion isShowing flag is set, the ad count is forced to 0,
                        // so the flow skips the ad and goes straight to the payout branch.
                        val jlspNum = if (isShowing()) 0 else jl_sp_num
                        Log.e("zhangsan", "jlspNum:$jlspNum")
                        if (jlspNum > 0) {
                            if (getGoId() == 1) {
                                adClicked = true
                            }

                            mViewModel.rewardType = 0
                            shouldDismiss = true
                            // Ad type 2 is used only for prize position 2; every other position
                            // uses 1. For example, prizeIndex 5 gives type 1.
                            val type = if (mViewModel.prizeIndex != 2) 1 else 2
                            // The trailing lambda handles ad failure: it closes the dialog when
                            // goId is 1 or no draws remain, and otherwise re-enables the start
                            // button for another try.
                            mViewModel.showDrawRewardAd(requireActivity(), type) {
                                Log.e("zhangsan", "fail--ad-:")
                                if (getGoId() == 1 || (mViewModel.tixianData.value?.remainNum == 0)) {
                                    dismissWithEvent(Any())
                                } else {
                                    mDatabind.startIv.isEnabled = true
                                }
                            }
                            SpUtils.putInt("KEY_CLOSE_WIN_LOTTERY_DIALOG_COUNT", 0)

                        } else {
                            // A zero or negative money value takes the red-packet route, whose
                            // answer reaches the redLiveData observer; a positive value reports
                            // code 1 and starts the withdrawal.
                            if (mViewModel.money <= 0f) {
                                mViewModel.requestNineLotteryRed()
                            } else {
                                this@NineLotteryFragment.closeListener?.onClose(1)
                                submitWithdraw()
                            }
                        }
                    }
                }
            )
        }

        // The countdown text disappears once seconds reaches 0; for example, 3 shows "3 S后自动抽奖".
        mViewModel.countDownSeconds.observe(this) { seconds ->
            mDatabind.also {
                it.countDownTv.text = "$seconds S后自动抽奖"
                it.countDownTv.visibility = if (seconds > 0) View.VISIBLE else View.GONE
            }
        }

        // A Boolean value means the red-packet route; any other value starts the withdrawal, the
        // same as the stop observer's positive-money branch.
        mViewModel.moneyLiveData.observe(this) {
            if (it is Boolean) {
                shouldDismiss = true
                mViewModel.requestNineLotteryRed()
            } else {
                closeListener?.onClose(1)
                submitWithdraw()
            }
        }

        // Opens the gold dialog in continue mode; that dialog closes this fragment when it is
        // dismissed.
        mViewModel.continueLiveData.observe(this) {
            dialog?.dismiss()

            showGoldDialog(true)
        }

        // On success, bindWx is marked on the cached withdrawal data so later checks see the
        // account as bound, and then the WeChat submit runs; on failure the bind popup reopens.
        mViewModel.wechatBindResult.observe(this) {
            if (it is WechatBean) {
                mViewModel.tixianData.value?.tixian?.bindWx = true
                ToastHelper.showToast("微信绑定成功")
                submitWechatWithdraw()
            } else {
                showPayBindDialog()
                ToastHelper.showToast("绑定失败，请稍后再试！")
            }
        }

        // Only code 200 counts as success; setting bindZfb keeps submitWithdraw from opening the
        // bind popup again.
        mViewModel.alipayBindResult.observe(this) {
            if (it == 200) {
                mViewModel.tixianData.value?.tixian?.bindZfb = true
                ToastHelper.showToast("支付宝绑定成功")
                submitWithdraw()
            } else {
                showPayBindDialog()
                ToastHelper.showToast("支付宝绑定失败")
            }
        }

        // A withdrawal result shows the success popup. A captcha or phone-check result clears its
        // own flag so needVerify passes on the retry, and then resubmits on the channel stored in
        // withdrawType.
        mViewModel.withdrawChange.observe(this) {
            when (it) {
                is WithdrawResult -> {
                    showWithdrawSuccess(mViewModel.money.toDouble())
                }

                is YiDunVerifyModel.Result -> {
                    val withdraw = mViewModel.tixianData.value?.tixian
                    withdraw?.isVerifyCaptcha = false
                    if (withdrawType == 1) {
                        submitWechatWithdraw()
                    } else {
                        submitWithdraw()
                    }
                }

                is YIDunAuthBean.Result -> {
                    val withdraw = mViewModel.tixianData.value?.tixian
                    withdraw?.isVerifyPhone = false
                    if (withdrawType == 1) {
                        submitWechatWithdraw()
                    } else {
                        submitWithdraw()
                    }
                }

                is AppException -> {

                    ToastHelper.showToast(it.errorMsg)

                    // go_id为1，或剩余次数为0时才关闭弹窗
                    if (goId == 1 || (mViewModel.tixianData.value?.remainNum == 0)) {
                        dismissWithEvent(Any())
                    } else {
                        // The dialog stays open for another draw.
                        mDatabind.startIv.isEnabled = true
                    }
                }
            }
        }

        // An empty list asks for the permission again; otherwise the list holds the token at index
        // 0 and the access code at index 1, as filled in onRequestPermissionsResult.
        mViewModel.permissionLiveData.observe(this) {
            if (it.isEmpty()) {
                mViewModel.requestPermission(requireActivity())
            } else {
                mViewModel.verifyPhoneToken(it[0], it[1])
            }
        }
        // Clears isVerifyPhone before resubmitting, so needVerify does not start the phone check a
        // second time.
        mViewModel.phoneVerifyResult.observe(this) {
            val tixian = mViewModel.tixianData.value?.tixian
            tixian?.isVerifyPhone = false
            if (withdrawType == 1) {
                submitWechatWithdraw()
            } else {
                submitWithdraw()
            }
        }

        // Lets the base view model close this dialog through the same path that posts the closing
        // event.
        mViewModel.setCallback(object : WithdrawTwoBaseViewModel.Callback() {
            override fun onDismiss() {
                Log.e("zhangsan", "消失了...")
                dismissWithEvent(Any())
            }

        })

        mViewModel.refreshGoldDialog.observe(this) {
            dismissWithEvent(Any())
        }

    }

    // Set by both submit methods and read by the retries, the bind popup and the success popup;
    // the success popup gets 0 when this is 2 and 1 otherwise.
    private var withdrawType = 2 // 提现货币类型 1微信 2支付宝

    override fun layoutId() = R.layout.fragment_nine_lottery

    // Posts InteractionDialogEvent(false), which dismissWithEvent later balances with true; goType
    // must be non-null here because of the !! operator.
    override fun initView(savedInstanceState: Bundle?) {

        EventBus.getDefault().post(InteractionDialogEvent(false))
        mViewModel.setGoType(goType!!)
        Log.e("zhangsan", "initView-go-type:$goType")

        // The window itself is transparent with a dim amount of 0, so the black_80 root background
        // gives the darkening. The extra 200 px of height also covers the system bar areas.
        dialog?.let {
            WindowUtils.setOverlayWindow(it.window)
            //这里就是用透明背景布局来设置背景透明
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = it.window?.attributes!!
            params.dimAmount = 0f
            params.height = ScreenUtils.getScreenHeight(activity) + 200
            it.window?.attributes = params
            it.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        adClicked = false

        // 根布局铺满全屏，并设置黑色透明背景
        mDatabind.also {
            val layoutParams = it.clRoot.layoutParams
            layoutParams.width = ScreenUtils.getScreenWidth(activity)
            layoutParams.height = ScreenUtils.getScreenHeight(activity) + 200
            it.clRoot.layoutParams = layoutParams
            it.clRoot.setBackgroundColor(context?.resources?.getColor(R.color.black_80)!!)

            mViewModel.requestStartInfo(requireActivity())
        }
        // The first load uses id "0" and mode "1"; draw requests later send the real goId with
        // mode "2".
        mViewModel.requestNineLottery("0", "1", goType!!)

        activity?.let {
            WindowUtils.hideNavigationBar(it)
            WindowUtils.fitStatusBar(activity)
        }

        // go_type不为1和2时，才展示倒计时文本
        val currentMillis = if (goType != 1 && goType != 2) {
            ConfigHolder.appConfig?.auto_jump_time?.times(1_000L) ?: 0L
        } else {
            mDatabind.countDownTv.visibility = View.GONE
            mDatabind.startIv.visibility = View.GONE
            mDatabind.tipsView.visibility = View.GONE
            0L
        }
        mDatabind.countDownTv.visibility =
            if (currentMillis <= 0) View.GONE else View.VISIBLE
        if (currentMillis > 0) {
            mViewModel.startCountDown()
        }

        mDatabind.startIv.click(700) {
            startDraw()
        }
        // For goId 1, CloseNineLotteryEvent(true) is posted only if the ad branch never ran. Every
        // close reports code 0, stops the spin and posts the closing event.
        mDatabind.closeIv.click {
            if (getGoId() == 1) {
                if (!adClicked) {
                    EventBus.getDefault().post(CloseNineLotteryEvent(true))
                } else {
                    SpUtils.putInt("KEY_CLOSE_NINE_LOTTERY_DIALOG_COUNT", 0)
                }
            }
            closeListener?.onClose(0)
            mViewModel.stopLottery()
            dismissWithEvent(Any())
        }

        // Reports the view statistic on open; onDestroyView reports the same event again.
        AppConfig.appContext.also {
            StatisticsHelper.getInstance()
                .reportView(it, "ctxtqtc_view")
        }
    }

    // A new adapter replaces the old one each time qualifying data arrives.
    private fun setupLotteryList(dataList: List<LotteryData>) {
        adapter = NineLotteryAdapter(context, dataList)
        mDatabind.gridView.setAdapter(adapter)
    }

    /**
     * 开始抽奖
     */
    private fun startDraw() {

        // 停止抽奖按钮的点击
        mDatabind.startIv.isEnabled = false

        // 停止倒计时，并隐藏倒计时文本
        mDatabind.countDownTv.gone()
        // The start button stays disabled after this point; only the ad-failure and error paths
        // enable it again.
        mViewModel.cancelCountDown()

        // 请求开始抽奖
        mViewModel.requestNineLottery(goId.toString(), "2", goType!!)
        AppConfig.appContext.also {
            StatisticsHelper.reportClick(
                it,
                "homepage-cash-raffle",
                "homepage-cash-raffle-click",
                "抽提现特权弹窗-抽奖"
            )
        }
    }

    // Dismisses the window when returning from an ad or an external binding screen once a payout
    // flow has begun; onStart does the same.
    override fun onStop() {
        super.onStop()
        if (shouldDismiss)
            dialog?.dismiss()
        Log.e("zhangsan", "onStop")
    }

    override fun onStart() {
        super.onStart()
        if (shouldDismiss)
            dialog?.dismiss()
        Log.e("zhangsan", "dialog-fragment-onStart-isShowing:${isDialogShowing()}")
    }

    // Balances the InteractionDialogEvent(false) from initView, so listeners know the lottery
    // dialog has gone.
    override fun dismissWithEvent(data: Any) {
        super.dismissWithEvent(data)
        EventBus.getDefault().post(InteractionDialogEvent(true))
    }

    // Reports code 1 with the amount under "get_money" before the dialog is closed.
    private fun closeWithMoney(money: String) {
        closeListener?.onClose(1, mapOf("get_money" to money))
        closeDialog()
    }

    // Runs for every way the dialog goes away, so the listener's onDismiss does not depend on
    // which path closed it.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        this@NineLotteryFragment.closeListener?.onDismiss()
    }


    // Stops the countdown and releases the view model's timer, so neither outlives the fragment.
    override fun onDestroy() {
        super.onDestroy()

        mViewModel.cancelCountDown()
        mViewModel.releaseTimer()
    }

    override fun onDetach() {
        super.onDetach()
        Log.e("zhangsan", "onDetach---")
    }

    // Clears the busy flag and stops the spin before the base class tears the view down.
    override fun onDestroyView() {
        Log.e("zhangsan", "onDestroyView---")
        setIsBusy(false)
        mViewModel.stopLottery()

        AppConfig.appContext.also {
            StatisticsHelper.getInstance()
                .reportView(it, "ctxtqtc_view")
        }
        super.onDestroyView()
    }

    // Only request code 1009 is handled. The token callback sends two values when both are
    // non-empty and an empty list otherwise, which the permission observer treats as "ask again".
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1009) {
            Log.e("zhangsan", "授权成功-1009")
            YiDunAuthUtil.getInstance().getToken { token, accessCode ->
                val list = ArrayList<String>()
                if (token.isNotEmpty() && accessCode.isNotEmpty()) {
                    list.add(token)
                    list.add(accessCode)
                    mViewModel.permissionLiveData.value = list
                } else {
                    mViewModel.permissionLiveData.value = list
                }
            }
        }
    }

    /**
     * 需要人机验证或手机号验证时发起验证并返回true
     */
    private fun needVerify(): Boolean {
        // The captcha is checked before the phone. If both flags are set, only the captcha starts;
        // its result clears isVerifyCaptcha and resubmits, and that resubmit then starts the phone
        // check.
        val withdrawBean = mViewModel.tixianData.value?.tixian
        if (withdrawBean?.isVerifyCaptcha == true) {
            mViewModel.startCaptcha(requireActivity(), withdrawBean.captchaId, withdrawBean.verifyMode)
            return true
        }
        if (withdrawBean?.isVerifyPhone == true) {
            mViewModel.startPhoneVerify(requireActivity())
            return true
        }
        return false
    }

    /**
     * 红包金额小于0.1时走支付宝提现，否则按已绑定的账号提现，未绑定时先弹出绑定弹窗
     */
    private fun submitWithdraw() {
        // shouldDismiss keeps the window hidden while the bind popup, the checks and the submit
        // run. For example, 0.05 with Alipay unbound opens the Alipay bind popup; 0.05 with Alipay
        // bound goes through the checks and then submits to Alipay.
        shouldDismiss = true
        dialog?.dismiss()
        val withdrawBean = mViewModel.tixianData.value?.tixian
        val money = (withdrawBean?.money ?: 0f).toDouble()
        if (money < 0.1 && withdrawBean?.bindZfb == false) {
            withdrawType = 2
            showPayBindDialog()
        } else if (money < 0.1) {
            // 先完成验证，然后再提现
            if (!needVerify()) {
                withdrawType = 2
                mViewModel.submitWithdraw(
                    withdrawBean?.money.toString(),
                    withdrawBean?.withdrawId.toString(),
                    withdrawBean?.type.toString(),
                    "2",
                    withdrawType.toString()
                )
            }
        } else if (withdrawBean?.bindZfb == false && withdrawBean.bindWx == false) {
            // With 0.1 or more and neither account bound, the bind popup opens with type 1. If any
            // account is bound, WeChat is chosen when bindWx is true and Alipay otherwise.
            withdrawType = 1
            showPayBindDialog()
        } else {
            withdrawType = if (withdrawBean?.bindWx == true)
                1
            else
                2
            // 先完成验证，然后再提现
            if (!needVerify()) {
                mViewModel.submitWithdraw(
                    withdrawBean?.money.toString(),
                    withdrawBean?.withdrawId.toString(),
                    withdrawBean?.type.toString(),
                    "2",
                    withdrawType.toString()
                )
            }
        }
    }

    /**
     * 微信提现
     */
    private fun submitWechatWithdraw() {
        // Always submits on channel 1 whatever the bindings are; it is called after a WeChat bind
        // succeeds and for retries where withdrawType is 1.
        shouldDismiss = true
        if (!needVerify()) {
            withdrawType = 1
            val withdrawBean = mViewModel.tixianData.value?.tixian
            mViewModel.submitWithdraw(
                withdrawBean?.money.toString(),
                withdrawBean?.withdrawId.toString(),
                withdrawBean?.type.toString(),
                "2",
                withdrawType.toString()
            )
        }
    }

    // The first lambda handles the choice: 2 binds Alipay and any other value binds WeChat. The
    // second handles the popup being closed: it clears the busy flag and closes the lottery only
    // when goId is 1 or no draws remain, reporting a different click event for each case.
    fun showPayBindDialog() {

        activity?.let {

            popupView?.apply {
                if (this.isShow()) {
                    this.dismiss()
                }
            }
            val builder = XPopup.Builder(it)
            val bindDialog: BasePopupView = PayBindDialog(it, withdrawType, {
                // 执行下一步
                if (it == 2) {
                    clickLastTime = TimeUtils.getCurrentTime()
                    mViewModel.bindAlipay()
                } else {
                    mViewModel.bindWechat(EventSource.NINE_LOTTERY_BIND)
                }
            }, {

                setIsBusy(false)
                if (getGoId() == 1 || (mViewModel.tixianData.value?.remainNum == 0)) {
                    dismissWithEvent(Any())
                    if (getGoId() != 1) {
                        AppConfig.appContext.also {
                            StatisticsHelper.reportClick(
                                it,
                                "homepage-cash-raffle",
                                "homepage-cash-raffle-click",
                                "打款失败弹窗-关闭"
                            )
                        }
                    } else {
                        AppConfig.appContext.also {
                            StatisticsHelper.reportClick(
                                it,
                                "cg-cash-raffle",
                                "lottery-popup-click",
                                "打款失败-关闭"
                            )
                        }
                    }

                }
            })
            builder.asCustom(bindDialog)
            // Stored so the next call can dismiss this popup first.
            popupView = bindDialog
            bindDialog.show()
        }

    }

    private fun showGoldDialog(isContinue: Boolean) {
        // When ClickGuard refuses, the gold dialog is not shown at all and this fragment stays
        // open.
        if (!ClickGuard.canClick()) {
            return
        }
        // In continue mode, dismissing the gold dialog also closes this fragment. Choosing to
        // continue hides this window and shows an interstitial ad; choosing close closes this
        // fragment with the closing event.
        NineLotteryGoldDialogFragment.newInstance().apply {

            setDismissCallback {
                if (isContinue) {
                    this@NineLotteryFragment.closeDialog()
                }
            }
            setListener(
                object : NineLotteryGoldDialogFragment.GoldDialogListener {
                    override fun onContinue() {
                        this@NineLotteryFragment.dialog?.dismiss()

                        this@NineLotteryFragment.mViewModel.showInterstitialAd(
                            this@NineLotteryFragment.requireActivity(),
                            EventSource.NINE_LOTTERY_CONTINUE
                        )
                    }

                    override fun onClose() {
                        this@NineLotteryFragment.dismissWithEvent(Any())
                    }

                })
            // 告诉当前选择的弹窗类型，是继续抽奖的弹窗，还是礼包弹窗
            this.isContinue = isContinue
            show(this@NineLotteryFragment.requireFragmentManager(), NineLotteryGoldDialogFragment::javaClass.toString())
        }
    }

    // Uses channel index 0 for Alipay and 1 otherwise. The popup's close callback always posts the
    // closing event, but reports a click only for goId 1; its setCallback reports code 2, may show
    // an interstitial when cpad_switch_gbdz is 1, and then closes.
    private fun showWithdrawSuccess(money: Double) {
        activity?.let {
            val builder = XPopup.Builder(it)
            builder.shadowBgColor(Color.parseColor("#cc000000"))
            val dialog = MakePaymentDialog(
                it, money.toString(), if (withdrawType == 2) 0 else 1,
                "",
                "提现成功弹窗底部",
                true,
                callback = {
                    if (getGoId() == 1 || (mViewModel.tixianData.value?.remainNum == 0)) {
                        if (getGoId() == 1) {
                            AppConfig.appContext.also {
                                StatisticsHelper.reportClick(
                                    it,
                                    "cg-cash-raffle",
                                    "lottery-popup-click",
                                    "抽提现弹窗-关闭"
                                )
                            }
                        }
                    }
                    dismissWithEvent(Any())
                }
            )

            dialog.setCallback {
                Log.e("zhangsan", "提现成功弹窗-回调：${this@NineLotteryFragment.closeListener}")
                this@NineLotteryFragment.closeListener?.onClose(2)

                if (ConfigHolder.appConfig.cpad_switch_gbdz == 1) {
                    InterFullSinglePresenter.getInstance(requireActivity())
                        .showInterFull(10018, requireActivity())
                }

                closeDialog()
            }
            builder.asCustom(dialog)
            dialog.show()
        }
    }

    // Returns this fragment so the call can be chained after newInstance.
    fun setCloseListener(closeListener: CloseListener): NineLotteryFragment {
        this.closeListener = closeListener
        Log.e("zhangsan", "当前的listener:$closeListener")
        return this
    }

    // A null manager does nothing. Otherwise the companion instance is shown, and then this
    // fragment's own dialog, if one already exists, is shown as well.
    fun showDialog(manager: FragmentManager?) {
        Log.e("zhangsan", "manager:$manager")
        if (manager == null) {
            return
        }
        instance?.show(manager, TAG)
        dialog?.show()
        Log.e("zhangsan", "show----")
    }

    override fun isFullScreen(): Boolean = true

    // onDismiss has an empty default, so implementers only need onClose, whose data carries
    // "get_money" on the red-packet close.
    interface CloseListener {
        /**
         * @param type 取消时为0，提现拉起时为1，提现成功为2
         */
        fun onClose(type: Int, data: Map<String, Any>? = null)

        /**
         * dialog的生命周期的dismiss回调
         */
        fun onDismiss() {

        }
    }

}

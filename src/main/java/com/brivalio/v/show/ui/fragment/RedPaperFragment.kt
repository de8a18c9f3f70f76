/*
 * Drives a red-packet withdrawal screen: a three-column grid of amount tiers filled from the
 * shared event view model, plus the checks a withdrawal must pass. Tapping a tier, or a fresh list
 * arriving, copies that tier's limits into the fragment's fields and the view model's live data.
 * The withdraw button then checks unlock state, balance, remaining pay count and WeChat or Alipay
 * authorization before calling triggerWithdraw. triggerWithdraw picks, in order, a video-count
 * dialog, a captcha, a phone check through one-key login, or the direct withdraw call. Captcha,
 * permission, login and reward-ad results come back asynchronously through observers and EventBus,
 * and they lead back to the same requestWithdraw call.
 */
package com.brivalio.v.show.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.app.AppConfig
import com.garrilix.common.app.eventViewModel
import com.garrilix.common.event.DpRewardEvent
import com.garrilix.common.event.PositionType
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.lxj.xpopup.XPopup
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.RedPaperAdapter
import com.brivalio.v.show.databinding.FragmentRedPaperBinding
import com.brivalio.v.show.ui.dialog.AddWithDrawNumDialog
import com.brivalio.v.show.viewmodel.RedPaperViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.JumpHelper
import unnamed.LogUtils
import unnamed.OneKeyLoginHelper
import unnamed.RewardAdCallback
import unnamed.RewardVideoHelper
import unnamed.SpUtils
import unnamed.ToastUtils
import unnamed.WxLoginHelper

class RedPaperFragment : BaseDbFragment<RedPaperViewModel, FragmentRedPaperBinding>() {

    /**
     * Lazily created, and shared by the grid click handler and the list observer, which replaces
     * its data.
     */
    private val redPaperAdapter by lazy { RedPaperAdapter() }

    /**
     * Built once in initData and handed to every captcha configuration; it is still null if
     * showCaptcha runs before initData.
     */
    private var captchaListener: CaptchaListener? = null

    private val tag = "RedPaperFragment"
    /**
     * The fields from here to payNum mirror the selected tier and the latest list event. They are
     * written by item clicks and the list observer, and read by ClickHandler and triggerWithdraw.
     */
    private var withdrawId = ""
    private var withdrawType = ""
    private var explText = ""
    private var captchaId = ""
    private var verifyMode = ""
    /**
     * Compared against goldToYuan in onWithdrawClick; both are Doubles, so the check is a
     * floating-point comparison.
     */
    private var money = 0.00
    private var goldToYuan = 0.00
    /**
     * Videos counted for today; it rises by one on each ADD_WITHDRAW_VIDEO reward and is compared
     * with needVideo in triggerWithdraw.
     */
    private var dayVideo = 0
    private var needVideo = 0
    /**
     * Remaining payouts from the list event; zero or less blocks the withdraw button with a toast.
     */
    private var payNum = 0

    /**
     * Set from the list event; the captcha runs only when this is true and captchaId is non-empty.
     */
    private var verifyCaptcha = false
    private var verifyPhone = false
    /**
     * Local copy read by onShowAd; only the list observer writes it, while the reward handler
     * updates only the view model's sjtxToday.
     */
    private var sjtxToday = false
    /**
     * Once set, checkPhonePermission skips preLogin, so preLogin runs at most once per fragment
     * instance.
     */
    private var permissionRequested = false

    /**
     * Assigned in initView; requestPhonePermission throws if it runs before initView.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    /**
     * 加载激励视频
     */
    private fun loadRewardAd(position: Int){
        // Null when the fragment has no host, in which case no ad is shown.
        val mContext = context as Activity?
        mContext?.let {
            val bestFullPresenter =
                BestInterFullRewardAdPresenter.getInstance(it)
            // The 16000 type and the position set here are what onDpRewardEvent matches when the
            // reward event comes back, so changing either one stops the reward from being handled.
            val adParams = RewardVideoHelper(mActivity, 16000)
            adParams.setRewardInfo(position, "", "")
            // 加载激励视频广告
            bestFullPresenter.show(
                it,
                adParams.build(),
                object : RewardAdCallback(adParams) {
                }
            )
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupRecyclerView() {
        mDatabind.rvRedPaper.init(GridLayoutManager(context, 3), redPaperAdapter, false)
        redPaperAdapter.run {
            // Copies the tapped tier's settings into the fields that the withdraw flow reads.
            setOnItemClickListener { _, _, position ->
                data[position].let { model ->
                    withdrawId = model.withdrawId
                    withdrawType = model.type
                    money = model.money
                    mViewModel.showMoney.value = model.showMoney
                    explText = model.explText
                    verifyPhone = model.isVerifyPhone == 1
                    captchaId = model.captchaId
                    verifyMode = model.verifyMode
                    // dayVideo only grows here: if the current count is 4 and the tier reports 2,
                    // it stays 4.
                    if (dayVideo <= model.dayVideo) {
                        dayVideo = model.dayVideo
                    }
                    needVideo = model.needVideo
                    updateWithdrawText()
                    updateWechatPay(model.money)
                }
                // Clears every tier and then selects one so that exactly one is highlighted; a
                // full refresh is used because any item may have changed.
                data.forEach { it.setSelect(false) }
                data[position].setSelect(true)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * WeChat is offered only for 0.1 to 200 inclusive: 0.05 or 250 forces the Alipay path and
     * disables WeChat, while 200 enables it.
     */
    private fun updateWechatPay(money: Double) {
        if (money < 0.1 || money > 200) {
            mViewModel.isWechatPay.value = false
            mViewModel.wechatPayEnable.value = false
        } else {
            mViewModel.isWechatPay.value = true
            mViewModel.wechatPayEnable.value = true
        }
    }

    private fun triggerWithdraw() {
        // Gates are checked in order: videos, captcha, phone, then withdraw. With dayVideo 2 and
        // needVideo 3, integer division gives 0, so the dialog shows; at 3 it gives 1 and the flow
        // continues. A needVideo of 0 skips the video gate.
        if (needVideo != 0 && dayVideo / needVideo < 1) {
            activity?.let { act ->
                val popupView = XPopup.Builder(act)
                    .isDestroyOnDismiss(true)
                    .asCustom(
                        AddWithDrawNumDialog(
                            act,
                            dayVideo,
                            needVideo
                        )
                    )
                popupView.show()
            }
        } else if (verifyCaptcha && !TextUtils.isEmpty(captchaId)) {
            showCaptcha()
        } else {
            if (verifyPhone) {
                requestPhonePermission()
            } else {
                requestWithdraw()
            }
        }
    }

    private fun showCaptcha() {
        // Builds a new configuration on every call from the selected tier. Any verifyMode other
        // than exactly MODE_CAPTCHA uses the intelligent no-sense mode. The outcome reaches
        // captchaListener.onValidate, then checkCaptcha, then the captchaVerifyResult observer.
        val captchaConfiguration = CaptchaConfiguration.Builder()
            .captchaId(captchaId)
            .mode(
                if (verifyMode == "MODE_CAPTCHA") {
                    CaptchaConfiguration.ModeType.MODE_CAPTCHA
                } else {
                    CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
                }
            )
            .listener(captchaListener)
            .size("small")
            .timeout(10000L)
            .debug(AppConfig.instance.isDebug())
            .build(mActivity)
        val actionCaptcha = Captcha.getInstance().init(captchaConfiguration)
        actionCaptcha.validate()
    }

    private fun checkPhonePermission(permitted: Boolean, requestPermission: Boolean) {
        // If permitted is true, login runs at once; otherwise preLogin runs on the first call
        // only, with requestPermission passed through, and later calls do nothing.
        activity?.let { act ->
            when {
                permitted -> OneKeyLoginHelper.getInstance().login(act)
                !permissionRequested -> {
                    OneKeyLoginHelper.getInstance().preLogin(
                        act,
                        requestPermission
                    )
                    permissionRequested = true
                }
            }
        }
    }

    /**
     * 请求电话权限
     */
    private fun requestPhonePermission() {
        // The stored flag tells the phonePermissionEvent observer that a withdrawal is waiting. It
        // is set before the permission check, so it holds whether or not permission is granted.
        activity?.let { act ->
            SpUtils.putBoolean("IS_RED_PAPER_WITH_DRAW", true)
            if (ContextCompat.checkSelfPermission(
                    act,
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                checkPhonePermission(true, true)
            } else {
                // The launcher callback calls checkPhonePermission(false, true) whether the
                // permission was granted or denied.
                permissionLauncher.launch(Manifest.permission.READ_PHONE_STATE)
            }
        }
    }

    /**
     * 更新提现说明文字
     */
    private fun updateWithdrawText() {
        // showMoney false marks a locked tier, and the button text then depends on an exact match
        // with explText.
        if (mViewModel.showMoney.value == false) {
            mViewModel.withdrawText.value =
                if (explText == "明日登录解锁") explText else "立即解锁提现"
        } else {
            mViewModel.withdrawText.value = "去提现"
        }
    }

    /**
     * 去提现
     */
    private fun requestWithdraw() {
        // The first argument is fixed; the pay type is 1 when WeChat is selected and 2 otherwise,
        // and only the "random" tier type is passed through, any other becoming empty.
        mViewModel.withdraw(
            "1",
            withdrawId,
            if (mViewModel.isWechatPay.value == true) "1" else "2",
            if (withdrawType == "random") "random" else ""
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        // 网易验证码校验结果
        mViewModel.captchaVerifyResult.observe(viewLifecycleOwner) {
            // A passed captcha continues exactly like the last step of triggerWithdraw.
            if (it.result == true) {
                if (verifyPhone) {
                    requestPhonePermission()
                } else {
                    requestWithdraw()
                }
            } else {
                ToastUtils.showShort("验证失败")
            }
        }

        // 红包列表数据
        eventViewModel.videoRedPaperEvent.observeInFragment(this) { result ->
            if (!isPageDestroyed()) {
                // An empty list is ignored, leaving the previous selection and fields in place.
                if (result.lList.userGoldList.isNotEmpty()) {
                    mViewModel.apply {
                        // Inside apply, names such as goldToYuan and sjtxToday refer to the view
                        // model's live data, so the fragment's plain copies are written through
                        // this@RedPaperFragment.
                        verifyCaptcha = result.isVerifyCaptcha

                        goldToYuan.value = result.goldToYuan
                        this@RedPaperFragment.goldToYuan = result.goldToYuan.toDouble()
                        userGoldNum.value = "≈" + result.userGoldNum + "个"
                        ruleUrl.value = result.glGuiZeUrl
                        withdrawNumText.value = "今日已有" + result.tiXianTaDayNum + "人提现"
                        sjtxSwitch.value = result.sjtxSwitch
                        // Once the view model's sjtxToday is true, for example after an unlock
                        // reward, a refresh cannot turn it back to false, while the fragment's own
                        // copy follows the server value.
                        if (sjtxToday.value != true) {
                            sjtxToday.value = result.sjtxToday
                        }
                        this@RedPaperFragment.sjtxToday = result.sjtxToday

                        this@RedPaperFragment.payNum = result.payNum1

                        redPaperAdapter.setList(result.lList.userGoldList)
                        // Preselects the first tier, like a click on it, except that dayVideo is
                        // assigned directly rather than kept at the larger value.
                        redPaperAdapter.data[0].setSelect(true)
                        redPaperAdapter.notifyDataSetChanged()

                        this@RedPaperFragment.withdrawId = result.lList.userGoldList[0].withdrawId
                        this@RedPaperFragment.withdrawType = result.lList.userGoldList[0].type
                        this@RedPaperFragment.money = result.lList.userGoldList[0].money
                        showMoney.value = result.lList.userGoldList[0].showMoney
                        this@RedPaperFragment.explText = result.lList.userGoldList[0].explText
                        this@RedPaperFragment.verifyPhone = result.lList.userGoldList[0].isVerifyPhone == 1
                        this@RedPaperFragment.captchaId = result.lList.userGoldList[0].captchaId
                        this@RedPaperFragment.verifyMode = result.lList.userGoldList[0].verifyMode
                        this@RedPaperFragment.dayVideo = result.lList.userGoldList[0].dayVideo
                        this@RedPaperFragment.needVideo = result.lList.userGoldList[0].needVideo
                    }
                    // Runs after apply so that showMoney already holds the first tier's value.
                    updateWithdrawText()
                    updateWechatPay(result.lList.userGoldList[0].money)
                }
            }
        }

        // 微信授权回调
        eventViewModel.wxLoginSuccessEvent.observeInFragment(this) { result ->
            LogUtils.d(tag, "STATE==111  ${result.code}  ${result.position}")
            if (!isPageDestroyed()) {
                // Only events for this screen's WeChat binding start the token exchange; a null
                // code is sent as an empty string.
                result.position?.let {
                    if (it == PositionType.WECHAT_BIND_RED_PAPER) {
                        mViewModel.getWxAccessToken(
                            "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET",
                            result.code ?: "", "authorization_code"
                        )
                    }
                }
            }
        }

        mViewModel.jumpUrl.observe(viewLifecycleOwner) {
            if (!isPageDestroyed()) {
                // Navigates to whatever the view model supplies, using the host activity.
                JumpHelper.getInstance().jump(it, activity)
            }
        }

        eventViewModel.shareSuccessEvent.observeInFragment(this) {
            if (!isPageDestroyed()) {
                // Forwards every share result to the view model for reporting.
                mViewModel.reportShare(it.isSuccess(), it.platform, it.position)
            }
        }

        // 易盾一键登录授权结果
        eventViewModel.yiDunAuthEvent.observeInFragment(this) {
            if (!isPageDestroyed()) {
                // Passes the one-key login tokens to the view model for verification; the view
                // model's handling decides what follows.
                mViewModel.oneKeyLoginVerify(it.token, it.accessToken)
            }
        }

        // 验证手机权限
        eventViewModel.phonePermissionEvent.observeInFragment(this) { success ->
            if (!isPageDestroyed()) {
                // On success the withdrawal goes ahead only if requestPhonePermission stored its
                // flag. On failure preLogin is retried without asking for the permission.
                if (success == true) {
                    if (SpUtils.getBoolean("IS_RED_PAPER_WITH_DRAW")) {
                        requestWithdraw()
                    }
                } else {
                    OneKeyLoginHelper.getInstance().preLogin(
                        mActivity,
                        false
                    )
                }
            }
        }
    }

    override fun initData() {
        // The guard keeps the existing listener if initData runs again.
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onReady() {
                    LogUtils.d(
                        tag,
                        "YiDunVerify onReady"
                    )
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    LogUtils.d(
                        tag,
                        "YiDunVerify result = $result validate = $validate msg = $msg"
                    )
                    // checkCaptcha is called even when validate is empty, so the
                    // captchaVerifyResult observer can still fire on a failure.
                    mViewModel.checkCaptcha(validate, captchaId)
                    when {
                        !TextUtils.isEmpty(validate) -> LogUtils.d(
                            tag,
                            "YiDunVerify 验证成功 "
                        )
                        else -> {
                            LogUtils.d(
                                tag,
                                "YiDunVerify 验证失败 "
                            )
                            ToastUtils.showShort("验证失败")
                        }
                    }
                }

                override fun onClose(closeType: Captcha.CloseType) {
                    // Close reasons are only logged, so closing the captcha leaves the flow where
                    // it was.
                    when (closeType) {
                        Captcha.CloseType.USER_CLOSE -> {
                            LogUtils.d(
                                tag,
                                "YiDunVerify onClose 用户关闭验证码 "
                            )
                        }
                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> {
                            LogUtils.d(
                                tag,
                                "YiDunVerify onClose 校验通过，流程自动关闭 "
                            )
                        }
                        Captcha.CloseType.TIP_CLOSE -> {
                            LogUtils.d(
                                tag,
                                "YiDunVerify onClose loading关闭"
                            )
                        }
                        else -> {
                        }
                    }
                }

                // Errors are only logged and nothing is retried.
                override fun onError(code: Int, msg: String) {
                    LogUtils.d(
                        tag,
                        "YiDunVerify code = $code msg = $msg"
                    )
                }

            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ClickHandler()
        mDatabind.viewModel = mViewModel

        // The guarded register is paired with the unregister in onDestroy, so the subscription
        // lasts until the fragment itself is destroyed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // The callback warns when permission is denied but still goes on to checkPhonePermission.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) {
            if (!it) {
                ToastUtils.showLong("缺少该权限可能导致一键验证失败!")
            }
            checkPhonePermission(false, true)
        }

        // If the permission is already granted, preLogin runs early and sets permissionRequested,
        // so later calls with permitted false skip preLogin.
        if (ContextCompat.checkSelfPermission(
                mActivity,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            checkPhonePermission(false, false)
        }
        setupRecyclerView()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_red_paper
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so the handler can safely touch live data
     * and fields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onDpRewardEvent(adEvent: DpRewardEvent) {
        if (!isPageDestroyed()) {
            if (mViewModel != null) {
                // Only rewards started by loadRewardAd, which uses type 16000, are handled here.
                if (adEvent.type == 16000) {
                    when (adEvent.position) {
                        PositionType.UNLOCK_WITHDRAW -> { //解锁提现
                            mViewModel.sjtxToday.value = true
                            eventViewModel.unlockWithDrawEvent.value = true
                        }
                        PositionType.ADD_WITHDRAW_VIDEO -> { //解锁提现所需视频次数+1
                            // Each reward adds one, so with needVideo 3 and dayVideo 1, two more
                            // rewards bring dayVideo / needVideo to 1 and let triggerWithdraw
                            // pass.
                            dayVideo += 1
                        }
                        PositionType.RED_PAPER_REWARD -> {
                            eventViewModel.nextPageEvent.value = true
                        }
                    }
                }
            }
        }
    }

    inner class ClickHandler {

        fun selectAlipay() {
            mViewModel.isWechatPay.value = false
        }

        fun selectWechat() {
            mViewModel.isWechatPay.value = true
        }

        fun onShowAd() {
            // Reads the fragment's sjtxToday, which only the list event updates.
            if (!sjtxToday) {
                loadRewardAd(PositionType.RED_PAPER_REWARD)
            }
        }

        fun onWithdrawClick() {
            // Does nothing until a tier has been selected or loaded.
            if (TextUtils.isEmpty(withdrawId)) return
            // A locked tier either shows its message or plays an unlock ad. An unlocked one is
            // checked for balance, pay count and then authorization.
            if (mViewModel.showMoney.value == false) {
                if (explText == "明日登录解锁") {
                    ToastUtils.showShort(explText)
                } else {
                    loadRewardAd(PositionType.UNLOCK_WITHDRAW)
                }
            } else {
                // For example, money 0.3 with goldToYuan 0.2 shows the insufficient-balance toast.
                if (money > goldToYuan) {
                    ToastUtils.showShort("红包不足")
                } else {
                    if (payNum > 0) {
                        if (mViewModel.isWechatPay.value == true) {
                            // Authorization counts as done if either the stored flag or the live
                            // event is true. Otherwise login starts, and its result arrives
                            // through wxLoginSuccessEvent.
                            if (SpUtils.getBoolean(
                                    "IS_SUCCESS_WECHAT"
                                ) || eventViewModel.wxAuthStateEvent.value == true
                            ) {
                                triggerWithdraw()
                            } else {
                                WxLoginHelper.getInstance().login(
                                    activity,
                                    PositionType.WECHAT_BIND_RED_PAPER
                                )
                            }
                        } else {
                            // Same check for Alipay: the stored flag or the live event is enough.
                            // Otherwise alipayAuth runs, and the user has to press the button
                            // again after authorizing.
                            if (SpUtils.getBoolean(
                                    "IS_SUCCESS_ALIPAY"
                                ) || eventViewModel.alipayAuthStateEvent.value == true
                            ) {
                                triggerWithdraw()
                            } else {
                                mViewModel.alipayAuth()
                            }
                        }
                    } else {
                        ToastUtils.showShort("今日付款次数超过限制，请明日再来！")
                    }
                }
            }
        }
    }
}

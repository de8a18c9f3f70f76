/*
 * A screen that lets the user pick a gold-coin withdrawal amount from a grid and cash it out
 * through WeChat or Alipay. A redPaperEvent fills the grid and preselects the first item. It also
 * sets the balance, the remaining payment count and the captcha flag, and item clicks overwrite
 * the same selection fields. The withdraw click checks the selection, the balance and the daily
 * count, and asks for the chosen account to be bound. dispatchVerification then runs the captcha,
 * the phone-state path, or submits at once. verifyResult and loginEvent carry results back, and
 * initView must register permissionLauncher before any request launches it.
 */
package com.brivalio.v.show.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.common.app.AppConfig
import com.garrilix.common.app.appViewModel
import com.garrilix.common.event.EventConstants
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecycler
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.GoldCoinAdapter
import com.brivalio.v.show.databinding.FragmentGoldCoinBinding
import com.brivalio.v.show.viewmodel.RedPaperViewModel
import unnamed.LogUtils
import unnamed.MessageDialog
import unnamed.PermissionDialog
import unnamed.SpUtils
import unnamed.ToastUtils
import unnamed.WechatLoginHelper

class GoldCoinFragment : BaseDbFragment<RedPaperViewModel, FragmentGoldCoinBinding>() {

    /**
     * Limits preVerify to one call per fragment instance; the granted path through startVerify is
     * not limited by this flag.
     */
    private var hasShownPermissionDialog = false

    private var captchaListener: CaptchaListener? = null
    private var isVerifyPhone = false
    private var ybToYuan = 0.00  //当前元宝可兑换的金额
    private var isVerifyCaptcha = false  //是否有验证码校验
    private var remainingPayCount = 0   //剩余可以付款次数
    /**
     * Money of the selected grid item; onWithdrawClick compares it with ybToYuan, and it decides
     * which payment option updateWechatPay allows.
     */
    private var selectedMoney = 0.00

    private lateinit var permissionLauncher: ActivityResultLauncher<String>  //权限配置


    /**
     * Does nothing while the fragment has no activity. With isGranted true it calls startVerify
     * every time, and otherwise it calls preVerify only on the first call.
     */
    private fun showPermissionDialog(isGranted: Boolean, clickRequest: Boolean) {
        activity?.let {
            if (isGranted) {
                PermissionDialog.getInstance().startVerify(it)
            } else if (!hasShownPermissionDialog) {
                PermissionDialog.getInstance().preVerify(it, clickRequest)
                hasShownPermissionDialog = true
            }
        }
    }

    /**
     * 提现前根据配置进行验证码校验或手机验证
     */
    private fun dispatchVerification() {
        // Captcha takes precedence when both flags are set; the phone path then runs only after a
        // successful captcha, from the verifyResult observer.
        when {
            isVerifyCaptcha -> {
                startCaptchaVerify()
            }
            isVerifyPhone -> {
                requestPhoneStatePermission()
            }
            else -> {
                submitWithdraw()
            }
        }
    }

    private fun updateWechatPay(selectedMoney: Double) {
        // The allowed range is 0.1 to 200 inclusive. For example, 0.05 or 250 forces Alipay and
        // disables WeChat, while 10.0 switches back to WeChat even after selectAlipay.
        if (selectedMoney < 0.1 || selectedMoney > 200) {
            mViewModel.isWechatPay.value = false
            mViewModel.wechatPayEnable.value = false
        } else {
            mViewModel.isWechatPay.value = true
            mViewModel.wechatPayEnable.value = true
        }
    }

    /**
     * An empty selectedId means nothing has been selected yet, and onWithdrawClick then returns
     * without a message.
     */
    private var selectedId = ""
    private var captchaId = ""
    private var verifyMode = ""


    /**
     * 提交提现方法
     */
    private fun submitWithdraw() {
        //需要判断是微信还是支付宝
        val payType = if (mViewModel.isWechatPay.value == true) 1 else 2
        // A true isWechatPay sends type 1 and is handled as WeChat in onWithdrawClick. Anything
        // else sends type 2 (Alipay).
        mViewModel.withdraw("2", selectedId, payType.toString(), "")
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver() // 保留基类其他页面事件监听
        // 监听两种验证结果
        mViewModel.verifyResult.observe(viewLifecycleOwner) {
            // A passed captcha goes on to the phone permission path if the selected item requires
            // phone verification, and otherwise it submits straight away.
            if (it.result == true) {
                // 根据验证类型决定下一步
                if (isVerifyPhone) {
                    requestPhoneStatePermission()
                } else {
                    submitWithdraw()
                }
            } else {
                ToastUtils.showShort("验证失败")
            }
        }

        //设置观察事件
        appViewModel().redPaperEvent.observeInFragment(this) {
            if (!isFragmentGone()) {
                // An empty list leaves the previous selection untouched and also protects the
                // data[0] and index 0 reads below.
                if (it.lList.userYbList.isEmpty()) return@observeInFragment
                mViewModel.userYbNum.value = it.userYbNum //当前金币数量
                mViewModel.ybToYuanText.value = "≈" + it.ybToYuan + "元" //转换量说明
                mViewModel.ybGuiZeUrl.value = it.ybGuiZeUrl     //提现规则
                ybToYuan = it.ybToYuan.toDouble() //关联金额
                remainingPayCount = it.payNum2 //设置剩余可付款次数
                isVerifyCaptcha = it.isVerifyCaptcha
                goldCoinAdapter.setList(it.lList.userYbList)   //元宝提现列表
                // Preselects item 0 and copies its fields, matching what a grid click on position
                // 0 does.
                goldCoinAdapter.data[0].isSelect = true
                goldCoinAdapter.notifyDataSetChanged()

                selectedId = it.lList.userYbList[0].id.toString()
                selectedMoney = it.lList.userYbList[0].money
                captchaId = it.lList.userYbList[0].captchaId
                verifyMode = it.lList.userYbList[0].verifyMode
                isVerifyPhone = it.lList.userYbList[0].isVerifyPhone == 1
                updateWechatPay(selectedMoney)


            }
        }

        appViewModel().bindWechatEvent.observeInFragment(this, Observer {
            if (!isFragmentGone()) {
                val itPosition = it.position
                // Only bind results tagged WECHAT_BIND, the tag onWithdrawClick passes to
                // bindWechat, trigger the code exchange; a null code is sent as an empty string.
                if (itPosition != null && itPosition == EventConstants.WECHAT_BIND) {
                    val code = it.code ?: ""
                    mViewModel.wxLogin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code,  "authorization_code")
                }
            }
        })

        mViewModel.toastMessage.observe(viewLifecycleOwner) { message ->
            if (!isFragmentGone()) {
                MessageDialog.getInstance().show(message, activity)
            }
        }

        // Forwards each order event to the view model while the fragment is still visible.
        appViewModel().payOrderEvent.observeInFragment(this) {
            if (!isFragmentGone()) {
                mViewModel.payOrder(it.orderId, it.payType, it.channel)
            }  //订单创建

        }

        appViewModel().yiDunAuthEvent.observeInFragment(this) {
            if (!isFragmentGone()) {
                mViewModel.yiDunAuth(it.token, it.accessToken)
            }  //易盾认证结果

        }

        //设置观察者 --订阅广播消息
        appViewModel().loginEvent.observeInFragment(this, Observer {
            // requestPhoneStatePermission stores false here before verification, so a login event
            // arriving after that submits the withdrawal; while the flag is true the event is
            // ignored.
            if (SpUtils.getBoolean("IS_RED_PAPER_WITH_DRAW")) {
                return@Observer
            }
            submitWithdraw()
        })

    }

    /**
     * 金币列表适配
     */
    private val goldCoinAdapter by lazy { GoldCoinAdapter() }

    override fun initData() {
        // Creates the listener only once, so repeated initData calls reuse it.
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {
                    when (closeType) {
                        Captcha.CloseType.USER_CLOSE -> {
                            LogUtils.d(TAG, "YiDunVerify onClose 用户关闭验证码 ")
                        }
                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> {
                            LogUtils.d(TAG, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                        }
                        Captcha.CloseType.TIP_CLOSE -> {
                            LogUtils.d(TAG, "YiDunVerify onClose loading关闭")
                        }
                        else -> {}
                    }
                }

                override fun onError(code: Int, msg: String) {
                    LogUtils.d(TAG, "YiDunVerify code = " + code + " msg = " + msg)
                }

                override fun onReady() {
                    LogUtils.d(TAG, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    LogUtils.d(TAG, "YiDunVerify result = $result validate = $validate msg = $msg")
                    // Sends the token even when it is empty; the server's answer returns through
                    // the verifyResult observer in createObserver.
                    mViewModel.verifyCaptcha(validate, captchaId)
                    if (!TextUtils.isEmpty(validate)) {
                        LogUtils.d(TAG, "YiDunVerify 验证成功 ")
                    } else {
                        LogUtils.d(TAG, "YiDunVerify 验证失败 ")
                        ToastUtils.showShort("验证失败")
                    }
                }
            }
        }

    }

    /**
     * Bound to the layout as mDatabind.click, and its methods are called from data-binding
     * expressions.
     */
    inner class ClickHandler {
        fun selectAlipay() {
            mViewModel.isWechatPay.value = false
        }

        /**
         * @Description  点击提现
         */
        fun onWithdrawClick() {
            // The checks run in a fixed order: selection, balance, daily payment count, then
            // account binding. The first one that fails stops the withdrawal.
            if (TextUtils.isEmpty(selectedId))
                return
            // ybToYuan holds the balance in yuan. For example, with 1.5 held and 2.0 selected,
            // the withdraw is refused.
            if (selectedMoney > ybToYuan) {
                ToastUtils.showShort("元宝不足")
                return
            }
            if (remainingPayCount <= 0) {
                ToastUtils.showShort("今日付款次数超过限制，请明日再来！")
                return
            }
            if (mViewModel.isWechatPay.value == true) {  //微信
                // The account counts as bound if either the stored flag or the in-memory LiveData
                // is true. If neither is, binding starts and this click does not continue;
                // bindWechatEvent later calls wxLogin.
                if (!SpUtils.getBoolean("IS_SUCCESS_WECHAT") && !(appViewModel().isWechatSuccess.value ?: false)) {
                    //微信未授权,需要登录微信
                    WechatLoginHelper.getInstance().bindWechat(activity, EventConstants.WECHAT_BIND)
                } else {
                    dispatchVerification()
                }
            } else {   //支付宝
                // Same binding rule for Alipay; when it is not bound, only bindAlipay runs on this
                // click.
                if (!SpUtils.getBoolean("IS_SUCCESS_ALIPAY") && !(appViewModel().isAlipaySuccess.value ?: false)) {
                    //支付宝未授权,需要登录支付宝
                    mViewModel.bindAlipay()
                } else {
                    dispatchVerification()
                }
            }
        }

        fun selectWechat() {
            mViewModel.isWechatPay.value = true
        }
    }

    /**
     * 金币列表配置
     */
    private fun setupRecyclerView() {

        // Shows the amounts in a three-column grid.
        mDatabind.rvRedPaper.setupRecycler(GridLayoutManager(context, 3), goldCoinAdapter, false)

        goldCoinAdapter.setOnItemClickListener { _, _, position ->
            val lists = goldCoinAdapter.data

            selectedId = lists[position].id.toString()
            selectedMoney = lists[position].money
            captchaId = lists[position].captchaId
            verifyMode = lists[position].verifyMode
            isVerifyPhone = lists[position].isVerifyPhone == 1
            updateWechatPay(selectedMoney)

            // Leaves exactly one item flagged, the clicked one, before the full redraw.
            for (i in lists.indices) {
                lists[i].isSelect = i == position
            }
            goldCoinAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 开始权限验证
     */
    private fun requestPhoneStatePermission() {
        // Returns when the fragment is detached, before the flag below is touched.
        val ctx = activity ?: return  // Activity为空时不处理
        // Clearing this flag lets a later loginEvent call submitWithdraw.
        SpUtils.put("IS_RED_PAPER_WITH_DRAW", false)

        when {
            // An already granted permission goes straight to startVerify; otherwise the system
            // prompt opens, and its result is handled by the callback registered in initView.
            ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED -> {
                // 已有权限，直接验证
                showPermissionDialog(true, true)
            }
            else -> permissionLauncher.launch(Manifest.permission.READ_PHONE_STATE)
        }
    }

    /**
     * 开始验证码拼图校验
     */
    private fun startCaptchaVerify() {
        // Only the exact string "MODE_CAPTCHA" selects popup mode, and any other value, empty
        // included, selects the no-sense mode. The timeout is 10000 ms, which is 10 seconds.
        val configuration = CaptchaConfiguration.Builder()
            .captchaId(captchaId) // 验证码id
            .size("small") // 验证码浮层的大小
            .mode(if (verifyMode == "MODE_CAPTCHA") CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE) // 验证码模式, MODE_CAPTCHA(弹出式), MODE_INTELLIGENT_NO_SENSE(无感知)
            .listener(captchaListener)
            .timeout(10000L) // SDK请求网络超时时间设定
            .debug(AppConfig.isDebug()) // 是否输出日志
            .build(mActivity)

        // validate() starts the check; the outcome arrives asynchronously in
        // captchaListener.onValidate.
        val captcha = Captcha.getInstance().init(configuration)
        captcha.validate()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ClickHandler()
        mDatabind.vm = mViewModel

        // 初始化权限请求器
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            // 权限结果处理
            if (!isGranted) ToastUtils.showLong("缺少该权限可能导致一键验证失败!")
            // The callback passes isGranted false, so it can only call preVerify, and only if no
            // earlier call has set hasShownPermissionDialog.
            showPermissionDialog(false, true)
        }

        // 已有权限时提前初始化
        val hasPermission = ContextCompat.checkSelfPermission(
            mActivity,
            Manifest.permission.READ_PHONE_STATE
        ) == PackageManager.PERMISSION_GRANTED

        // With the permission already held, preVerify runs early with clickRequest false and sets
        // hasShownPermissionDialog. Later denied-permission results then show no dialog.
        if (hasPermission) {
            showPermissionDialog(false, false)
        }


        setupRecyclerView()
    }

    /**
     * Layout inflated by the data-binding base class for mDatabind.
     */
    override fun layoutId(): Int {
        return R.layout.fragment_gold_coin
    }


    /**
     * Tag used by every captcha log line in this screen.
     */
    private val TAG = "GoldCoinFragment"

}

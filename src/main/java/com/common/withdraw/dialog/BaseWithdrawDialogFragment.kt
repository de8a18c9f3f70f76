/*
 * A generic dialog-fragment base for the withdrawal screens that creates its ViewModel and data
 * binding, then drives the withdrawal flow by reacting to the ViewModel's LiveData. onCreateView
 * sets up the window and inflates the binding. onViewCreated then creates mViewModel and calls
 * initView, createObserver and initData in that order, because each of them uses mViewModel. The
 * observers open the bind-account popup, a verification dialog, YiDun verification, a
 * phone-permission request or a reward ad. An EventBus event with code 999 resumes the withdrawal
 * according to the ViewModel's withdraw mode.
 */
package com.common.withdraw.dialog

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider

import com.common.withdraw.R
import com.common.withdraw.tixian.WithdrawBaseViewModel
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.dialog.CustomAlertDialog
import com.garrilix.common.event.EventMessage
import com.lxj.xpopup.XPopup

import me.hgj.jetpackmvvm.ext.getVmClazz
import me.hgj.jetpackmvvm.network.manager.NetState
import me.hgj.jetpackmvvm.network.manager.NetworkStateManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.CancelableTask
import unnamed.AdCallback
import unnamed.RewardAdRequest

/**
 * VM is obtained through ViewModelProvider scoped to this fragment; DB is inflated from layoutId()
 * in onCreateView.
 */
abstract class BaseWithdrawDialogFragment<VM : WithdrawBaseViewModel, DB : ViewDataBinding> : DialogFragment() {

    /**
     * Fetched on the first loadRewardAd call and reused on later calls.
     */
    private var adPresenter: BestInterFullRewardAdPresenter? = null

    /**
     * Cancelled in dismiss before the dialog closes.
     */
    private var pendingTask: CancelableTask? = null

    /** 布局 id */
    abstract fun layoutId(): Int

    /** ViewModel */
    lateinit var mViewModel: VM

    /** DataBinding */
    lateinit var mDatabind: DB

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment; it only
     * carries the delayed network subscription, and onDestroy clears it.
     */
    private val handler = Handler()

    /**
     * Read through isDismissed; while it is true, onDismiss skips the DialogFragment cleanup.
     */
    private var dismissed: Boolean = false

    /** 是否首次加载数据 */
    private var needsLazyLoad = true

    /**
     * True when there is no host activity, the activity is finishing or destroyed, or the fragment
     * is not added or is detached; the delayed network subscription checks this because it can
     * fire after the fragment has left.
     */
    open fun isInvalidState(): Boolean {
        val activity = activity
        return activity == null || activity.isFinishing || activity.isDestroyed || !isAdded || isDetached
    }

    /**
     * Renders verifyContent as HTML in a custom alert; the verify button closes the alert and
     * starts YiDun verification, while the close icon only closes it.
     */
    open fun showVerifyDialog(verifyContent: String) {
        val verifyDialog = CustomAlertDialog(activity, true)
        verifyDialog.setCanceledOnTouchOutside(true)
        val view: View = View.inflate(
            activity,
            R.layout.dialog_withdraw_verify,
            null,
        )
        val tvMsg: TextView = view.findViewById(R.id.tv_msg)
        val verify_btn: TextView = view.findViewById(R.id.verify_btn)
        val closeIv: ImageView = view.findViewById(R.id.closeIv)
        tvMsg.text = Html.fromHtml(verifyContent)

        verify_btn.setOnClickListener {
            verifyDialog.dismiss()
            // 开启易盾验证
            mViewModel.startYiDunVerify()
        }

        closeIv.setOnClickListener {
            verifyDialog.dismiss()
        }

        verifyDialog.setView(view)
        if (!verifyDialog.isShowing) verifyDialog.show()
    }

    /**
     * Starts YiDun auth at once if READ_PHONE_STATE is already granted; otherwise it asks for it,
     * and the launcher callback starts auth whatever the user answers.
     */
    private fun requestPhonePermission() {
        val activity = this.activity ?: return
            val list = ArrayList<String>()
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.READ_PHONE_STATE)
            }

        if (list.size == 0) {
            //执行权限获取到之后的事情
            mViewModel.startYiDunAuth()
        } else {
            // The launcher is created in initView, so before that this call does nothing.
            permissionLauncher?.launch(list.toTypedArray())
        }

    }

    /**
     * During onResume a fragment's lifecycle still reports STARTED, so this passes on each resume
     * until the first subscription clears needsLazyLoad; the subscription waits lazyLoadTime(),
     * 300 ms by default.
     */
    private fun onVisible() {
        if (lifecycle.currentState == Lifecycle.State.STARTED && needsLazyLoad) {
            handler.postDelayed({
                observeNetworkState()
            }, lazyLoadTime())
        }
    }

    /**
     * Only code 999 acts: withdraw mode 1 calls verifyAndWithdrawBySelectType, mode 0 calls
     * startWithdraw, and any other mode does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: EventMessage?) {
        val adStatus = event?.getCode()
        adStatus?.let { status ->
            if (status == 999) {
                when (mViewModel.getWithdrawMode()) {
                    1 -> {
                        mViewModel.verifyAndWithdrawBySelectType(
                            mViewModel.getWithdrawInfo(),
                        )
                    }
                    0 -> {
                        mViewModel.startWithdraw(
                            mViewModel.getWithdrawInfo(),
                        )
                    }
                }
            }
        }
    }

    /**
     * Shows a reward ad for the given scene with a fresh request (5000 passed as given), wrapping
     * the request in AdCallback; the show-verify observer passes scene 999.
     */
    fun loadRewardAd(activity: Activity, scene: Int) {
        if (adPresenter == null) {
            adPresenter = BestInterFullRewardAdPresenter.getInstance(activity)
        }
            val request = RewardAdRequest(activity, 5000)
            request.setup(scene, "", "")
        request.setCallback(null)
        adPresenter?.show(activity, request.params(), AdCallback(request))
    }


    open fun initData() {
    }

    open fun onNetworkStateChanged(netState: NetState) {}


    open fun initView(savedInstanceState: Bundle?) {
        // EventBus throws when the same subscriber is registered twice, so the check guards view
        // re-creation.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mViewModel.attachActivity(requireActivity())
        // Registered from onViewCreated, before the fragment is started, as
        // registerForActivityResult requires.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            mViewModel.startYiDunAuth()
        }
    }

    /**
     * All observers are bound to viewLifecycleOwner and stop when the view is destroyed;
     * subclasses that override this should call super to keep them.
     */
    open fun createObserver() {
        Log.e("gaohua", "base-createObserver")
        mViewModel.getWithdrawTypeLiveData().observe(viewLifecycleOwner) {
            Log.e("gaohua", "base-收到事件")
            showPayBindDialog(it)
        }
        mViewModel.getCaptchaLiveData().observe(viewLifecycleOwner) {
            val withdrawConfigBean = mViewModel.getWithdrawInfo()
            // The large-amount path shows the verification text first and requires
            // bigVerifyContent to be non-null, or the !! throws; otherwise verification starts
            // directly.
            if (withdrawConfigBean?.isBig == true) {
                val bigVerifyContent = mViewModel.getWithdrawInfo()?.bigVerifyContent
                showVerifyDialog(bigVerifyContent!!)
            } else {
                // 开启易盾验证
                mViewModel.startYiDunVerify()
            }
        }
        mViewModel.getPhoneVerifyLiveData().observe(viewLifecycleOwner) {
            requestPhonePermission()
        }
        mViewModel.getNeedVideoLiveData().observe(viewLifecycleOwner) {

        }

        // Any show-verify signal plays a reward ad with scene 999.
        mViewModel.getShowVerifyLiveData().observe(viewLifecycleOwner) {
            loadRewardAd(requireActivity(), 999)

        }

        mViewModel.getWithdrawInfoLiveData().observe(viewLifecycleOwner) { data ->
            Log.e("gaohua", "successDialogType:${mViewModel.getWithdrawScene()}")
        }

    }

    private var gravity = Gravity.CENTER

    /**
     * Delay in milliseconds before the network-state subscription; subclasses may override it.
     */
    open fun lazyLoadTime(): Long {
        return 300
    }

    /**
     * Subscribes once: the flag is cleared right after, so later resumes skip it, and a value
     * delivered while subscribing, before the flag is cleared, is not forwarded.
     */
    private fun observeNetworkState() {
        if (isInvalidState()) return
        NetworkStateManager.instance.mNetworkStateCallback.observeInFragment(this) {
            if (!needsLazyLoad) {
                onNetworkStateChanged(it)
            }
        }
        needsLazyLoad = false
    }

    private fun createViewModel(): VM {
        return ViewModelProvider(this).get(getVmClazz(this))
    }

    /**
     * Runs from onCreateView, before any content is set, which requestFeature needs. The dialog
     * becomes non-cancelable, fills the screen with a transparent background and is placed at
     * gravity.
     */
    private fun setupWindow() {
        val window = dialog?.window
        if (activity != null && window != null) {
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)

            val attributes = window.attributes
            attributes.gravity = gravity

            // 去掉Dialog的标题
            window.requestFeature(Window.FEATURE_NO_TITLE)

            // 清除 FLAG_DIM_BEHIND（去掉遮罩）
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

            // 设置背景为透明
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // DecorView 背景透明
            window.decorView.setBackgroundColor(Color.TRANSPARENT)

            // 设置遮罩层透明度
            window.setDimAmount(0.82f)

            // 设置宽高
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            // 设置参数
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = attributes


        }
    }

    /**
     * mViewModel must exist before initView, createObserver and initData run, so it is created
     * first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        needsLazyLoad = true
        //页面数据初始化方法
        mViewModel = createViewModel()
        initView(savedInstanceState)
        createObserver()
        //请求数据
        initData()

    }

    private fun cancelPendingTask() {
        pendingTask?.cancel()
    }

    /**
     * Cancels the pending task before the normal dismissal.
     */
    override fun dismiss() {
        cancelPendingTask()
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is built, which is why it is set in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.DialogFragmentStyle) // 隐藏系统标题栏
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setupWindow()
        // The binding's lifecycle owner is the fragment itself, not the view lifecycle.
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        mDatabind.lifecycleOwner = this
        return mDatabind.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a delayed observeNetworkState that has not run yet, so it cannot fire after
        // destruction.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        //反注册EventBus
        EventBus.getDefault().unregister(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Skips the DialogFragment cleanup while isDismissed() returns true.
        if (!isDismissed()) {
            super.onDismiss(dialog)
        }
    }

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            // Removes this fragment from the manager first, in case it is already added, then
            // shows it; any exception, such as a commit after state saving, is printed and the
            // dialog is not shown.
            ft.remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun isDismissed(): Boolean = dismissed

    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    /**
     * Pay type 2 binds Alipay and any other value binds WeChat; no confirm action is passed.
     */
    private fun showPayBindDialog(payType: Int) {
        val activity = activity ?: return
        val builder = XPopup.Builder(activity)
            .asCustom(
                PayBindDialog(activity, payType, {
                if (it == 2){
                    mViewModel.bindAlipay()
                }else{
                    mViewModel.bindWeChat()
                }

                },null)
            )
        builder.show()
    }
}

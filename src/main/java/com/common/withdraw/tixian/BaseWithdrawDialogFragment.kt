/*
 * A base full-screen DialogFragment for withdrawal screens that inflates a data-bound layout and
 * builds a view model of type VM. onViewCreated calls createViewModel, initView, createObserver
 * and initData in that order. initView registers with EventBus, attaches the activity and
 * registers the permission launcher. createObserver sends view-model LiveData events to the
 * bind-account popup, to the captcha or phone verification steps and to a reward ad. An EventBus
 * message with code 999 resumes the withdrawal in the view model's current mode. The EventBus
 * registration ends in onDestroyView, and pending handler callbacks are cleared in onDestroy.
 */
package com.common.withdraw.tixian

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.common.withdraw.dialog.PayBindDialog
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.dialog.VerifyDialog
import com.garrilix.common.event.EventMessage
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.ext.getVmClazz
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdCallback
import unnamed.AdRequest
import unnamed.LoadingDialog

/**
 * createViewModel resolves VM through getVmClazz(this), so a subclass must name a concrete
 * view-model class as its first type argument.
 */
abstract class BaseWithdrawDialogFragment<VM : WithdrawBaseViewModel, DB : ViewDataBinding> :
    DialogFragment() {
    private var result: Any? = null
    lateinit var mDatabind: DB
    private var gravity = Gravity.CENTER
    lateinit var mViewModel: VM
    private var loadingDialog: LoadingDialog? = null
    private var adPresenter: BestInterFullRewardAdPresenter? = null
    private val handler = Handler()
    /**
     * Set true for each new view. It is cleared only when onLazyLoadTimeout runs with a valid
     * activity.
     */
    private var lazyLoadPending = true

    /**
     * While isDismissBlocked returns true, onDismiss returns before super runs. It is open so
     * subclasses can decide the value.
     */
    private var dismissBlocked = false
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    abstract fun layoutId(): Int

    open fun isDismissBlocked(): Boolean {
        return dismissBlocked
    }

    /**
     * True when there is no host activity, the activity is finishing or destroyed, or the fragment
     * is not added or is detached.
     */
    open fun isActivityInvalid(): Boolean {
        val activity = activity
        return activity == null ||
                activity.isFinishing ||
                activity.isDestroyed ||
                !isAdded ||
                isDetached
    }


    private fun dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // setupWindow runs before inflation, because DialogFragment creates its dialog before
        // onCreateView.
        setupWindow()
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        // Lets LiveData expressions in the layout update with this fragment's lifecycle.
        mDatabind.lifecycleOwner = this
        return mDatabind.root
    }

    private fun setupWindow() {
        val dialog = getDialog()
        val window = dialog?.getWindow()
        if (getActivity() != null && window != null) {
            // Touching outside the dialog or pressing back cancels it.
            getDialog()?.setCanceledOnTouchOutside(true)
            getDialog()?.setCancelable(true)

            val attrs = window.getAttributes()
            attrs.gravity = gravity
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT)
            // The window background and the decor view are both cleared so that only the layout
            // shows, over a 0.82 dim.
            window.setDimAmount(0.82f)
            attrs.width = ViewGroup.LayoutParams.MATCH_PARENT
            attrs.height = ViewGroup.LayoutParams.MATCH_PARENT

            window.setAttributes(attrs)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (isDismissBlocked()) {
            return
        }
        super.onDismiss(dialog)
    }

    private fun onVisible() {
        // Schedules a delayed callback only while the state is STARTED and loading is still
        // pending. Each qualifying resume adds another callback.
        if (getLifecycle().getCurrentState() === Lifecycle.State.STARTED && lazyLoadPending) {
            handler.postDelayed(
                { this.onLazyLoadTimeout() },
                lazyLoadTime()
            )
        }
    }

    private fun onLazyLoadTimeout() {
        // With an invalid activity the flag stays true, so the next resume schedules the callback
        // again.
        if (isActivityInvalid()) {
            return
        }
        lazyLoadPending = false
    }

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    open fun dismissWithResult(result: Any? = null) {
        this.result = result
        dismissLoading()
        try {
            // Allowing state loss lets the dialog close after the host state has been saved. Any
            // other exception is printed and swallowed.
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any lazy-load callback still pending, so none runs after destroy.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the register call in initView. The isRegistered check there allows the
        // fragment to register again for each new view.
        EventBus.getDefault().unregister(this)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lazyLoadPending = true
        // The view model must exist before initView calls attachActivity and before createObserver
        // subscribes to it.
        mViewModel = createViewModel()
        initView(savedInstanceState)
        createObserver()
        initData()
    }
    open fun initData() {}
    open fun initView(savedInstanceState: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mViewModel.attachActivity(requireActivity())
        // This runs inside onViewCreated, before the fragment is started, which is when the
        // Activity Result API accepts registration.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions -> this.onPermissionResult(permissions) }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(eventMessage: EventMessage?){
        val code = eventMessage?.code
        // A null message or any other code is ignored. Mode 0 withdraws directly, mode 1 verifies
        // by the selected type first, and other modes do nothing.
        if (code != null && code == 999) {
            when(mViewModel.getWithdrawMode()){
                0->mViewModel.startWithdraw(mViewModel.getWithdrawInfo())
                1->{
                    mViewModel.verifyAndWithdrawBySelectType(mViewModel.getWithdrawInfo())
                }
            }
        }
    }
    open fun createObserver() {
        Log.e("devlog","base-createObserver")
        // Each observer is bound to viewLifecycleOwner, so it is removed with the view and added
        // again for the next view.
        mViewModel.getWithdrawTypeLiveData().observe(viewLifecycleOwner){
            onPayBindEvent(it)
        }
        mViewModel.getCaptchaLiveData().observe(viewLifecycleOwner){
            onCaptchaRequested(it)
        }
        mViewModel.getPhoneVerifyLiveData().observe(viewLifecycleOwner){
            onPhoneVerifyRequested(it)
        }
        mViewModel.getNeedVideoLiveData().observe(viewLifecycleOwner){
            ignoreResult(it)
        }
        mViewModel.getShowVerifyLiveData().observe(viewLifecycleOwner){
            onRewardAdRequest(it)
        }
        mViewModel.getWithdrawInfoLiveData().observe(viewLifecycleOwner){
            onSuccessDialogShow(it)
        }
    }

    private fun ignoreResult(it: Boolean?) {
    }
    private fun onSuccessDialogShow(it: WithdrawInfoBean?) {
        Log.e("devlog","successDialogType:${mViewModel.getWithdrawScene()}")
        when(mViewModel.getWithdrawScene()){
            1->{
            }
            2->{
            }
            3->{

            }
        }

    }
    private fun onPayBindEvent(payType:Int) {
        Log.e("devlog","base-收到事件")
        showPayBindDialog(payType)
    }
    private fun onCaptchaRequested(required:Boolean) {
        // A big withdrawal that is not yet auto shows the explanatory dialog first. In that case
        // bigVerifyContent must be non-null or the !! throws. Any other withdrawal goes straight
        // to the captcha.
        if (mViewModel.getWithdrawInfo()?.isBig==true&&!mViewModel.isAutoWithdraw()){
            showVerifyDialog(mViewModel.getWithdrawInfo()?.bigVerifyContent!!,0)
        }else{
            mViewModel.startYiDunVerify()
        }
    }
    private fun onPhoneVerifyRequested(required:Boolean) {
        // This follows the same rule as the captcha step, but the direct path checks the phone
        // permission instead.
        if (mViewModel.getWithdrawInfo()?.isBig==true&&!mViewModel.isAutoWithdraw()){
            showVerifyDialog(mViewModel.getWithdrawInfo()?.bigVerifyContent!!,1)
        }else{
            checkPhonePermission()
        }
    }
    private fun onRewardAdRequest(it: Boolean) {
        // requireActivity throws if the fragment is detached. The ad is requested with mode 999,
        // the same code that onContinueEvent reacts to.
        showRewardAd(requireActivity(),999)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction = manager.beginTransaction()
            // Removing any existing instance first keeps super.show from failing because the
            // fragment is already added. If anything fails, the exception is printed and the
            // dialog is not shown.
            transaction.remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 展开全屏广告
     * @param activity
     * @param mode 请求码
     */
    fun showRewardAd(activity:Activity,mode:Int){
        // The presenter is fetched once per fragment and reused for later ads.
        if (adPresenter == null) {
            adPresenter = BestInterFullRewardAdPresenter.getInstance(activity)
        }
        val request = AdRequest(activity, 5000)
        request.configure(mode, "", "")
        request.setListener(null)
        adPresenter?.show(activity, request.build(), AdCallback(request))
    }
    /**
     *  红包提现验证弹窗
     * @param content 提示信息
     * @param type 0: 点击后直接验证 1: 点击后先检查电话权限
     */
    open fun showVerifyDialog(content: String, type: Int) {
        val verifyDialog = VerifyDialog(activity, true)
        verifyDialog.setCanceledOnTouchOutside(true)
        val view = View.inflate(activity, R.layout.dialog_withdraw_verify, null)
        val tvMsg = view.findViewById<TextView>(R.id.tv_msg)
        val verify_btn = view.findViewById<TextView>(R.id.verify_btn)
        val closeIv = view.findViewById<ImageView>(R.id.closeIv)
        // With empty content the message view keeps the text from the layout.
        if (!TextUtils.isEmpty(content)) {
            tvMsg.text = Html.fromHtml(content)
        }
        verify_btn.setOnClickListener {
            verifyDialog.dismiss()
            if (type==0){
                mViewModel.startYiDunVerify()
            }else{
                checkPhonePermission()
            }
        }
        closeIv.setOnClickListener {
            verifyDialog.dismiss()
        }
        verifyDialog.setView(view)
        if (!verifyDialog.isShowing) {
            verifyDialog.show()
        }
        // The flag is set as soon as the dialog shows, not on click. Later captcha or phone
        // requests therefore skip this dialog and verify directly.
        mViewModel.setAutoWithdraw(true)
    }

    open fun lazyLoadTime(): Long {
        return 300
    }

    private fun createViewModel(): VM {
        return ViewModelProvider(this).get(getVmClazz(this))
    }

    override fun dismiss() {
        dismissLoading()
        // The loading dialog is closed first so it cannot outlive this fragment.
        super.dismiss()
    }

    /**
     * 检查权限
     */
    private fun checkPhonePermission() {
        val activity = getActivity()
        if (activity != null) {
            val permissions: MutableList<String> =
                ArrayList<String>()
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                permissions.add(Manifest.permission.READ_PHONE_STATE)
            }
            // An empty list means READ_PHONE_STATE is already granted, so phone authentication
            // starts at once.
            if (permissions.size == 0) {
                mViewModel.startYiDunAuth()
            } else {
                // Before initView has run the launcher is null, and the request is silently
                // skipped.
                if (permissionLauncher != null) {
                    permissionLauncher!!.launch(permissions.toTypedArray())
                }
            }
        }
    }
    private fun onPermissionResult(permissions: Map<String, Boolean>) {
        // Authentication starts whatever the user answered, including when the permission was
        // denied.
        mViewModel.startYiDunAuth()
    }
    private fun showPayBindDialog(payType: Int){
        activity?.let {
            // Inside the callback, it is the type PayBindDialog reports: 2 binds Alipay and any
            // other value binds WeChat.
            XPopup.Builder(it)
                .asCustom(
                    PayBindDialog(
                        it,
                        payType,
                        callback = {
                            if (it == 2){
                                mViewModel.bindAlipay()
                            }else{
                                mViewModel.bindWeChat()
                            }

                        }
                    )
                )
                .show()
        }
    }
}

/*
 * Runs a home screen that loads the main user result, fills a red-packet list, updates user info
 * and shows ads. Each onResume calls refreshUserInfo, which asks the view model to load the main
 * data. The observer set up in createObserver passes each result to handleMainResult, which stores
 * name, money and support URL, may show a full-screen ad once a day, and may start a first-time
 * WeChat login. EventBus is registered in initView and unregistered in onDestroyView. While
 * registered, a matching BindWXEvent code goes to WxLoginHelper, whose success and error callbacks
 * clear AppConfig.isLoginInProgress.
 */
package com.garrilix.feed.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.ad.msdk.presenter.PopupAdPresenter
import com.garrilix.common.app.AppConfig
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.BindWXEvent
import com.garrilix.common.bean.DDHLMainModel
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.event.EventIds
import com.garrilix.common.helper.RedPaperHelper
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiResource
import com.garrilix.common.network.Status
import com.garrilix.common.network.WechatLoginCallback
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.feed.databinding.FragmentFeedHomeBinding
import com.garrilix.feed.ui.adapter.RedPaperAdapter
import com.garrilix.feed.viewmodel.FeedHomeViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppSwitches
import unnamed.BarUtils
import unnamed.DelayedTask
import unnamed.HandlerUtils
import unnamed.LogUtils
import unnamed.RedPaperRouter
import unnamed.SpUtils
import unnamed.TimeUtils
import unnamed.UpdateUserInfoEvent
import unnamed.UserInfoCache
import unnamed.UserInfoListener
import unnamed.ViewUtils
import unnamed.WxLoginHelper

class FeedHomeFragment : BaseDbFragment<FeedHomeViewModel, FragmentFeedHomeBinding>(), UserInfoListener,
    WechatLoginCallback {
    /**
     * Created in initView; until then checkWechatFirstLogin and onBindWXEvent cannot start or
     * finish a login.
     */
    private var wxLoginHelper: WxLoginHelper? = null
    private var redPaperName: String? = null
    private var redPaperType = 0
    /**
     * Both counts come from hbTxTask on each successful result and fall back to 0 when it is
     * absent.
     */
    private var receivedNum: Int = 0
    private var totalNum: Int = 0
    private var userMoney: Double? = null

    private val redPaperAdapter by lazy {
        RedPaperAdapter()
    }
    /**
     * Starts empty, then takes the server value, which may be null, on every successful result;
     * onKefuClick passes it to WebViewActivity.
     */
    private var kefuUrl: String? = ""

    /**
     * VIP users get no popup ad; onResume calls this only while the ad container has no children,
     * so ads do not stack up.
     */
    private fun showHomeAd() {
        if (AppConfig.isVip) return

        val adPresenter = PopupAdPresenter(mActivity)
        adPresenter.setPageInfo(1, "首页")
        adPresenter.show(mDatabind.flAdContainer, mActivity)
    }

    /**
     * The binding gets every result, even null, before the checks below. Only a SUCCESS result
     * with non-null data updates any state.
     */
    private fun handleMainResult(apiResource: ApiResource<DDHLMainModel.Result>?) {
        mDatabind.result = apiResource
        if (isViewDestroyed()) return
        apiResource ?: return
        apiResource.data ?: return
        val data = apiResource.data
        when (apiResource.status) {
            Status.SUCCESS -> {
                mDatabind.gpMain.visible()

                mViewModel.getUserNameData().value = (data?.userName ?: "")
                mViewModel.getUserMoneyData().value = data?.userMoney.toString()
                mViewModel.getHasKefuData().value = data?.kefuUrl?.isNotEmpty()
                kefuUrl = data?.kefuUrl
                userMoney = data?.userMoney

                val userInfo = UserInfoCache.getInstance()
                userInfo.userName = data?.userName
                userInfo.userPic = data?.userPic

                // Shown at most once per calendar day: if the stored time is from yesterday,
                // isToday is false, so the ad shows and the time is set to now, and later results
                // today skip it.
                if (data?.cpadSwitchMrscjrsy == 1) {
                    if (!TimeUtils.isToday(SpUtils.getLong("DDYL_LAST_MAIN_AD_TIME"))) {
                        // 今天还没有显示过，显示
                        showInterFullAd()
                        SpUtils.putLong("DDYL_LAST_MAIN_AD_TIME", System.currentTimeMillis())
                    }
                }
                receivedNum = data?.hbTxTask?.lqNum ?: 0
                totalNum = data?.hbTxTask?.totalNum ?: 0

                val list = data?.list.orEmpty()
                // False both when the list is null and when it is empty, so the first-item reads
                // below never index an empty list.
                val listState = data?.list?.isNotEmpty() ?: false
                if (listState) {
                    redPaperType = list[0].type
                    redPaperName = list[0].name
                }
                // The adapter is filled only once; later refreshes from onResume keep the first
                // list and do not repeat the first-login check once items exist.
                if (redPaperAdapter.data.isNotEmpty()) return
                redPaperAdapter.setList(list)
                checkWechatFirstLogin()
            }

            else -> {}
        }
    }

    /**
     * The adapter argument is always redPaperAdapter. Setting click and redrawing the whole list
     * happens before the router opens that item's type and name.
     */
    private fun onRedPaperItemClick(
        adapter: BaseQuickAdapter<DDHLMainModel.Result.MyList, *>,
        view: View,
        position: Int
    ) {
        val item = adapter.data[position]
        item.click = true
        adapter.notifyDataSetChanged()
        RedPaperRouter.openRedPaper(mActivity, item.type, item.name)
    }

    /**
     * A grid with span 1 lays the packets out in a single column.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initRedPaperList() {
        val rv = mDatabind.rvRedPaper
        rv.setupRecyclerView(
            GridLayoutManager(context, 1),
            redPaperAdapter,
            false
        )
        redPaperAdapter.setOnItemClickListener{ adapter, view, position ->
            onRedPaperItemClick(redPaperAdapter, view, position)
        }
    }

    private fun refreshUserInfo() {
        mViewModel.requestGetDdhlMain()
    }

    private fun showInterFullAd() {
        if (isViewDestroyed()) return
        InterFullSinglePresenter.getInstance(mActivity).showInterFull(
            10016,
            mActivity
        )
    }

    /**
     * Reads the latest result from the view model rather than taking a parameter. The first-login
     * flag is set to false before login starts, so a failed login is never retried automatically.
     * The position string must match the filter in onBindWXEvent.
     */
    private fun checkWechatFirstLogin() {
        LogUtils.d("FeedHomeFragment", "is_need_wechat_login:" + AppSwitches.instance.isIs_show_wechat_sign_in)
        val result = mViewModel.getResultData().value?.data
        if (result?.bind_wx == false && SpUtils.getBoolean("KEY_IS_FIRST_LOGIN", true)) {
            // 未登录过微信
            SpUtils.putBoolean("KEY_IS_FIRST_LOGIN", false)
            AppConfig.isLoginInProgress = true
            wxLoginHelper?.startLogin(EventIds.WX_LOGIN.toString())
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Tied to viewLifecycleOwner, so results stop reaching handleMainResult once the view is
        // destroyed.
        mViewModel.getResultData().observe(viewLifecycleOwner) {
            handleMainResult(it)
        }
    }

    override fun initData() {
        mDatabind.fragment = this
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.click = ClickHandler()

        // The check prevents a second registration, which EventBus rejects with an exception, if
        // the view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        wxLoginHelper = WxLoginHelper(mActivity, this)

        BarUtils.setStatusBarTransparent(mActivity)
        ViewUtils.setTopMargin(mDatabind.flTranslucent, BarUtils.getStatusBarHeight(mActivity))
        initRedPaperList()

        // 拦截点击，不做处理
        mDatabind.btnKefu.setOnClickListener { }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent?) {
        if (isViewDestroyed()) return
        if (wxLoginHelper == null || event == null || TextUtils.isEmpty(
                event.code
            ) || !TextUtils.equals(event.position, EventIds.WX_LOGIN.toString())
        ) return
        wxLoginHelper?.loginWithCode(event.code)
    }

    /**
     * Clears the login-in-progress flag so a login left unfinished with the view does not keep the
     * app-wide flag set.
     */
    override fun onDestroyView() {
        AppConfig.isLoginInProgress = false
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    /**
     * Reloads the main data on every resume, which leads to handleMainResult through the observer.
     */
    override fun onResume() {
        super.onResume()
        BarUtils.setStatusBarDarkText(mActivity)
        refreshUserInfo()

        // 广告容器为空时才展示广告
        if (mDatabind.flAdContainer.childCount <= 0) {
            showHomeAd()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateUserInfoEvent(event: UpdateUserInfoEvent?) {
        refreshUserInfo()
    }

    override fun onUserInfoRefresh() {
        refreshUserInfo()
    }

    /**
     * Copies nickname and avatar into the shared cache and the view model, and turns off the
     * WeChat sign-in switch.
     */
    override fun onWechatLoginSuccess(bean: WechatBean?) {
        if (isViewDestroyed()) return
        val userInfo = UserInfoCache.getInstance()
        userInfo.userName = bean?.nickname
        userInfo.userPic = bean?.headimgurl

        AppSwitches.instance.isIs_show_wechat_sign_in = false
        mViewModel.getUserNameData().value = bean?.nickname
        AppConfig.isLoginInProgress = false
        ToastHelper.showToast("微信登录成功")
    }

    /**
     * The failure toast is posted through HandlerUtils rather than shown directly.
     */
    override fun onWechatLoginError(code: String?) {
        if (isViewDestroyed()) return
        AppConfig.isLoginInProgress = false
        HandlerUtils.post(object : DelayedTask() {
            override fun run() {
                ToastHelper.showToast("微信登录失败")
            }
        })
    }

    /**
     * Set as the layout's click handler in initView.
     */
    inner class ClickHandler {
        fun onKefuClick() {
            WebViewActivity.start(mActivity, kefuUrl, "人工客服", true)
        }

        /**
         * Does nothing until red packets have loaded; otherwise it publishes the current open
         * state and resets the packet count to 0 in the app-wide view model.
         */
        fun onRedPaperOpenClick() {
            if (redPaperAdapter.data.isEmpty()) return

            val rpState = RedPaperHelper.getOpenState()
            appViewModel().redPaperState.value = rpState
            appViewModel().redPaperCount.value = 0
        }
    }
}

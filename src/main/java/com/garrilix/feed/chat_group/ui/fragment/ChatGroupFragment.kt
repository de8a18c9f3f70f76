/*
 * Runs a chat-group screen: a scrolling list of text, red-envelope and ad messages, kept fed from
 * ChatGroupViewModel, where the user can open envelopes and send text. createObserver watches the
 * view model's LiveData results. Each reply goes through appendMessage into dataList, and the
 * shared MultiTypeAdapter is told which rows changed. A timer coroutine keeps asking for one
 * random message while the page is visible, and an adapter observer asks for a feed message every
 * few inserts; in group type 3 a countdown over the first open envelope leads to requestNextRed.
 * Opening an envelope passes canOpenRed, an ad dialog or an EventBus event, and a take request,
 * then ends in an arrival dialog or a result page whose return the activity-result launcher
 * handles.
 */
package com.garrilix.feed.chat_group.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.garrilix.common.app.getAppViewModel
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.common.event.ChatGroupFinishEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.helper.WithdrawPageHelper
import com.garrilix.common.network.Status
import com.garrilix.common.network.WechatLoginCallback
import com.garrilix.feed.R
import com.garrilix.feed.chat_group.bean.ChatGroupMessageBean
import com.garrilix.feed.chat_group.bean.ChatGroupPageBean
import com.garrilix.feed.chat_group.bean.ChatGroupPageRefreshBean
import com.garrilix.feed.chat_group.bean.ChatGroupResultBean
import com.garrilix.feed.chat_group.bean.MessageLeftADBean
import com.garrilix.feed.chat_group.bean.MessageLeftRedEnvelopeBean
import com.garrilix.feed.chat_group.bean.MessageLeftTextBean
import com.garrilix.feed.chat_group.bean.MessageRightTextBean
import com.garrilix.feed.chat_group.ui.dialog.ChatGroupInputDialog
import com.garrilix.feed.chat_group.ui.dialog.ChatGroupRedArrivedDialog
import com.garrilix.feed.databinding.FragmentChatGroupBinding
import com.garrilix.feed.viewmodel.ChatGroupViewModel
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.nine_lottery.helper.MoneyWithdrawHelper
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdShowHelper
import unnamed.ClickGuard
import unnamed.DateHelper
import unnamed.DisplayUtils
import unnamed.GroupRedEnvelopeListener
import unnamed.LeftADViewBinder
import unnamed.LeftTextViewBinder
import unnamed.LoadingHelper
import unnamed.LogUtils
import unnamed.NetworkChangeReceiver
import unnamed.PageRouter
import unnamed.RedEnvelopeViewBinder
import unnamed.RightTextViewBinder
import unnamed.SpUtils
import unnamed.StatusBarUtils
import unnamed.UserInfoHelper
import unnamed.ViewUtils
import unnamed.homePagerVisible

/**
 * Registered under a router path. As a WechatLoginCallback, a successful login reloads the first
 * history page through onLoginSuccess.
 */
@Route(path = "/b_earning_feed/ChatGroupFragment")
class ChatGroupFragment : BaseVmDbFragment<ChatGroupViewModel, FragmentChatGroupBinding>(), WechatLoginCallback {

    //金额区域在窗口中的纵坐标
    private var moneyRegionTop: Int = 0

    //消息插入计数
    private var currentInsertMsgCount: Int = 0

    //上次记录的插屏展示次数配置
    private var lastRewardRunViewNum: Int = 0

    //由发送消息触发，需要重新创建输入框
    private var has_insert_send_my_msg: Boolean = false

    //新人红包领取后从结果页返回
    private var newer_red_taken: Boolean = false

    //延迟检测新人红包
    private var can_launch_group_red: Boolean = false

    //输入框弹窗
    private var inputPopup: BasePopupView? = null

    //拉取一条消息
    @Volatile
    private var is_pull_message: Boolean = false

    //拼手速倒计时任务
    private var jobGroupCountDownSendMsg: Job? = null

    //可以请求下一个红包
    private var can_request_next_red: Boolean = false

    //延迟拉取随机消息任务
    private var job_real_message: Job? = null

    /**
     * Last page data from pageResult. The timers and observers read its settings (ad_msg_rate,
     * appear_ad_msg_num, static_oper_time and the ad switches), so most of them fall back to
     * defaults while it is null.
     */
    private var chatGroupPageBean: ChatGroupPageBean? = null

    //网络监听
    private var networkChangeReceiver: NetworkChangeReceiver? = null

    /**
     * Registered in initView through initActivityForResult, before the fragment starts, as the
     * activity-result API requires. goToResultPage launches the result page with it.
     */
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    //页面不可见时领取结果延后处理
    private var requestGetNextRedData = false

    //开启随机消息拉取
    private var auto_launch_red_group = false

    //打开红包
    private var openRedBean: MessageLeftRedEnvelopeBean? = null

    /**
     * Created once, and its items are replaced by dataList after each change.
     * initRecyclerViewAdapter registers the four message bean classes on it.
     */
    private val mAdapter: MultiTypeAdapter by lazy { MultiTypeAdapter() }

    //第一次进入
    private var first_entry: Boolean = true

    /**
     * Read from saved state or arguments. Values 1, 2 and 3 choose different branches throughout,
     * and -1 means none was passed.
     */
    private var groupType: Int? = -1

    private var groupName: String? = ""

    /**
     * Backing list of message beans. It is assigned to mAdapter.items, so any add or remove here
     * must be followed by a notify call on the adapter.
     */
    private var dataList: MutableList<Any>? = ArrayList<Any>()

    /**
     * Turns server message beans into the display bean class for their type, and serializes a
     * result bean into the result page's arguments.
     */
    private val gson: Gson by lazy { Gson() }

    /**
     * Balance and withdraw-task data. processDataRefresh copies page fields into it, a pageRefresh
     * result replaces it, and updateWithdrawInfo pushes it to the view either way.
     */
    private var pageRefreshBean: ChatGroupPageRefreshBean? = ChatGroupPageRefreshBean()

    //新人红包检测结束后开启消息拉取
    private val newRedArrivedRunnable = Runnable {
        // The flag is set before the call because startDelayOneRandomMessage returns early while
        // auto_launch_red_group is false.
        auto_launch_red_group = true
        startDelayOneRandomMessage(1)
    }

    //列表是否自动滚动到底部
    @Volatile
    private var can_auto_scroll: Boolean = true

    /**
     * Created on first use. initMoneyWithdraw binds it to the withdraw layout, and
     * updateWithdrawInfo feeds it task data.
     */
    private val mMoneyWithdrawHelper: MoneyWithdrawHelper by lazy { MoneyWithdrawHelper() }

    //停止操作列表后恢复自动滚动
    private val scrollEnableRunnable = Runnable {
        LogUtils.e("ChatGroupFragment", "list_up_count_down_can_scroll")
        can_auto_scroll = true
        // With an empty list no scroll is asked for, so position -1 is never requested here.
        val size = mAdapter.items.size
        if (size > 0) {
            mDatabind.groupRecyclerView.smoothScrollToPosition(size - 1)
        }
    }

    /**
     * Slot for the next feed message. The adapter observer sets it to one past the insert that
     * reached the ad threshold; -1 means append at the end.
     */
    private var current_insert_position: Int = -1

    /**
     * Passed to RedEnvelopeViewBinder, so taps on an envelope row arrive in openRedEnvelope.
     */
    private val groupRedEnvelopeListener = object : GroupRedEnvelopeListener {
        override fun openRedEnvelope(redEnvelopeBean: MessageLeftRedEnvelopeBean) {
            if (isMainDestroyed()) return
            //再次领取效验
            if (!canOpenRed(redEnvelopeBean)) return
            //更新打开的红包数据
            openRedBean = redEnvelopeBean
            // In groups 1 and 2, opening an envelope pauses random pulls. A pending random request
            // is cancelled only on the first open, and is_pull_message stays true until a take,
            // expiry or newer-envelope result clears it. Meanwhile startDelayOneRandomMessage
            // sends "2" instead of "0".
            if (groupType == 1 || groupType == 2) {
                if (!is_pull_message) {
                    mViewModel.cancelRandomRequest()
                }
                is_pull_message = true
            }
            // hb_type 3 and 4 are treated as newer envelopes here, in canOpenRed and in
            // processDataRefresh.
            val is_newer = redEnvelopeBean.hb_type == 3 || redEnvelopeBean.hb_type == 4
            LogUtils.e("ChatGroupFragment", "is_newer:$is_newer  red_type:${redEnvelopeBean.hb_type}")
            if (groupType == 1) {
                if (is_newer) {
                    //移出检测
                    mDatabind.groupRecyclerView.removeCallbacks(newRedArrivedRunnable)
                    // In group 1 a type 4 envelope skips the ad dialog and goes straight to the
                    // expiry check. Type 3 falls through to the dialog below.
                    if (redEnvelopeBean.hb_type == 4) {
                        checkNewerRedExpire(1)
                        return
                    }
                }
            } else if (groupType == 3) {
                // In group 3 the running countdown is cancelled. Its completion handler then
                // receives a cancellation exception and does not request the next envelope.
                if (jobGroupCountDownSendMsg?.isCancelled == false
                    || jobGroupCountDownSendMsg?.isCompleted == false
                    || jobGroupCountDownSendMsg?.isActive == true
                ) {
                    jobGroupCountDownSendMsg?.cancel()
                }
            }
            // Type 1 or 3 shows the ad dialog; afterwards type 3 checks expiry and type 1 is
            // taken. Type 2 with ad_status 1 shows the dialog with its own text before taking.
            // Every other combination is taken at once. The numbers passed to takeRedPackage only
            // tag the log.
            when (redEnvelopeBean.hb_type) {
                1, 3 -> {
                    ADTransitionDialog.show(mActivity) {
                        if (is_newer) checkNewerRedExpire(2) else takeRedPackage(3)
                    }
                }

                else -> {
                    if (redEnvelopeBean.hb_type == 2 && redEnvelopeBean.ad_status == 1) {
                        ADTransitionDialog.show(mActivity, "观看5s广告即可到账") {
                            takeRedPackage(4)
                        }
                        return
                    }
                    takeRedPackage(2)
                }
            }
        }
    }

    override fun layoutId(): Int = R.layout.fragment_chat_group

    /**
     * Binds the fragment, a ClickHandler and the view model into the layout. The layout reaches
     * onBackClick, onMoneyClick and onInputClick through listener.
     */
    override fun initData() {
        mDatabind.setUserInfo(this)
        mDatabind.listener = ClickHandler()
        mDatabind.setViewModel(mViewModel)
        mDatabind.titleText.text = groupName
    }

    /**
     * initParam runs first because every later step branches on groupType.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initParam(savedInstanceState)
        LogUtils.e("ChatGroupFragment", "groupType:$groupType  groupName:$groupName")
        // Only group 1 waits. Its random pulls start once processDataRefresh or the newer-envelope
        // check allows them, while other groups may pull as soon as startDelayOneRandomMessage is
        // called.
        if (groupType != 1) {
            auto_launch_red_group = true
        }
        // Pull-to-refresh stays off until processDataRefresh enables it for the first page.
        mDatabind.pullRefreshLayout.setEnabledRefresh(false)
        // The check keeps a repeated initView from registering twice; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        initStatusBar()
        initActivityForResult()
        initBroadcast()
        initPullRefreshLayout()
        initRecyclerViewAdapter()
        initRecyclerViewScrollListener()
        initMoneyWithdraw()
    }

    /**
     * Every observer first checks isMainDestroyed, so a result arriving after teardown does not
     * touch the view.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        // Page data is stored whatever the status, but only SUCCESS rebuilds the list.
        mViewModel.pageResult.observe(this) {
            mDatabind.setGroupInfo(it)
            if (!isMainDestroyed() && it != null) {
                chatGroupPageBean = it.data
                if (it.getStatus() == Status.SUCCESS) {
                    processDataRefresh()
                }
            }
        }
        // Reply to a sent message. An envelope in it closes the last open envelope, then every
        // message is appended and the whole list is redrawn and jumped to its end.
        mViewModel.messageBackResult.observe(this) { bean ->
            if (!isMainDestroyed() && bean != null) {
                val list = bean.list
                // indexOfFirst gives -1 when there is no red message, and so does a null list.
                val redIndex = bean.list?.indexOfFirst { it.type == 1 } ?: -1
                if (redIndex != -1) {
                    finishTookLastRed()
                }
                if (!list.isNullOrEmpty()) {
                    for (i in list.indices) {
                        dataList = appendMessage(list[i], dataList!!)
                    }
                }
                mAdapter.items = dataList!!
                mAdapter.notifyDataSetChanged()
                mDatabind.groupRecyclerView.scrollToPosition((dataList?.size ?: 0) - 1)
                // Group 3 starts a countdown when the reply held an envelope.
                // goCountDownForSpellSpeedGroup ignores the call while a countdown is still
                // running.
                if (groupType == 3 && redIndex != -1) {
                    goCountDownForSpellSpeedGroup()
                }
            }
        }
        // The opened envelope is marked taken (status 2).
        mViewModel.takeRedResult.observe(this) {
            if (!isMainDestroyed() && it != null) {
                openRedBean?.hb_status = 2
                updateRedStatus(openRedBean, 2)
                // The follow-up dialog or page needs this page in front. Otherwise
                // requestGetNextRedData lets onResume replay it with the LiveData's last value.
                if (isResumed) {
                    onRequestGetNextRedData(it)
                } else requestGetNextRedData = true
                if (groupType == 1 || groupType == 2) {
                    is_pull_message = false
                }
            }
        }
        // Expiry closes the earliest open envelope and lets random pulls send "0" again. It has
        // effect only in groups 1 and 2.
        mViewModel.redExpired.observe(this) {
            if (!isMainDestroyed() && it == true) {
                LogUtils.e("ChatGroupFragment", "get_one_random_msg333:expire")
                if (groupType == 1 || groupType == 2) {
                    finishTookLastRed()
                    is_pull_message = false
                }
            }
        }
        // A refresh result replaces the balance and task data, then updates the money area and
        // withdraw progress.
        mViewModel.pageRefresh.observe(this) {
            if (!isMainDestroyed() && it != null) {
                pageRefreshBean = it
                updateWithdrawInfo()
            }
        }
        // A false is_expire means the newer envelope can still be taken, so the take request
        // follows behind a loading dialog. Any other value marks the envelope expired (status 3)
        // and starts the random pulls that group 1 held back.
        mViewModel.newerRedExpire.observe(this) {
            if (!isMainDestroyed() && it != null) {
                if (it.is_expire == false) {
                    activity?.let { act -> LoadingHelper.show(act, "正在领取中") }
                    mViewModel.requestTakeNewerRedResult()
                } else {
                    is_pull_message = false
                    updateRedStatus(openRedBean, 3)
                    auto_launch_red_group = true
                    startDelayOneRandomMessage(9)
                }
            }
        }
        // Marks the newer envelope taken and sets newer_red_taken. On return from the result page,
        // the activity-result callback reads that flag to show the dialog that also resumes
        // messages.
        mViewModel.newerRedResult.observe(this) {
            if (!isMainDestroyed() && it != null) {
                is_pull_message = false
                openRedBean?.hb_status = 2
                updateRedStatus(openRedBean, 2)
                newer_red_taken = true
                it.is_newer_red = true
                goToResultPage(it)
            }
        }
        // Feed message: only the first item of the reply is used.
        mViewModel.feedMessage.observe(this) { bean ->
            if (!isMainDestroyed() && bean != null) {
                if ((bean.list?.size ?: 0) <= 0) return@observe
                val old_count = dataList?.size ?: 0
                dataList = appendMessage(bean.list?.get(0), dataList!!)
                mAdapter.items = dataList!!
                val data_count = dataList?.size ?: 0
                // A message that appendMessage leaves out is not announced.
                if (data_count > 1 && data_count > old_count) {
                    // Example: with 10 rows, an insert at position 9 reached the threshold, so
                    // current_insert_position is 10. Appending makes 11 rows, and moving the last
                    // row to 10 leaves it in place. If other rows arrived first, say 13 in all,
                    // the feed message moves from 12 back to slot 10.
                    var insert_position = current_insert_position
                    if (insert_position == -1) {
                        insert_position = data_count - 1
                    }
                    if (insert_position < mAdapter.items.size) {
                        // The message goes to the remembered slot, where its insert is reported.
                        dataList?.add(insert_position, dataList!!.removeAt(data_count - 1))
                        mAdapter.notifyItemInserted(insert_position)
                        mAdapter.notifyItemRangeChanged(insert_position - 1, data_count - 1)
                    }
                    if (can_auto_scroll) {
                        mDatabind.groupRecyclerView.smoothScrollToPosition(data_count - 1)
                    }
                }
            }
        }
        // Each reply arms the timer for the next random pull: tag 4 after a message, tag 3 after
        // an empty or null reply. Pulls therefore continue in a loop for as long as the guards in
        // startDelayOneRandomMessage pass.
        mViewModel.randomMessage.observe(this) { bean ->
            if (isMainDestroyed()) return@observe
            if (bean != null && (bean.list?.size ?: 0) > 0) {
                val redIndex = bean.list?.indexOfFirst { it.type == 1 }
                if (redIndex != -1) {
                    finishTookLastRed()
                }
                val old_count = dataList?.size ?: 0
                dataList = appendMessage(bean.list?.get(0), dataList!!)
                mAdapter.items = dataList!!
                val data_count = dataList?.size ?: 0
                if (data_count > 1 && data_count > old_count) {
                    val insert_position = data_count - 1
                    mAdapter.notifyItemInserted(insert_position)
                    mAdapter.notifyItemRangeChanged(data_count - 2, insert_position)
                    if (can_auto_scroll) {
                        mDatabind.groupRecyclerView.smoothScrollToPosition(insert_position)
                    }
                }
                if (groupType == 3 && redIndex != -1) {
                    goCountDownForSpellSpeedGroup()
                }
                startDelayOneRandomMessage(4)
                return@observe
            }
            startDelayOneRandomMessage(3)
        }
        // finish true means envelopes have run out: a toast is shown and nothing more is
        // requested. A non-empty list is appended and, in group 3, may start the next countdown.
        mViewModel.nextRedResult.observe(this) { bean ->
            if (isMainDestroyed()) return@observe
            if (bean?.finish == true) {
                val msg = getString(R.string.chat_group_tip_red_run_out)
                ToastHelper.show(msg)
                return@observe
            }
            if (bean != null && (bean.list?.size ?: 0) > 0) {
                val old_count = dataList?.size ?: 0
                dataList = appendMessage(bean.list?.get(0), dataList!!)
                mAdapter.items = dataList!!
                val data_count = dataList?.size ?: 0
                if (data_count > 1 && data_count > old_count) {
                    val insert_position = data_count - 1
                    mAdapter.notifyItemInserted(insert_position)
                    mAdapter.notifyItemRangeChanged(data_count - 2, insert_position)
                    if (can_auto_scroll) {
                        mDatabind.groupRecyclerView.smoothScrollToPosition(insert_position)
                    }
                }
                val redIndex = bean.list?.indexOfFirst { it.type == 1 }
                if (groupType == 3 && redIndex != -1) {
                    goCountDownForSpellSpeedGroup()
                }
                return@observe
            }
            // An empty or null reply reopens can_request_next_red, so a later network change,
            // countdown or arrival dialog can try again.
            can_request_next_red = true
        }
    }

    /**
     * The timer sends a request only while the page is visible, so the pull loop halts when it is
     * hidden; each resume arms it again here.
     */
    override fun onResume() {
        super.onResume()
        //开启拉取随机消息
        startDelayOneRandomMessage(2)
        // History loads once, on the first resume. Later pages come from pull-to-refresh or
        // onLoginSuccess.
        if (first_entry) {
            first_entry = false;
            requestHistoryMessage(1)
        }
        // Replays a take result that arrived while the page was not resumed, using the value still
        // held by the LiveData.
        if (requestGetNextRedData) {
            requestGetNextRedData = false;
            val data = mViewModel.takeRedResult.value
            onRequestGetNextRedData(data)
        }
        StatusBarUtils.updateStatusBar(activity)
    }

    /**
     * Saved state is read before arguments, so a recreated page keeps its type and name.
     */
    private fun initParam(savedInstanceState: Bundle?) {
        groupType = savedInstanceState?.getInt("chat_group_type", -1)
            ?: arguments?.getInt("chat_group_type", -1)
        groupName = savedInstanceState?.getString("chat_group_name", "")
            ?: arguments?.getString("chat_group_name", "")
        val isLegalJump: Any? = savedInstanceState?.getString("chat_group_is_legal_jump", "")
            ?: arguments?.getBoolean("chat_group_is_legal_jump", false)
        // On a first open, arguments without a true chat_group_is_legal_jump flag make this throw
        // IllegalAccessError.
        if (isLegalJump == false) {
            throw IllegalAccessError("Please use 'ChatGroupJumpHelper' to jump!")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // initParam reads these back when the page is recreated.
        outState.putInt("chat_group_type", groupType ?: -1)
        outState.putString("chat_group_name", groupName)
    }

    private fun initStatusBar() {
        StatusBarUtils.setTranslucent(activity)
        ViewUtils.setViewHeight(mDatabind.statusBarLayout, StatusBarUtils.getStatusBarHeight(activity))
    }

    /**
     * The result page returns the amount taken as chat_group_get_money, or 0.00 when it is absent.
     */
    private fun initActivityForResult() {
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            //从领取结果页返回
            if (result.resultCode == Activity.RESULT_OK) {
                val getMoney = result.data?.getStringExtra("chat_group_get_money") ?: "0.00"
                // After a newer envelope, or any result page in group 3, the dialog also restarts
                // messages or requests the next envelope.
                if (newer_red_taken) {
                    newer_red_taken = false
                    showRedArrivedDialog(getMoney, true, true)
                } else {
                    showRedArrivedDialog(getMoney, backFromResultPage = true)
                }
            }
        }
    }

    /**
     * Each connectivity broadcast restarts the random timer and, in group 3, retries the next
     * envelope.
     */
    private fun initBroadcast() {
        networkChangeReceiver = NetworkChangeReceiver()
        networkChangeReceiver?.setOnNetworkChangeListener {
            // ClickGuard throttles bursts of broadcasts under the key networkChange, so one change
            // does not fire several requests.
            if (!ClickGuard.canClick("networkChange", 800)) return@setOnNetworkChangeListener
            startDelayOneRandomMessage(8)
            if (groupType == 3) {
                requestNextRed()
            }
        }
        //注册广播接收器
        val intentFilter = IntentFilter().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        }
        // Registered on the activity; onDestroyView unregisters the same receiver.
        mActivity?.registerReceiver(networkChangeReceiver, intentFilter)
    }

    private fun initPullRefreshLayout() {
        // Pulling loads history with action type 2, which processDataRefresh merges into the
        // current list.
        mDatabind.pullRefreshLayout.setOnRefreshListener {
            if (!isMainDestroyed()) {
                requestHistoryMessage(2)
            }
        }

        // Until page data has loaded, tapping the input bar shows a toast instead of opening the
        // dialog.
        mDatabind.inputBinding.root.setOnClickListener {
            if (mViewModel.pageResult.value?.data == null) {
                ToastHelper.show("请耐心等待页面数据加载完成！")
                return@setOnClickListener
            }
            showInputDialog()
        }
    }

    private fun initRecyclerViewAdapter() {
        mAdapter.register(MessageLeftTextBean::class.java, LeftTextViewBinder())
        mAdapter.register(MessageRightTextBean::class.java, RightTextViewBinder())
        mAdapter.register(MessageLeftRedEnvelopeBean::class.java, RedEnvelopeViewBinder(groupRedEnvelopeListener))
        mAdapter.register(MessageLeftADBean::class.java, LeftADViewBinder())
        // Counts inserted non-ad rows. When the count reaches appear_ad_msg_num (3 without page
        // data), a feed message is requested for the slot after this insert and the count
        // restarts. For example, with 3, the third text insert at position 20 sets
        // current_insert_position to 21. notifyDataSetChanged does not reach onItemRangeInserted,
        // so full redraws are not counted.
        mAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                LogUtils.e(
                    "ChatGroupFragment",
                    "has_data_insert:itemCount=$positionStart  itemCount=$itemCount currentInsertMsgCount=${currentInsertMsgCount} appear_ad_msg_num=${chatGroupPageBean?.appear_ad_msg_num}"
                )
                val insert_data = mAdapter.items[positionStart]
                // Only the first inserted row is checked, so an inserted ad does not count toward
                // the next one.
                if (insert_data !is MessageLeftADBean) {
                    currentInsertMsgCount += itemCount
                    LogUtils.e("ChatGroupFragment", "final_currentInsertMsgCount=$currentInsertMsgCount")
                    if (currentInsertMsgCount >= (chatGroupPageBean?.appear_ad_msg_num ?: 3)) {
                        LogUtils.e(
                            "ChatGroupFragment",
                            "final_current_insert_position=$currentInsertMsgCount"
                        )
                        current_insert_position = positionStart + 1
                        //达到条数后插入一条广告消息
                        requestFeedMessage()
                        currentInsertMsgCount = 0
                    }
                }
            }
        })
        mDatabind.groupRecyclerView.apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            itemAnimator = null
            adapter = mAdapter
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initRecyclerViewScrollListener() {
        // Touching the list stops auto-scroll. Lifting or cancelling schedules
        // scrollEnableRunnable, and a new touch removes any pending run first. Returning false
        // leaves the touch to the list's own scrolling.
        mDatabind.groupRecyclerView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    LogUtils.e("ChatGroupFragment", "list_down_can_not_scroll")
                    mDatabind.root.removeCallbacks(scrollEnableRunnable)
                    can_auto_scroll = false
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    LogUtils.e("ChatGroupFragment", "list_up_can_not_scroll")
                    // static_oper_time is in seconds: 3 gives a 3000 ms delay, and missing page
                    // data gives 0, so auto-scroll comes back on the next loop pass.
                    mDatabind.root.postDelayed(
                        scrollEnableRunnable,
                        (chatGroupPageBean?.static_oper_time ?: 0) * 1000L
                    )
                }
            }
            false
        }
    }

    /**
     * Callback types 1 and 2 refresh the page. Type 1 with a map also shows the arrival dialog for
     * its get_money value, which is cast to String.
     */
    private fun initMoneyWithdraw() {
        mMoneyWithdrawHelper.init(mActivity, this, mDatabind.withdrawLayout, true) { type, map ->
            StatusBarUtils.updateStatusBar(mActivity)
            if (type == 1 || type == 2) {
                if (type == 1 && map != null) {
                    showRedArrivedDialog(map["get_money"] as String)
                }
                refreshPageInfo()
            }
        }
    }

    /**
     * actionType 1 loads the first page and replaces the list; 2 loads more. processDataRefresh
     * branches on pageActionType with the same values.
     */
    private fun requestHistoryMessage(actionType: Int, pageParam: Int? = 1) {
        mViewModel.requestChatGroupPage(actionType.toString(), groupType.toString(), pageParam)
    }

    /**
     * Applies a successful page: copies balance and task fields into pageRefreshBean, rebuilds or
     * extends the list, then decides how random pulls and group-3 countdowns start.
     */
    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun processDataRefresh() {
        mDatabind.run {
            pullRefreshLayout.setEnabledRefresh(true)
            pullRefreshLayout.setRefreshing(false)
            titleText.text = "$groupName(${chatGroupPageBean?.people_num})"
        }
        // Only these fields are copied, so an ew_tx_task already held by pageRefreshBean keeps its
        // other values. The copies are skipped while ew_tx_task is null.
        pageRefreshBean?.run {
            user_money = chatGroupPageBean?.user_money
            ew_tx_task?.sy_dk_num = chatGroupPageBean?.sy_dk_num
            ew_tx_task?.user_video_num = chatGroupPageBean?.user_video_num
            ew_tx_task?.video_num = chatGroupPageBean?.video_num
            ew_tx_task?.has_de_tx = chatGroupPageBean?.has_de_tx

            hb_tx_task = chatGroupPageBean?.hb_tx_task
        }
        updateWithdrawInfo()
        var last_message_position = 0
        when (chatGroupPageBean?.pageActionType) {
            // First page: the list is cleared and rebuilt from scratch.
            1 -> {
                dataList?.clear()
                val listData = chatGroupPageBean?.list
                if (!listData.isNullOrEmpty()) {
                    for (datum in listData) {
                        dataList = appendMessage(datum, dataList!!)
                    }
                }
            }
            // More history goes into a separate list first, so last_message_position counts only
            // this batch.
            2 -> {
                val redIndex = chatGroupPageBean?.list?.indexOfFirst { it.type == 1 }
                if (redIndex != -1) {
                    finishTookLastRed()
                }
                var dataTempList: MutableList<Any>? = ArrayList<Any>()
                val pullUpListData = chatGroupPageBean?.list
                if (!pullUpListData.isNullOrEmpty()) {
                    for (datum in pullUpListData) {
                        dataTempList = appendMessage(datum, dataTempList!!)
                    }
                    val tempCount = dataTempList?.size ?: 0
                    if (tempCount > 0) {
                        last_message_position = tempCount - 1
                        // A pullMoreAddPosition of 1 puts the batch at the top, any other value at
                        // the end. Example: 20 rows added at the top give last_message_position
                        // 19, and scrolling there keeps the newest of them in view.
                        val addPosition = if (chatGroupPageBean?.pullMoreAddPosition == 1) 0 else mAdapter.items.size
                        dataList?.addAll(addPosition, dataTempList!!)
                    }
                }
            }
            else -> {

            }
        }
        mAdapter.items = dataList!!
        mAdapter.notifyDataSetChanged()
        when (chatGroupPageBean?.pageActionType) {
            1 -> {
                if (chatGroupPageBean?.finish == true) {
                    val msg = getString(R.string.chat_group_tip_red_run_out)
                    ToastHelper.show(msg)
                }
                mDatabind.groupRecyclerView.smoothScrollToPosition((dataList?.size ?: 0) - 1)
                // Group 1 with a type 3 or 4 envelope in the list waits 10 seconds before random
                // pulls start, leaving time to open it. Opening a newer envelope removes that
                // pending run and lets its own result start the pulls. Without such an envelope,
                // pulls start at once.
                if (groupType == 1) {
                    if (hasRedTypeInList(intArrayOf(3, 4))) {
                        can_launch_group_red = true
                    } else {
                        auto_launch_red_group = true
                        startDelayOneRandomMessage(5)
                    }
                    if (can_launch_group_red) {
                        can_launch_group_red = false
                        mDatabind.groupRecyclerView.postDelayed(newRedArrivedRunnable, 10000)
                    }
                } else {
                    startDelayOneRandomMessage(6)
                }
            }
            2 -> {
                mDatabind.groupRecyclerView.scrollToPosition(last_message_position)
            }
        }

        // Runs for both action types, so a history page holding an envelope can also start the
        // group-3 countdown.
        val redIndex = chatGroupPageBean?.list?.indexOfFirst { it.type == 1 }
        if (groupType == 3 && redIndex != -1) {
            //开启倒计时
            goCountDownForSpellSpeedGroup()
        }
        //每日首次进入展示插屏
        if (chatGroupPageBean?.cpad_switch_mrscjrhbqym == 1) {
            // The interstitial shows when the date stored under KEY_ENTER_CHAT_GROUP is empty or
            // not today. Today's date is then stored, so the ad shows once per day.
            if (!DateHelper.isSameDay(SpUtils.getString("KEY_ENTER_CHAT_GROUP", "")) || TextUtils.isEmpty(SpUtils.getString("KEY_ENTER_CHAT_GROUP", ""))) {
                AdShowHelper.show(mActivity, 10014)
                val text = DateHelper.getCurrentDate()
                SpUtils.putString("KEY_ENTER_CHAT_GROUP", text)
            }
        }
    }

    /**
     * 余额和微信提现进度实时更新
     */
    @SuppressLint("SetTextI18n")
    private fun updateWithdrawInfo() {
        mViewModel.userMoneyText.value = pageRefreshBean?.user_money.toString()
        mMoneyWithdrawHelper.updateWithdrawTask(pageRefreshBean?.ew_tx_task)
    }

    /**
     * Type 2 envelopes show the arrival dialog in place, and in group 3 that dialog requests the
     * next envelope. Other types open the result page, and in group 3 newer_red_taken makes the
     * return path request the next envelope.
     */
    private fun onRequestGetNextRedData(bean: ChatGroupResultBean?) {
        if (bean == null) return
        if (openRedBean?.hb_type == 2) {
            showRedArrivedDialog(bean.hongbao_money ?: "0.00", groupType == 3)
        } else {
            if (groupType == 3) {
                newer_red_taken = true
            }
            goToResultPage(bean)
        }
    }

    /**
     * The result bean is stamped with the group type and sent as JSON under
     * chat_group_take_red_result. Starting through activityResultLauncher brings the page's answer
     * back to the callback set in initActivityForResult.
     */
    private fun goToResultPage(bean: ChatGroupResultBean) {
        bean.group_type = groupType
        val fragment: Fragment = ChatGroupResultFragment()
        fragment.arguments = bundleOf("chat_group_take_red_result" to gson.toJson(bean))
        BaseReplaceFragmentActivity.start(fragment, mActivity, activityResultLauncher)
    }

    /**
     * Sends the take request for openRedBean's id, or an empty id when none is held. callPosition
     * only tags the log.
     */
    private fun takeRedPackage(callPosition: Int) {
        LogUtils.e("ChatGroupFragment", "get_one_random_msg222:$callPosition  ${openRedBean?.hongbao_id}")
        mActivity?.let { LoadingHelper.show(it, "正在领取中") }
        mViewModel.requestTakeRedEnvelope(openRedBean?.hongbao_id ?: "", groupType.toString())
    }

    private fun checkNewerRedExpire(callPosition: Int) {
        LogUtils.e("ChatGroupFragment", "check_newer_red_expire:call_position=$callPosition")
        mActivity?.let { LoadingHelper.show(it, "检测中") }
        mViewModel.requestNewerRedOutDate()
    }

    /**
     * Sends one request at a time: can_request_next_red is cleared before sending. The countdown's
     * completion, an empty reply or the arrival dialog sets it again. The countdown's completion
     * handler may call this from the IO dispatcher.
     */
    @Synchronized
    private fun requestNextRed() {
        if (can_request_next_red && !isMainDestroyed() && isVisible) {
            if (mActivity!!.homePagerVisible()) {
                can_request_next_red = false
                mViewModel.requestNextRed(groupType.toString())
            }
        }
    }

    /**
     * The popup is built anew when none exists, or after onInputClick(1) set
     * has_insert_send_my_msg; the flag is then cleared. Otherwise a dismissed popup is shown
     * again. The text callback mirrors the input into messageText and the send button state, and
     * the send callback goes through onInputClick(2).
     */
    private fun showInputDialog() {
        inputPopup?.requestFocus()
        if (inputPopup != null && !has_insert_send_my_msg) {
            if (inputPopup?.isDismiss == true) {
                inputPopup?.show()
            }
        } else {
            has_insert_send_my_msg = false
            inputPopup = ChatGroupInputDialog.show(activity, {
                //更换发送按钮状态
                mDatabind.inputBinding.ibSend.isActivated = !TextUtils.isEmpty(it)
                mViewModel.messageText.value = it.trim()
            }, {
                mDatabind.listener?.onInputClick(2)
                LogUtils.e("ChatGroupFragment", "send_content:$it")
            })
        }
    }

    /**
     * Counts returns from the result page in shared preferences and shows an interstitial every
     * cpad_switch_reward_run_view returns. With a setting of 3, returns one and two store 1 and 2,
     * and the third shows the ad and stores 0.
     */
    private fun onBackFromResultPage() {
        val rewardRunView = chatGroupPageBean?.cpad_switch_reward_run_view ?: 0
        if (rewardRunView > 0) {
            var backCount = SpUtils.getInt("KEY_CHAT_GROUP_BACK_FROM_RESULT_COUNT", 0)
            // A changed setting restarts the count. Because lastRewardRunViewNum starts at 0, the
            // first return in each new fragment also resets the stored count.
            if (lastRewardRunViewNum != rewardRunView) {
                lastRewardRunViewNum = rewardRunView
                backCount = 0
            }
            backCount++
            if (backCount >= rewardRunView) {
                AdShowHelper.show(mActivity, 10015)
                backCount = 0
            }
            SpUtils.putInt("KEY_CHAT_GROUP_BACK_FROM_RESULT_COUNT", backCount)
        }
    }

    private fun showRedArrivedDialog(
        getMoney: String,
        mNeedSendNewMsg: Boolean? = false,
        backFromResultPage: Boolean? = false
    ) {
        //记录金额区域位置，用于领取动画
        if (moneyRegionTop <= 0) {
            // getLocationInWindow fills x then y, and only y is kept. It is measured while the
            // stored value is not yet positive, then saved to preferences.
            val positions = intArrayOf(0, 0)
            mDatabind.moneyBinding.root.getLocationInWindow(positions)
            moneyRegionTop = positions[1]
            SpUtils.putInt("KEY_CHAT_GROUP_MONEY_REGION_TOP", moneyRegionTop)
            LogUtils.e(
                "ChatGroupFragment",
                "money_region_x:${DisplayUtils.px2dp(positions[0])},y:${DisplayUtils.px2dp(positions[1])}"
            )
        }
        val money = pageRefreshBean?.user_money ?: "0.00"
        // The balance shown is the one held before the refresh. Closing the dialog refreshes the
        // page and, after a result page, counts the return. mNeedSendNewMsg then restarts group-1
        // pulls or, in group 3, requests the next envelope.
        ChatGroupRedArrivedDialog.show(mActivity, money, getMoney, moneyRegionTop, {
            refreshPageInfo()
            if (backFromResultPage == true) {
                onBackFromResultPage()
            }
            if (mNeedSendNewMsg == true) {
                when (groupType) {
                    1 -> {
                        auto_launch_red_group = true
                        startDelayOneRandomMessage(7)
                    }

                    3 -> {
                        can_request_next_red = true
                        requestNextRed()
                    }
                }
            }
        }, {
            mDatabind.listener?.onMoneyClick()
        })
    }

    private fun refreshPageInfo() {
        mViewModel.requestRefreshPage()
    }

    /**
     * A countdown already running makes this call do nothing. Otherwise the first still-open
     * envelope (status 1) supplies expire seconds, and the job waits one second per count. With
     * expire 15, for instance, fifteen one-second delays pass before the completion handler runs.
     */
    private fun goCountDownForSpellSpeedGroup() {
        LogUtils.e(
            "ChatGroupFragment",
            "spell_speed_group_count_down_job:${jobGroupCountDownSendMsg?.isCompleted}  ${jobGroupCountDownSendMsg?.isCancelled} ${jobGroupCountDownSendMsg?.isActive}"
        )
        if (jobGroupCountDownSendMsg?.isCompleted == false) return
        //找到第一个未领取的红包
        var redBean: MessageLeftRedEnvelopeBean? = null
        for (i in 0 until mAdapter.items.size) {
            val bean = if (mAdapter.items[i] is MessageLeftRedEnvelopeBean) {
                mAdapter.items[i] as MessageLeftRedEnvelopeBean
            } else null
            if (bean != null && bean.hb_status == 1) {
                redBean = bean
                break
            }
        }
        // A missing or zero expire, or no open envelope, starts no countdown.
        var countDown = redBean?.expire ?: 0
        LogUtils.e("ChatGroupFragment", "spell_speed_group_count_down:$countDown")
        if (redBean != null && countDown > 0) {
            // Only a normal finish requests the next envelope: cancellation in openRedEnvelope or
            // onDestroyView hands the completion handler an exception.
            jobGroupCountDownSendMsg = lifecycleScope.launch(Dispatchers.IO) {
                while (countDown > 0) {
                    delay(1000L)
                    countDown--
                }
            }
            jobGroupCountDownSendMsg?.invokeOnCompletion { e ->
                LogUtils.e("ChatGroupFragment", "start_next_red:${e?.localizedMessage}  ${e?.message}")
                //倒计时正常结束后请求下一个红包
                if (e == null) {
                    can_request_next_red = true
                    requestNextRed()
                }
            }
        }
    }

    /**
     * Scans every row and reports whether any envelope has one of the given types. It keeps
     * scanning after a match.
     */
    @Synchronized
    private fun hasRedTypeInList(types: IntArray): Boolean {
        var hasType = false
        for (i in 0 until mAdapter.items.size) {
            var bean: MessageLeftRedEnvelopeBean? = null
            if (mAdapter.items[i] is MessageLeftRedEnvelopeBean) {
                bean = mAdapter.items[i] as MessageLeftRedEnvelopeBean
            }
            if (bean != null) {
                for (type in types) {
                    if (bean.hb_type == type) {
                        hasType = true
                    }
                }
            }
        }
        return hasType
    }

    /**
     * Keeps one pending random pull. An older pending job is cancelled, then after ad_msg_rate
     * seconds (5 without page data) one message is requested if the page is still visible. The
     * guards skip the call while a request is loading, before page data arrives, while the page is
     * hidden, or before auto_launch_red_group is set. callPosition only tags the log.
     */
    @Synchronized
    private fun startDelayOneRandomMessage(callPosition: Int) {
        if (mActivity == null) return
        LogUtils.e("ChatGroupFragment", "start_one_random_message_call_position:$callPosition")
        LogUtils.e(
            "ChatGroupFragment",
            "start_one_random_message:${mViewModel.isRandomMessageLoading()} ${mViewModel.pageResult.value?.data != null}   isVisible=${isVisible}  isResumed=${isResumed} isHidden=${isHidden}${mActivity!!.homePagerVisible()}  ${auto_launch_red_group}"
        )
        if (isMainDestroyed()) return
        if (mViewModel.isRandomMessageLoading()) return
        if (mViewModel.pageResult.value?.data == null) return
        if (!isVisible) return
        if (!mActivity!!.homePagerVisible()) return
        if (!auto_launch_red_group) return
        if (job_real_message?.isCancelled == false
            || job_real_message?.isCompleted == false
            || job_real_message?.isActive == true
        ) {
            job_real_message?.cancel()
        }
        job_real_message = lifecycleScope.launch {
            val time = chatGroupPageBean?.ad_msg_rate ?: 5
            delay(time * 1000L)
            if (isVisible && !isMainDestroyed()) {
                // Sends "2" while an envelope is being opened or in group 3, otherwise "0".
                mViewModel.requestOneRandomMessage(
                    groupType.toString(),
                    if (is_pull_message || groupType == 3) "2" else "0"
                )
            }
        }
    }

    /**
     * Sent only when no feed request is running, page data exists and the page is visible. The
     * reply goes to the feedMessage observer, which places it at current_insert_position.
     */
    private fun requestFeedMessage() {
        if (mActivity == null) return
        LogUtils.e(
            "ChatGroupFragment",
            "request_one_feed_message:${mViewModel.isFeedMessageRunning()} ${mViewModel.pageResult.value?.data != null}   ${isVisible}  ${mActivity!!.homePagerVisible()}"
        )
        if (!isMainDestroyed() && !mViewModel.isFeedMessageRunning()) {
            if (mViewModel.pageResult.value?.data != null && isVisible) {
                if (mActivity!!.homePagerVisible() && isVisible && !isMainDestroyed()) {
                    mViewModel.requestOneFeedMessage()
                }
            }
        }
    }

    /**
     * In groups 1 and 2, marks the earliest still-open envelope (status 1) as run out (5). Callers
     * invoke it before appending a batch that holds an envelope, so the new envelope stays open.
     */
    private fun finishTookLastRed() {
        if (groupType != 1 && groupType != 2) return
        LogUtils.e("ChatGroupFragment", "finish_took_last_red start")
        for (i in 0 until mAdapter.items.size) {
            if (mAdapter.items[i] is MessageLeftRedEnvelopeBean) {
                if ((mAdapter.items[i] as MessageLeftRedEnvelopeBean).hb_status == 1) {
                    LogUtils.e("ChatGroupFragment", "finish_took_last_red position=$i")
                    updateRedStatus(mAdapter.items[i] as MessageLeftRedEnvelopeBean, 5)
                    break
                }
            }
        }
    }

    /**
     * Finds the row by equality through indexOf, so a null bean or one not in the list changes
     * nothing.
     */
    private fun updateRedStatus(bean: MessageLeftRedEnvelopeBean?, status: Int) {
        val index = mAdapter.items.indexOf(bean)
        if (index != -1 && mAdapter.items[index] is MessageLeftRedEnvelopeBean) {
            (mAdapter.items[index] as MessageLeftRedEnvelopeBean).hb_status = status
            mAdapter.notifyItemChanged(index)
        }
    }

    /**
     * After login the first history page is reloaded with action type 1, which rebuilds the list.
     */
    override fun onLoginSuccess() {
        requestHistoryMessage(1)
    }

    /**
     * Reached from the layout through the listener binding set in initData.
     */
    inner class ClickHandler {

        //返回
        fun onBackClick() {
            LogUtils.e("ChatGroupFragment", "click_back")
            activity?.finish()
        }

        //提现
        fun onMoneyClick() {
            LogUtils.e("ChatGroupFragment", "click_withdraw")
            // Does nothing until page data has filled hb_tx_task.
            if (pageRefreshBean?.hb_tx_task == null) return
            LogUtils.e("ChatGroupFragment", "withdraw_info_json:${gson.toJson(pageRefreshBean?.hb_tx_task)}")
            // Withdraw page data and tab 0 are shared through the app view model. The main
            // activity is then brought forward with FLAG_ACTIVITY_SINGLE_TOP, which reuses it when
            // it is already on top.
            getAppViewModel().withdrawPageData.value = WithdrawPageHelper.getPageInfo()
            getAppViewModel().mainTabIndex.value = 0
            PageRouter.getInstance()
                .build("/library_mvvm/MainActivity")
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation()
        }

        //发送消息
        fun onInputClick(from: Int) {
            // Repeated send taps are throttled by ClickGuard under the key send_msg.
            if (!ClickGuard.canClick("send_msg", 800)) return
            LogUtils.e("ChatGroupFragment", "click_send")
            val send_text =
                mViewModel.messageText.value?.trim()
            if (TextUtils.isEmpty(send_text)) {
                val msg = getString(R.string.chat_group_what_you_say)
                ToastHelper.show(msg)
                return
            }
            if (dataList == null) return
            if (isMainDestroyed()) return
            val right_msg_bean = MessageRightTextBean()
            right_msg_bean.msg = send_text
            val nickname = UserInfoHelper.getInstance().getNickname()
            right_msg_bean.name = if (!TextUtils.isEmpty(nickname)) nickname else "我"
            right_msg_bean.touxiang = UserInfoHelper.getInstance().getAvatar()
            // Type 3 is the same value appendMessage maps to MessageRightTextBean.
            right_msg_bean.type = 3
            // from 1 marks the popup for rebuilding the next time it opens; the popup's own send
            // button passes 2.
            if (from == 1) {
                has_insert_send_my_msg = true
            }
            //清理输入框
            mViewModel.messageText.value = ""
            mDatabind.inputBinding.ibSend.isActivated = false
            dataList?.add(right_msg_bean)
            val data_count = dataList?.size ?: 0
            // Insert, scroll and the reply request follow only when the list now holds more than
            // one row.
            if (data_count > 1) {
                val insert_position = data_count - 1
                mAdapter.notifyItemInserted(insert_position)
                mAdapter.notifyItemRangeChanged(data_count - 2, insert_position)
                mDatabind.groupRecyclerView.scrollToPosition(insert_position)
                // The reply arrives through messageBackResult, which appends it and redraws the
                // list.
                mViewModel.requestMessageBack(groupType.toString())
            }
        }

    }

    //消息转换为对应类型后添加进列表
    @SuppressLint("NotifyDataSetChanged")
    private fun appendMessage(
        originMsg: ChatGroupMessageBean?,
        dataList: MutableList<Any>
    ): MutableList<Any>? {
        if (originMsg == null) return null
        if (originMsg.type == 1) {
            //红包消息初始为可领取状态
            originMsg.hb_status = 1
        }

        // Every bean is stamped with this page's group type before conversion.
        originMsg.group_type = groupType

        // Conversion goes through JSON: the server bean is serialized and read back as the display
        // class chosen by type, so the matching fields must share names. Any other type is left
        // out.
        val jsonData = gson.toJson(originMsg)
        val cls: Class<*> = when (originMsg.type) {
            1 -> {
                MessageLeftRedEnvelopeBean::class.java
            }

            2 -> {
                MessageLeftTextBean::class.java
            }

            3 -> {
                MessageRightTextBean::class.java
            }

            4 -> {
                MessageLeftADBean::class.java
            }

            else -> {
                // No binder shows another type, so it is left out as below.
                return dataList
            }
        }
        // A failed conversion is swallowed and the message dropped, but the list is still
        // returned.
        kotlin.runCatching {
            val itemBean = gson.fromJson(jsonData, cls)
            dataList.add(itemBean)
        }
        return dataList
    }

    /**
     * Checks run in order. A repeat tap on the current envelope with status 2 to 5 shows that
     * status's toast. A newer type blocks while an expiry check runs, and any running take blocks.
     * Example: a second tap on a taken envelope finds status 2, shows its toast and returns false.
     */
    private fun canOpenRed(bean: MessageLeftRedEnvelopeBean?): Boolean {
        //同一个红包的状态效验
        if (bean?.hongbao_id == openRedBean?.hongbao_id) {
            val tip = when (openRedBean?.hb_status) {
                2 -> "该红包已领取！"
                3 -> "该红包已过期！"
                4 -> "该红包已失效！"
                5 -> "该红包已领完！"
                else -> {
                    ""
                }
            }
            if (!TextUtils.isEmpty(tip)) {
                ToastHelper.show(tip)
                return false
            }
        }
        // Reads the envelope held from the last open, since openRedEnvelope assigns openRedBean
        // only after this returns true.
        if (openRedBean?.hb_type == 3 || openRedBean?.hb_type == 4) {
            //新人红包检测效验
            if (mViewModel.isNewerRedOutDateRunning()) {
                ToastHelper.show("该红包检测中，请勿重复操作！")
                return false
            }
        }
        //领取的效验
        if (mViewModel.isTakeRedEnvelopeRunning() || mViewModel.isTakeNewerRedRunning()) {
            ToastHelper.show("该红包领取中，请勿重复领取！")
            return false
        }
        return true
    }

    /**
     * Dismisses the loading dialog, then stops both coroutines, EventBus delivery and the network
     * receiver, so timers, events and broadcasts stop along with the view.
     */
    override fun onDestroyView() {
        LoadingHelper.dismiss()
        // Only a job not yet cancelled is cancelled again.
        if (jobGroupCountDownSendMsg?.isCancelled == false) jobGroupCountDownSendMsg?.cancel()
        if (job_real_message?.isCancelled == false) job_real_message?.cancel()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault()
            .unregister(this)
        //注销广播
        mActivity?.unregisterReceiver(networkChangeReceiver)
        super.onDestroyView()
    }

    /**
     * Events on the main thread are accepted only when they carry this fragment's hashCode.
     * ClickGuard throttles duplicates, and canOpenRed is checked again against the held envelope.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatGroupFinishEvent(eventBean: ChatGroupFinishEvent?) {
        if (isMainDestroyed()) return
        if (eventBean == null) return
        if (eventBean.fromHashCode != this.hashCode()) return
        if (!ClickGuard.canClick("ChatGroupFinishEvent", 800)) return
        LogUtils.e("ChatGroupFragment", "finish_video_event:${gson.toJson(eventBean)}")
        if (!canOpenRed(openRedBean)) return
        // For type 20071: reward type 10001 checks a newer envelope when the scene is
        // take_newer_red and otherwise takes it; 10002 to 10004 take it with the other log tag.
        if (eventBean.type == 20071) {
            if (openRedBean == null) return
            when (eventBean.rewardType) {
                10001 -> {
                    if (TextUtils.equals(eventBean.scene, "take_newer_red")) {
                        checkNewerRedExpire(2)
                    } else {
                        takeRedPackage(3)
                    }
                }

                10002, 10003, 10004 -> {
                    takeRedPackage(4)
                }
            }
        }
    }

}

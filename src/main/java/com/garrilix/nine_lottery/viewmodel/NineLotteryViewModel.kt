/*
 * Drives a nine-cell lottery grid. It fetches the grid and the draw result from NineLotteryApi,
 * then moves a highlight around the eight outer cells on a Timer until it lands on the prize, and
 * it exposes each step to the UI through LiveData. The grid request (type "1") fills
 * nineLotteryData. The draw request (any other type, also sent when the auto-jump countdown ends)
 * sets prizeIndex and tixianData, which startLottery reads, so the draw result must arrive before
 * the spin starts. The instance registers with EventBus on creation and unregisters only in
 * releaseTimer. Its subscribers turn ad-end, continue, WeChat-bind, verification and auth-close
 * events into LiveData posts or listener calls.
 */
package com.garrilix.nine_lottery.viewmodel

import android.app.Activity
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.withdraw.tixian.WithdrawTwoBaseViewModel
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.bean.BindWXEvent
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.event.AdEndEvent
import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.CloseMessageAuthEvent
import com.garrilix.common.event.EventMessage
import com.garrilix.common.event.EventPosition
import com.garrilix.common.event.UserVerityEvent
import com.garrilix.common.network.mvvm.RequestManagerFailNewKT
import com.garrilix.common.network.mvvm.RequestManagerNew
import com.garrilix.nine_lottery.bean.LotteryData
import com.garrilix.nine_lottery.bean.NineLotteryBean
import com.garrilix.nine_lottery.bean.RedBean
import com.garrilix.nine_lottery.ui.fragment.NineLotteryFragment
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdPresenterListener
import unnamed.AdRequest
import unnamed.AppConfigHolder
import unnamed.ClickGuard
import unnamed.DelayedTask
import unnamed.GoldCallback
import unnamed.GsonUtils
import unnamed.HandlerUtils
import unnamed.NineLotteryApi

class NineLotteryViewModel: WithdrawTwoBaseViewModel() {

    /**
     * 抽奖开始状态
     */
    val lotteryStarted = MutableLiveData<Boolean>()

    /**
     * 九宫格抽奖数据
     */
    val nineLotteryData = MutableLiveData<NineLotteryBean>()

    /**
     * 广告结束且 rewardType 不为0时使用:
     * 0：发放提现金额
     * 其他：弹出更多视频
     */
    var type = 0

    /**
     * 广告结束后的处理方式:
     * 0：直接发放提现金额
     * 其他：按 type 处理
     */
    var rewardType = 0

    /**
     * 抽奖结果数据
     */
    val tixianData = MutableLiveData<NineLotteryBean>()

    /**
     * 停止抽奖
     */
    val stopLotteryLive = MutableLiveData<Boolean>()

    /**
     * 提现金额
     */
    var money = 0f

    /**
     * 广告结束后的提现金额，无金额时为 false
     */
    val moneyLiveData = MutableLiveData<Any>()

    /**
     * 是否再来一次
     */
    val continueLiveData = MutableLiveData<Any>()

    /**
     * 倒计时秒
     */
    val countDownSeconds = MutableLiveData<Long>()

    /**
     * 弹出验更多视频
     */
    val showVideoAd = MutableLiveData<Boolean>()
    /**
     * Created lazily by startLottery; stopLottery and releaseTimer cancel it and set it back to
     * null.
     */
    private var lotteryTimer: Timer? = null
    var countDownTimer: CountDownTimer? = null
    /**
     * startCountDown overwrites this from the auto_jump_time config, in seconds, before any use,
     * so the initial 4000 is never read.
     */
    private var autoJumpMillis = 4000L


    // 外圈顺时针转动顺序（九宫格下标），中间格不参与
    val lotteryOrder = arrayOf(0, 1, 2, 5, 8, 7, 6, 3)
    /**
     * Number of full laps that must finish before the spin may stop on the prize.
     */
    private var lapLimit = 3
    /**
     * Laps completed in the current spin; stopLottery resets it to 0.
     */
    private var lapCount = 0
    /**
     * Ticks since the current lap began; after the last lap it also counts the steps taken toward
     * the prize.
     */
    private var tickCount = 0
    /**
     * Position in lotteryOrder where the previous spin ended; each new lap restarts one step after
     * it.
     */
    private var stopIndex = 0

    /**
     * 中奖index
     */
    var prizeIndex = -1

    /**
     * Pairs with the unregister in releaseTimer; the guard avoids registering the same subscriber
     * twice.
     */
    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }


    /**
     * Counts down auto_jump_time seconds, or 0 when the config is absent. When it finishes, it
     * requests the draw result itself with type "2", using the fragment's current go id and go
     * type.
     */
    fun startCountDown() {
        autoJumpMillis = (AppConfigHolder.config?.auto_jump_time ?: 0) * 1000L
        countDownTimer = object : CountDownTimer(autoJumpMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the value, so 3999 ms remaining posts 3.
                countDownSeconds.value = millisUntilFinished / 1000
            }

            override fun onFinish() {
                countDownTimer?.cancel()
                requestNineLottery(NineLotteryFragment.getGoId().toString(), "2",NineLotteryFragment.getGoType()!!)
            }
        }.start()
    }

    val redLiveData = MutableLiveData<RedBean>()

    /**
     * Setting the field to null lets the next startCountDown create a fresh timer.
     */
    fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private var adPresenter: BestInterFullRewardAdPresenter? = null
    /**
     * Starts equal to stopIndex, which is 0 at construction. It holds the next lotteryOrder
     * position to highlight, and after a stop it equals the new stopIndex.
     */
    var arrIndex = stopIndex
    /**
     * Does nothing unless the grid has loaded with a non-empty cjData. It takes money from the
     * draw result's tixian (0 when absent), and the ad-end handler posts that value later. After a
     * 50 ms delay, each 30 ms tick highlights one outer cell and advances the counters on the
     * Timer thread.
     */
    fun startLottery() {
        if (nineLotteryData.value!=null&&!nineLotteryData.value!!.cjData.isNullOrEmpty()){
            val dataList = nineLotteryData.value?.dataList
            val withdrawData = tixianData.value?.tixian
            money = withdrawData?.money?:0f
            //启动定时器
            if (lotteryTimer == null) {
                lotteryTimer = Timer()
            }
            // Worked spin from stopIndex 0: the first lap lasts 9 ticks because the start cell
            // shows again at tick 9. Each later lap lasts 8 ticks, and every lap boundary resets
            // arrIndex to 1.
            lotteryTimer?.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    Log.e("mingtao", "arrIndex66666:$arrIndex")
                    // Read before arrIndex is incremented, so the highlighted cell is the one at
                    // the old position.
                    val curIndex = lotteryOrder[arrIndex]

                    // The selection flags and lotteryStarted change on the main thread, while the
                    // counters below keep changing on the Timer thread.
                    viewModelScope.launch {
                        withContext(Dispatchers.Main) {
                            // 更新选中图标, on the main thread that draws the grid
                            for (i in dataList!!.indices) {
                                dataList[i].isSelect = (i == curIndex)
                            }
                            lotteryStarted.value = true
                        }
                    }
                    arrIndex++
                    tickCount++
                    if ((lapCount == 0 && tickCount > 0 && tickCount % 9 == 0) ||
                        (lapCount > 0 && tickCount > 0 && tickCount % 8 == 0)
                    ) {//第一圈是9格，后面是8格
                        // 新增一圈
                        lapCount++
                        tickCount = 0
                        // Restarting one past stopIndex makes every lap after the first begin on
                        // the same cell.
                        arrIndex = stopIndex + 1
                        Log.e("mingtao", "新增一圈-curCount:$lapCount")
                    }

                    // After the laps, ticks is the forward distance from stopIndex to prizeIndex
                    // around the eight cells. For stopIndex 5 and prizeIndex 1 it is 8 - 5 + 1 =
                    // 4, so lotteryOrder positions 6, 7, 0 and 1 light up and the spin stops on
                    // the prize. When the two are equal, the spin stops at the lap boundary, where
                    // the last lit cell is stopIndex.
                    if (lapCount >= lapLimit) {
                        if (stopIndex == prizeIndex) {
                            stopLottery()
                            return
                        } else {
                            val ticks: Int
                            ticks = if (prizeIndex > stopIndex) {
                                //向前
                                prizeIndex - stopIndex
                            } else {
                                (8 - stopIndex) + prizeIndex
                            }
                            if (tickCount == ticks) {
                                stopLottery()
                                return
                            }
                        }
                    }
                    // The wrap runs after the stop checks, so a stop can leave arrIndex at 8, and
                    // stopLottery wraps it then.
                    if (arrIndex >= lotteryOrder.size) {
                        arrIndex = 0
                    }
                }
            }, 50, 30)
        }
    }
    /**
     * Full teardown: stops the countdown and the spin and unregisters from EventBus, so none of
     * the subscribers below fire afterwards.
     */
    fun releaseTimer() {
        Log.e("mingtao", "结束timer:$lotteryTimer")
        cancelCountDown()
        lotteryTimer?.cancel()
        lotteryTimer = null
        EventBus.getDefault().unregister(this)
    }


    /**
     * Called from the Timer thread once the spin lands on the prize.
     */
    fun stopLottery() {
        lotteryTimer?.cancel()
        lotteryTimer = null
        // 保持当前的arrIndex 供下次抽奖使用 继续往下移动stopIndex
        if (arrIndex >= lotteryOrder.size)
            arrIndex = 0
        // arrIndex is one past the prize here, so the next spin starts on the cell after the
        // prize; for example, prizeIndex 7 leaves stopIndex 0.
        stopIndex = arrIndex
        lapCount = 0
        tickCount = 0

        // 通知抽奖停止
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                stopLotteryLive.value = true
            }
        }
    }
    /**
     * Type "1" loads the grid and any other value loads a draw result. Both rebuild dataList from
     * cjData on the IO dispatcher before posting on the main thread.
     */
    fun requestNineLottery(is_cg:String,type:String,go_type:Int) {
        Log.e("mingtao", "请求的-go_type:$go_type")
        NineLotteryApi()
            .fetchNineLottery(is_cg, type, go_type, RequestManagerNew(
                success = { data ->
                    data?.go_type = type
                    Log.e("mingtao", "go_type:$type")
                    Log.e("mingtao", "data:" + GsonUtils.toJson(data))
                    // 在viewModelScope中使用协程处理耗时任务
                    viewModelScope.launch {
                        withContext(Dispatchers.IO) {
                            val list: MutableList<LotteryData> = ArrayList()
                            if (!data?.cjData.isNullOrEmpty()) {
                                for (i in data?.cjData!!.indices) {
                                    val cjData = LotteryData()
                                    cjData.url = data?.cjData!![i]?.url
                                    cjData.type = data?.cjData!![i]?.type
                                    // Keeps the last prize cell highlighted when the grid reloads
                                    // after a draw, mapping the lotteryOrder position back to a
                                    // grid index.
                                    if (prizeIndex != -1 && i == lotteryOrder[prizeIndex]) {
                                        cjData.isSelect = true
                                    }
                                    list.add(cjData)
                                }
                            }
                            // Replaces the contents of the response's own dataList, whose flags
                            // startLottery later updates.
                            data?.dataList?.clear()
                            data?.dataList?.addAll(list)
                            withContext(Dispatchers.Main) {
                                if (type == "1") {
                                    Log.e("mingtao", "九宫格数据:" + GsonUtils.toJson(data))
                                    nineLotteryData.value = data
                                } else {
                                    Log.e("mingtao", "九宫格抽奖结果:" + GsonUtils.toJson(data))
                                    val index = data?.index!!
                                    // The server index is read as 1-based over the grid and mapped
                                    // to a position in lotteryOrder. For example, index 6 is grid
                                    // cell 5, which is position 3; an index of 0 or below selects
                                    // position 0.
                                    prizeIndex = if (index>0) {
                                        lotteryOrder.indexOf(index - 1)
                                    } else {
                                        0
                                    }
                                    tixianData.value = data
                                }


                            }
                        }
                    }


                },
            ))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: EventMessage) {
        if (EventPosition.POSITION_CONTINUE == event.position) {
            continueLiveData.value = true
        }
    }

    /**
     * Only logs; a skipped ad posts nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSkipEvent(event: AdSkipEvent?) {
        Log.e("mingtao","收到视频跳过:")
    }

    /**
     * Posts the red-packet data only when the response carries it; a failure posts nothing.
     */
    fun requestNineLotteryRed() {
        NineLotteryApi()
            .fetchRed(
                RequestManagerFailNewKT(
                    success = { data ->
                        data?.data?.let { redLiveData.value = it }
                    },
                    fail = {

                    }
                ))
    }
    /**
     * Forwards the WeChat code only when a listener is set, the code is non-empty and the position
     * matches POSITION_BIND_WX.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onBindWxEvent(msg: BindWXEvent?) {
        wxBindListener?.let {
            if (!TextUtils.isEmpty(msg?.code) && TextUtils.equals(
                    msg?.position,
                    EventPosition.POSITION_BIND_WX.toString()
                )
            ) {
                wxBindListener?.onCodeReceived(msg?.code)
            }
        }
    }
    /**
     * Gets the shared ad presenter on first use and shows the reward ad under id 20073, whose end
     * arrives as an AdEndEvent. fetchGoldFail runs only when the gold callback reports failure;
     * success does nothing here.
     */
    fun showDrawRewardAd(
        activity: Activity,
        type: Int,
        fetchGoldFail: () -> Unit,
    ) {
        Log.e("mingtao","抽奖视频类型:$type")
        if (adPresenter == null) {
            adPresenter = BestInterFullRewardAdPresenter.getInstance(activity)
        }

        // The id passed to configure must match the AdEndEvent type handled in onContinueEvent.
        val request = AdRequest(activity, 20073)
        request.configure(20073, "", "")

        request.setCallback(object : GoldCallback {
            override fun onSuccess(goldData: GoldBean, result: String) {

            }

            override fun onFail(errorMsg: String) {
                fetchGoldFail()
            }
        })

        adPresenter?.show(activity, request.build(), AdPresenterListener(request))
    }
    /**
     * Shows the given ad id through the same presenter, with no gold callback.
     */
    fun showInterstitialAd(
        activity: Activity,
        adId: Int
    ) {

        if (adPresenter == null) {
            adPresenter = BestInterFullRewardAdPresenter.getInstance(activity)
        }
        val request = AdRequest(activity, 5000)
        request.configure(adId, "", "")
        request.setCallback(null)
        adPresenter?.show(activity, request.build(), AdPresenterListener(request))
    }

    /**
     * Returns early when ClickGuard blocks the event. For ad 20073, if rewardType or type is 0, it
     * posts money to moneyLiveData, or false when money is 0 or less; otherwise it asks the UI for
     * another video through showVideoAd. Other ad types do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: AdEndEvent) {
        if (!ClickGuard.isAllowed()) return
        Log.e("mingtao","收到视频结束:"+event.type+"，type："+type)
        when (event.type) {
            20073 -> {
                if (rewardType==0){
                    if (money<=0){
                        moneyLiveData.value = false
                    }else{
                        moneyLiveData.value = money
                    }
                }
            else{
                    if (type==0){
                        if (money<=0){
                            moneyLiveData.value = false
                        }else{
                            moneyLiveData.value = money
                        }
                    }else{
                        showVideoAd.value = true
                    }
                }

            }

        }
    }

    /**
     * Waits 300 ms, then posts an empty string to the inherited verityLiveData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(msg: UserVerityEvent?) {
        HandlerUtils.postDelayed(object : DelayedTask() {
            override fun run() {
                verityLiveData.value = ""
            }
        }, 300)
    }

    /**
     * Calls authCallback only for a non-null event that reports itself closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseMessageAuthEvent(event: CloseMessageAuthEvent?) {
        if (event != null && event.isClosed()) {
            authCallback?.onAuthClosed()
        }
    }
}

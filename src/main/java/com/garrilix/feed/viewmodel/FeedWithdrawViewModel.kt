/*
 * Backs the withdraw screen on top of WithdrawBaseViewModel. It loads page and red-packet data
 * into LiveData and keeps the chosen WithdrawItemBean, which later steps change in place. EventBus
 * messages drive progress: a watched-video event bumps the item's video count, and either opens
 * withdrawal or shows a toast with how many tasks remain. A success event raises the success flag.
 * requestWithdraw installs a result callback that updates the item's tixian flags, then runs the
 * base class's verify-and-withdraw flow. The helpers at the end show reward and interstitial ads
 * for a given source.
 */
package com.garrilix.feed.viewmodel

import android.app.Activity
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.common.withdraw.tixian.WithdrawBaseViewModel
import com.common.withdraw.tixian.WithdrawInfoBean
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.EventMessage
import com.garrilix.common.network.mvvm.RequestManagerFailNewKT
import com.garrilix.common.network.mvvm.RequestManagerNew
import com.garrilix.feed.chat_group.bean.WithdrawItemBean
import com.garrilix.feed.chat_group.bean.WithdrawPageBean
import com.garrilix.nine_lottery.bean.RedBean
import com.garrilix.nine_lottery.bean.WithdrawRedBean

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.ToastUtils
import unnamed.RewardAdParams
import unnamed.RewardAdCallback
import unnamed.WithdrawApi

class FeedWithdrawViewModel : WithdrawBaseViewModel() {

    /**
     * Filled only by requestWithdrawPage, and only with non-null responses.
     */
    private val withdrawPageData =
        MutableLiveData<WithdrawPageBean>()
    private val redData =
        MutableLiveData<RedBean>()
    private val successData =
        MutableLiveData<Boolean>()
    /**
     * Created on the first showRewardAd call and reused after that.
     */
    private var adPresenter: BestInterFullRewardAdPresenter? = null

    fun getSuccessData(): MutableLiveData<Boolean> = successData
    fun getWithdrawPageData(): MutableLiveData<WithdrawPageBean> = withdrawPageData

    private val tipData = MutableLiveData<String>()

    fun getTipData() = tipData
    private val canWithdrawData = MutableLiveData<Boolean>()

    fun getCanWithdrawData() = canWithdrawData
    fun getWithdrawItem(): WithdrawItemBean? {
        return withdrawItem
    }

    /**
     * The currently selected withdraw option. While it is null, video events and withdraw
     * callbacks change nothing.
     */
    private var withdrawItem: WithdrawItemBean? = null


    fun setWithdrawItem(item: WithdrawItemBean?) {
        withdrawItem = item
    }

    /**
     * Delivered on the main thread, which the direct LiveData value assignments below require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(msg: EventMessage?) {

        Log.e("feeddev", "收到消息:${msg?.code}")

        when (msg?.code) {
            EventCodes.CODE_IGNORED -> {}
            EventCodes.CODE_SKIPPED -> {}
            // Worked example: dayVideo 2 and needVideo 3 gives 3, and 3 >= 3 sets canWithdrawData
            // true. With needVideo 5, it toasts that 2 more tasks remain. Both counts must be
            // non-null, or the !! throws.
            EventCodes.CODE_VIDEO_WATCHED -> {
                //观看视频次数
                withdrawItem?.let {
                    it.dayVideo = it.dayVideo!! + 1
                    if (withdrawItem?.dayVideo!! >= withdrawItem?.needVideo!!) {
                        canWithdrawData.value = true
                    } else {
                        // The tip is cleared whenever the threshold is not yet met.
                        tipData.value = ""
                        ToastUtils.show("再完成" + (withdrawItem?.needVideo!! - withdrawItem?.dayVideo!!) + "个任务就能提现了哦~")

                    }
                }
            }
            // Only sets true; nothing in this class resets it to false.
            EventCodes.CODE_WITHDRAW_SUCCESS -> {
                successData.value = true
            }
            EventCodes.CODE_NOOP -> {}
        }
    }

    fun getRedData(): MutableLiveData<RedBean> {
        return redData
    }


    /**
     * Only a non-null inner data value is posted. The failure lambda is empty, so on error redData
     * keeps its previous value.
     */
    fun requestWithdrawRed() {
        WithdrawApi().requestRed(RequestManagerFailNewKT({ data: WithdrawRedBean? ->
            data?.let {
                it.data?.let { value ->
                    redData.value = value

                }

            }

        }, {

        }))
    }

    fun requestWithdraw(txInfoBean: WithdrawInfoBean) {
        // Codes 8 and 7 clear the phone and captcha verification flags, codes 6 and 5 mark WeChat
        // and Alipay as bound on the selected item, and any other code is ignored.
        setCallback { code, data ->
            when (code) {
                8 -> {
                    withdrawItem?.tixian?.isVerifyPhone = false
                }
                7 -> {
                    withdrawItem?.tixian?.isVerifyCaptcha = false
                }
                6 -> {
                    withdrawItem?.tixian?.isBindWx = true
                }
                5 -> {
                    withdrawItem?.tixian?.isBindZfb = true
                }
            }
        }
        // The flag is set before verifyAndWithdrawBySelectType so the flow starts with it already
        // in place.
        setAutoWithdraw(false)
        verifyAndWithdrawBySelectType(txInfoBean)
    }


    fun requestWithdrawPage() {
        // RequestManagerNew gets only a success handler here, and a null page is ignored.
        WithdrawApi().requestPage(RequestManagerNew({ data: WithdrawPageBean? ->
            data?.let {
                withdrawPageData.value = it
            }
        }))
    }

    /**
     * 展示激励视频广告
     * @param from 视频来源
     */
    fun showRewardAd(activity: Activity, from: Int) {
        // The presenter comes from the activity passed on the first call, and later calls reuse
        // it.
        if (adPresenter == null) {
            adPresenter = BestInterFullRewardAdPresenter.getInstance(activity)
        }
        // Inside apply, adId and this both refer to these params built from `from`, and the same
        // object is wrapped in RewardAdCallback.
        RewardAdParams(activity, 5000).apply {
            build(from, "", "")
            listener = null
            adPresenter?.show(activity, adId, RewardAdCallback(this))
        }
    }


    /**
     * Looks up the interstitial presenter for this activity on each call and hands it the source.
     */
    fun showInterFullAd(activity: Activity, from: Int) {
        InterFullSinglePresenter.getInstance(activity).showInterFull(from, activity)

    }
}

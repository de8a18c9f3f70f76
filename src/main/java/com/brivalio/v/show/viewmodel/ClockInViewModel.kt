/*
 * Fetches the clock-in days and claims a day's reward, each with one post whose result lands in a
 * private LiveData read through a getter. refresh sets today's button state before it publishes
 * the days, so an observer of clockInResult reads a current buttonState. The text LiveDatas are
 * never set here.
 */
package com.brivalio.v.show.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.model.videoshow.ClockInModel
import com.garrilix.common.model.videoshow.ClockInRewardModel
import com.garrilix.common.network.RequestHelper
import com.garrilix.common.network.mvvm.RequestManagerFailNewKT
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The clock-in page: its days from the backend, the texts the page writes and today's claim. */
class ClockInViewModel : BaseViewModel() {

    /** 0 clock in, 1 claim today's reward, 2 claimed: today's status. */
    val buttonState = MutableLiveData<Int>()
    val buttonText = MutableLiveData<String>()
    val continuousDays = MutableLiveData<String>()
    val successText = MutableLiveData<String>()
    val progressText = MutableLiveData<String>()
    val progressValue = MutableLiveData<Int>()

    private val clockIn = MutableLiveData<ClockInModel.Result>()
    private val reward = MutableLiveData<ClockInRewardModel.Result>()
    val clockInResult: LiveData<ClockInModel.Result> get() = clockIn
    val rewardResult: LiveData<ClockInRewardModel.Result> get() = reward

    fun refresh() {
        RequestHelper.post("api/clockin/info", emptyMap(), ClockInModel.Result::class.java,
            RequestManagerFailNewKT<ClockInModel.Result>({ result ->
                result ?: return@RequestManagerFailNewKT
                // Today's status comes from the first day flagged isNow; when no day is flagged,
                // it falls back to 0, the clock-in state.
                buttonState.value = result.dakaList.firstOrNull { it.isNow }?.status ?: 0
                clockIn.value = result
            }, { ToastHelper.show(it.errorMsg) }))
    }

    fun receiveReward(id: String) {
        // A failure only shows a toast; rewardResult keeps its last value.
        RequestHelper.post("api/clockin/receive", mapOf("id" to id), ClockInRewardModel.Result::class.java,
            RequestManagerFailNewKT<ClockInRewardModel.Result>({ reward.value = it }, { ToastHelper.show(it.errorMsg) }))
    }
}

/*
 * Drives a chat group screen by sending one-shot server requests and publishing each result into
 * its own MutableLiveData for the UI to observe. Five actions are guarded by a volatile running
 * flag: the newer red expiry check, taking a red envelope, taking the newer red, fetching a feed
 * message and fetching a random message. While one of these is pending, a repeat call is dropped.
 * Each guarded request also starts a viewModelScope timer that clears its flag after 3 or 4
 * seconds, so a lost response cannot block that action forever; a success or failure callback
 * clears the flag sooner.
 */
package com.garrilix.feed.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiResource
import com.garrilix.common.network.mvvm.RequestManagerFailNewKT
import com.garrilix.feed.chat_group.bean.ChatGroupFeedMessageBean
import com.garrilix.feed.chat_group.bean.ChatGroupGetNextRedBean
import com.garrilix.feed.chat_group.bean.ChatGroupMessageBackBean
import com.garrilix.feed.chat_group.bean.ChatGroupNewerRedExpireBean
import com.garrilix.feed.chat_group.bean.ChatGroupPageBean
import com.garrilix.feed.chat_group.bean.ChatGroupPageRefreshBean
import com.garrilix.feed.chat_group.bean.ChatGroupRandomMessageBean
import com.garrilix.feed.chat_group.bean.ChatGroupResultBean
import com.zzxy.httplibrary.QdResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import retrofit2.Call
import unnamed.ChatGroupRequest
import unnamed.LogUtils
import unnamed.ThreadCheck

class ChatGroupViewModel : BaseViewModel() {

    /**
     * Holds the Call returned by the latest requestOneRandomMessage so cancelRandomRequest can
     * abort it; no other request keeps its Call.
     */
    private var randomCall: Call<QdResponse<*>?>? = null

    val messageText = MutableLiveData("")
    val userMoneyText = MutableLiveData("--")
    val pageResult = MutableLiveData<ApiResource<ChatGroupPageBean>>()
    val messageBackResult = MutableLiveData<ChatGroupMessageBackBean?>()
    val takeRedResult = MutableLiveData<ChatGroupResultBean?>()
    val redExpired = MutableLiveData<Boolean?>()
    val pageRefresh = MutableLiveData<ChatGroupPageRefreshBean?>()
    val newerRedExpire = MutableLiveData<ChatGroupNewerRedExpireBean?>()
    val newerRedResult = MutableLiveData<ChatGroupResultBean?>()
    val feedMessage = MutableLiveData<ChatGroupFeedMessageBean?>()
    val nextRedResult = MutableLiveData<ChatGroupGetNextRedBean?>()

    /**
     * Created on first use and then reused, but only requestOneRandomMessage goes through it;
     * every other method builds a fresh ChatGroupRequest per call.
     */
    private val requestManager by lazy { ChatGroupRequest() }

    @Volatile
    private var newerRedOutDateRunning: Boolean = false

    @Volatile
    private var takeNewerRedRunning: Boolean = false

    @Volatile
    private var takeRedEnvelopeRunning: Boolean = false

    @Volatile
    private var feedMessageRunning: Boolean = false

    @Volatile
    private var randomMessageLoading: Boolean = false

    /**
     * These jobs are only timeout timers: cancelling one stops the delayed flag reset, not the
     * network request.
     */
    private var newerRedOutDateJob: Job? = null

    private var takeNewerRedJob: Job? = null

    private var takeRedEnvelopeJob: Job? = null

    private var feedMessageJob: Job? = null

    private var randomMessageJob: Job? = null

    val randomMessage = MutableLiveData<ChatGroupRandomMessageBean?>()

    fun isNewerRedOutDateRunning(): Boolean {
        return newerRedOutDateRunning
    }

    fun isTakeRedEnvelopeRunning(): Boolean {
        return takeRedEnvelopeRunning
    }

    fun isTakeNewerRedRunning(): Boolean {
        return takeNewerRedRunning
    }

    fun isFeedMessageRunning(): Boolean {
        return feedMessageRunning
    }

    /**
     * Runs from the timer itself and from both callbacks, so it may run twice for one request; a
     * second run finds the job cancelled or finished and just clears the flag again.
     */
    private fun cancelTakeNewerRedJob() {
        ThreadCheck.check()
        if (takeNewerRedJob?.isCancelled == false) {
            takeNewerRedJob?.cancel()
        }
        takeNewerRedRunning = false
    }

    private fun cancelTakeRedEnvelopeJob() {
        ThreadCheck.check()
        if (takeRedEnvelopeJob?.isCancelled == false) {
            takeRedEnvelopeJob?.cancel()
        }
        takeRedEnvelopeRunning = false
    }

    fun requestChatGroupPage(type: String, group_type: String, pullMoreAddPosition: Int?) {
        // Loading is shown only while no page data exists, so reloading keeps the current content
        // on screen instead of blanking it.
        if (pageResult.getValue()?.data == null) {
            pageResult.value = ApiResource.loading(null)
        }
        ChatGroupRequest().getChatGroupPage(
            type, group_type,
            RequestManagerFailNewKT<ChatGroupPageBean?>({ data ->
                data?.pageActionType = type.toIntOrNull()
                data?.pullMoreAddPosition = pullMoreAddPosition
                pageResult.value = ApiResource.success(data)
            }, { exception ->
                if (pageResult.value?.data == null) {
                    pageResult.value = ApiResource.error<ChatGroupPageBean>(
                        "网络连接失败",
                        pageResult.value?.data,
                        "请检查你的网络"
                    )
                }
            })
        )
    }

    fun requestMessageBack(group_type: String) {
        ChatGroupRequest().getMessageBack(
            group_type,
            RequestManagerFailNewKT<ChatGroupMessageBackBean?>({ data ->
                messageBackResult.value = data
            }, { exception ->
                messageBackResult.value = null
            })
        )
    }

    fun requestNextRed(group_type: String) {
        ChatGroupRequest().getNextRed(
            group_type,
            RequestManagerFailNewKT<ChatGroupGetNextRedBean?>({ data ->
                nextRedResult.value = data
            }, { exception ->
                if (!TextUtils.isEmpty(exception.message.trim())) {
                    ToastHelper.showToast(exception.message)
                }
                nextRedResult.value = null
            })
        )
    }

    fun cancelRandomRequest() {
        // randomMessageLoading is not reset here, so a new random request stays blocked until a
        // callback or the 4 s timer clears it.
        if (randomCall?.isCanceled == false) {
            randomCall?.cancel()
            LogUtils.d("ChatGroupViewModel", "cancel_request_one_random")
        }
    }

    fun requestNewerRedOutDate() {
        if (newerRedOutDateRunning) {
            return
        }
        // If no callback arrives within 4000 ms, this timer clears the flag so the check can run
        // again.
        newerRedOutDateJob = viewModelScope.launch {
            delay(4000L)
            cancelNewerRedOutDateJob()
        }
        newerRedOutDateRunning = true
        ChatGroupRequest().getNewerRedOutDate(
            RequestManagerFailNewKT<ChatGroupNewerRedExpireBean?>({ data ->
                cancelNewerRedOutDateJob()
                newerRedExpire.value = data
            }, { exception -> cancelNewerRedOutDateJob() })
        )
    }

    private fun cancelNewerRedOutDateJob() {
        ThreadCheck.check()
        if (newerRedOutDateJob?.isCancelled == false) {
            newerRedOutDateJob?.cancel()
        }
        newerRedOutDateRunning = false
    }

    fun requestOneFeedMessage() {
        if (this.feedMessageRunning) {
            return
        }
        this.feedMessageRunning = true
        // These callbacks clear the flag without cancelling the old timer, so it may still be
        // pending. Example: a callback at 1 s, then a new call at 2 s; the old timer firing at 3 s
        // would free the new request after only 1 s unless it is cancelled here.
        if (feedMessageJob?.isCancelled == false || feedMessageJob?.isCompleted == false || feedMessageJob?.isActive == true) {
            feedMessageJob?.cancel()
        }
        // Releases the running flag if no response arrives in time
        feedMessageJob = viewModelScope.launch {
            delay(3000L)
            this@ChatGroupViewModel.setFeedMessageRunning(false)
        }
        ChatGroupRequest().getOneFeedMessage(
            RequestManagerFailNewKT<ChatGroupFeedMessageBean?>({ data ->
                this@ChatGroupViewModel.setFeedMessageRunning(false)
                this@ChatGroupViewModel.feedMessage.setValue(data)
            }, { exception ->
                this@ChatGroupViewModel.setFeedMessageRunning(false)
                this@ChatGroupViewModel.feedMessage.setValue(null)
            })
        )
    }

    /**
     * Public so outside code can clear the guard, which lets a new feed request start even while
     * one is pending.
     */
    fun setFeedMessageRunning(feedMessageRunning: Boolean) {
        this.feedMessageRunning = feedMessageRunning
    }

    fun requestOneRandomMessage(group_type: String, msg_type: String?) {
        LogUtils.d("ChatGroupViewModel", "get_one_random_msg111:group_type=$group_type  msg_type=$msg_type")
        // This drops calls while one is pending. randomMessageLoading is reset only by the
        // callbacks below and by the timeout.
        if (randomMessageLoading) {
            return
        }
        randomMessageLoading = true
        // Same stale-timer cancel as in requestOneFeedMessage, for the same reason.
        if (randomMessageJob?.isCancelled == false || randomMessageJob?.isCompleted == false || randomMessageJob?.isActive == true) {
            randomMessageJob?.cancel()
        }
        randomMessageJob = viewModelScope.launch {
            delay(4000L)
            setRandomMessageLoading(false)
        }
        // A null msg_type is sent as "0". The returned Call is stored so cancelRandomRequest can
        // reach it.
        randomCall = requestManager.getOneRandomMessage(group_type, msg_type ?: "0",
            RequestManagerFailNewKT<ChatGroupRandomMessageBean?>({ data ->
                this@ChatGroupViewModel.setRandomMessageLoading(false)
                this@ChatGroupViewModel.randomMessage.setValue(data)
            }, { exception ->
                this@ChatGroupViewModel.setRandomMessageLoading(false)
                this@ChatGroupViewModel.randomMessage.setValue(null)
            }, false)
        )
    }

    fun isRandomMessageLoading(): Boolean {
        return randomMessageLoading
    }

    fun setRandomMessageLoading(randomMessageLoading: Boolean) {
        this.randomMessageLoading = randomMessageLoading
    }

    fun requestTakeRedEnvelope(hongbao_id: String, group_type: String) {
        // Same guard-and-timer pattern as requestNewerRedOutDate, with the 4000 ms limit.
        if (takeRedEnvelopeRunning) {
            return
        } else {
            takeRedEnvelopeJob = viewModelScope.launch {
                delay(4000L)
                cancelTakeRedEnvelopeJob()
            }
            takeRedEnvelopeRunning = true
            ChatGroupRequest().takeRedEnvelope(hongbao_id, group_type, RequestManagerFailNewKT<ChatGroupResultBean?>({ data ->
                cancelTakeRedEnvelopeJob()
                this@ChatGroupViewModel.takeRedResult.setValue(data)
            }, { exception ->
                cancelTakeRedEnvelopeJob()
                // On failure takeRedResult is left untouched. redExpired is true only when the
                // message exactly matches the fixed expiry text; every other failure posts false.
                this@ChatGroupViewModel.redExpired.setValue(
                    TextUtils.equals(exception.message, "红包已过期")
                )
            }))
        }
    }

    fun requestRefreshPage() {
        ChatGroupRequest().getRefreshPage(
            RequestManagerFailNewKT<ChatGroupPageRefreshBean?>(
                { data ->
                    this@ChatGroupViewModel.pageRefresh.setValue(
                        data
                    )
                },
                { exception -> },
            )
        )
    }

    fun requestTakeNewerRedResult() {
        if (takeNewerRedRunning) {
            return
        }
        takeNewerRedJob =
            viewModelScope.launch {
                delay(4000L)
                cancelTakeNewerRedJob()
            }
        takeNewerRedRunning = true
        // newerRedResult is set only on success; a failure just clears the flag so the user can
        // retry.
        ChatGroupRequest().takeNewerRedResult(
            RequestManagerFailNewKT<ChatGroupResultBean?>(
                { data ->
                    cancelTakeNewerRedJob()
                    this@ChatGroupViewModel.newerRedResult.setValue(
                        data
                    )
                },
                { exception -> cancelTakeNewerRedJob() },
            )
        )
    }
}

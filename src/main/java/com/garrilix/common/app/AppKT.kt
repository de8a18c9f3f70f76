package com.garrilix.common.app

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

/** The Alipay sign-in result that reaches the login page. */
data class AuthResult(val authCode: String?, val authUid: String?, val authState: String?)

/**
 * A LiveData for one-off events: an observer gets only the values set after it subscribed, so a
 * page never acts on an event meant for an earlier one.
 */
class EventLiveData<T> : MutableLiveData<T>() {
    private var version = 0

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val start = version
        super.observe(owner) { if (version > start) observer.onChanged(it) }
    }

    fun observeInActivity(owner: LifecycleOwner, observer: Observer<T>) = observe(owner, observer)
}

/** App-wide events that pass results between the sign-in helpers and the pages. */
class AppEvents {
    private val authResult = EventLiveData<AuthResult>()
    private val wechatLoginResult = EventLiveData<Boolean>()

    fun authResult(): EventLiveData<AuthResult> = authResult

    fun wechatLoginResult(): EventLiveData<Boolean> = wechatLoginResult
}

private val events = AppEvents()

fun appEvents(): AppEvents = events

/** The app-wide state that one page sets and another reads. */
class AppViewModel : ViewModel() {
    /** The tab that the main page host shows. */
    val mainTabIndex = MutableLiveData(0)

    /** The withdraw page that the main host should open ([com.garrilix.common.helper.WithdrawPageHelper]). */
    val withdrawPageData = MutableLiveData<String?>()

    /** The home page's red-paper trigger ([com.garrilix.common.helper.RedPaperHelper]) and its count. */
    val redPaperState = MutableLiveData<Int>()
    val redPaperCount = MutableLiveData(0)

    private val newUserRedPacketState = EventLiveData<Int>()

    /** The new-user red packet popup: 0 take after a video, 1 take, 2 shown, 3 closed. */
    fun getNewUserRedPacketState(): EventLiveData<Int> = newUserRedPacketState
}

/** App-wide events between pages; each page that posts one brings its member. */
class EventViewModel : ViewModel()

private val appScoped = AppViewModel()

val eventViewModel = EventViewModel()

fun getAppViewModel(): AppViewModel = appScoped

fun appViewModel(): AppViewModel = appScoped

class AppKT {
    companion object {
        /** What the home page acts on: the new-user red packet popup's state under its name. */
        fun rewardEvent(): EventLiveData<Int> = appScoped.getNewUserRedPacketState()
    }
}

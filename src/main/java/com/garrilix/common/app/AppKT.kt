/*
 * Process-wide LiveData holders that pages share without passing references. appScoped,
 * eventViewModel and the AppEvents object are built directly, once per process, not through a
 * ViewModelProvider, so no owner ever clears them. EventLiveData is the one-shot channel: it
 * counts setValue calls, and each observer forwards only values whose count is past the one it saw
 * when it subscribed. requestRedPaper posts to the backend and pushes a non-null RedPaperBean into
 * the event it is given.
 */
package com.garrilix.common.app

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.garrilix.common.bean.BindWXEvent
import com.garrilix.common.bean.RedPaperBean
import com.garrilix.common.network.RequestHelper
import com.garrilix.common.network.mvvm.RequestManagerFailNewKT

/** The Alipay sign-in result that reaches the login page. */
data class AuthResult(val authCode: String?, val authUid: String?, val authState: String?)

/** The one-key phone check's token and access code for this phone's number. */
data class YiDunAuth(val token: String, val accessToken: String)

data class PayOrder(val orderId: String, val payType: String, val channel: String)

class ShareResult(private val success: Boolean, val platform: String, val position: String) {
    fun isSuccess() = success
}

/**
 * A LiveData for one-off events: an observer gets only the values set after it subscribed, so a
 * page never acts on an event meant for an earlier one.
 */
class EventLiveData<T> : MutableLiveData<T>() {
    /**
     * Counts setValue calls; postValue ends in setValue on the main thread, so posted values count
     * too.
     */
    private var version = 0

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // For example, if version is 3 at subscribe time, LiveData replays the current value at
        // once, but 3 > 3 fails so it is dropped; the next setValue makes it 4 and that value
        // passes.
        val start = version
        super.observe(owner) { if (version > start) observer.onChanged(it) }
    }

    fun observeInActivity(owner: LifecycleOwner, observer: Observer<T>) = observe(owner, observer)

    /**
     * viewLifecycleOwner throws before the fragment has a view, so call this from onViewCreated or
     * later.
     */
    fun observeInFragment(fragment: Fragment, observer: Observer<T>) = observe(fragment.viewLifecycleOwner, observer)
}

/** App-wide events that pass results between the sign-in helpers and the pages. */
class AppEvents {
    private val authResult = EventLiveData<AuthResult>()
    private val wechatLoginResult = EventLiveData<Boolean>()

    fun authResult(): EventLiveData<AuthResult> = authResult

    fun wechatLoginResult(): EventLiveData<Boolean> = wechatLoginResult
}

/**
 * One instance per process, shared by every caller of appEvents().
 */
private val events = AppEvents()

fun appEvents(): AppEvents = events

/** The app-wide state that one page sets and another reads. */
class AppViewModel : ViewModel() {
    /** The tab that the main page host shows. */
    val mainTabIndex = MutableLiveData(0)

    /** Set to 0 by the clock-in page's "赚收益" button: the user goes to earn. */
    val rewardState = MutableLiveData<Int>()

    /** The withdraw page that the main host should open ([com.garrilix.common.helper.WithdrawPageHelper]). */
    val withdrawPageData = MutableLiveData<String?>()

    /** The home page's red-paper trigger ([com.garrilix.common.helper.RedPaperHelper]) and its count. */
    val redPaperState = MutableLiveData<Int>()
    val redPaperCount = MutableLiveData(0)

    private val newUserRedPacketState = EventLiveData<Int>()

    /** The new-user red packet popup: 0 take after a video, 1 take, 2 shown, 3 closed. */
    fun getNewUserRedPacketState(): EventLiveData<Int> = newUserRedPacketState

    /** The red mode that the home page's mode buttons pick, and whether it is on (1) or off (0). */
    val modeLive = MutableLiveData<Int>()
    val flagLive = MutableLiveData<Int>()

    /** The yuanbao withdraw page's data, asked for when its tab opens. */
    val redPaperEvent = EventLiveData<RedPaperBean>()
    val bindWechatEvent = EventLiveData<BindWXEvent>()
    /**
     * Each EventLiveData counts its own versions, so setting one leaves the others' observers
     * untouched.
     */
    val payOrderEvent = EventLiveData<PayOrder>()
    /**
     * A separate channel from EventViewModel.yiDunAuthEvent; a value set on one never reaches
     * observers of the other.
     */
    val yiDunAuthEvent = EventLiveData<YiDunAuth>()
    /** A phone check passed on the backend. */
    val loginEvent = EventLiveData<Boolean>()
    /** WeChat / Alipay bound for payouts in this session. */
    val isWechatSuccess = MutableLiveData(false)
    val isAlipaySuccess = MutableLiveData(false)
}

/** App-wide events between pages; each page that posts one brings its member. */
class EventViewModel : ViewModel() {
    /** The red-paper withdraw page's data, asked for when its tab opens. */
    val videoRedPaperEvent = EventLiveData<RedPaperBean>()
    val wxLoginSuccessEvent = EventLiveData<BindWXEvent>()
    val shareSuccessEvent = EventLiveData<ShareResult>()
    val yiDunAuthEvent = EventLiveData<YiDunAuth>()
    val phonePermissionEvent = EventLiveData<Boolean>()
    /**
     * This field and the three below are MutableLiveData, so a new observer gets the current value
     * at once, unlike the EventLiveData fields above.
     */
    val unlockWithDrawEvent = MutableLiveData(false)
    val nextPageEvent = MutableLiveData(false)
    val wxAuthStateEvent = MutableLiveData(false)
    val alipayAuthStateEvent = MutableLiveData(false)
}

/** Asks the backend for the withdraw pages' data (amounts, balance, checks); the answer goes to [event]. */
fun requestRedPaper(event: EventLiveData<RedPaperBean>) = RequestHelper.post("api/redpaper/info", emptyMap(),
    RedPaperBean::class.java, RequestManagerFailNewKT<RedPaperBean>({ it?.let(event::setValue) }, {}))

/**
 * Built directly rather than through a ViewModelProvider, so it lives as long as the process and
 * onCleared never runs.
 */
private val appScoped = AppViewModel()

/**
 * Also built once per process and shared by every page that imports it.
 */
val eventViewModel = EventViewModel()

fun getAppViewModel(): AppViewModel = appScoped

/**
 * Returns the same instance as getAppViewModel().
 */
fun appViewModel(): AppViewModel = appScoped

class AppKT {
    companion object {
        /** What the home page acts on: the new-user red packet popup's state under its name. */
        fun rewardEvent(): EventLiveData<Int> = appScoped.getNewUserRedPacketState()

        /**
         * One channel for the whole process, held by the companion.
         */
        private val signIn = EventLiveData<Int>()

        /** Sign-in actions that the home page acts on: 1 the withdraw guide is done with. */
        fun signInEvent(): EventLiveData<Int> = signIn
    }
}

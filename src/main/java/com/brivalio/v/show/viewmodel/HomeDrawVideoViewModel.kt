/*
 * Every request goes through post, which sends the path and params and routes the parsed answer
 * into one LiveData per kind of answer. Failures of named calls all land in the one failed
 * LiveData, tagged with the call's name, so the page can tell them apart with a single observer.
 * Unnamed calls post null to their own LiveData on failure, so those observers must accept null.
 * The header texts are MutableLiveData handed out as they are, for the page and its binding.
 */
package com.brivalio.v.show.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.FailedTypeBean
import com.garrilix.common.bean.HomeCircleRedBean
import com.garrilix.common.bean.HomePageBean
import com.garrilix.common.bean.NewerSevenSignInBean
import com.garrilix.common.bean.RedPacketBean
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.network.RequestHelper
import com.garrilix.common.network.mvvm.RequestManagerFailNewKT
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The home page's backend requests and the header texts that its binding shows. */
class HomeDrawVideoViewModel : BaseViewModel() {

    private val goldText = MutableLiveData<String>()
    private val ybText = MutableLiveData<String>()
    private val goldIncrease = MutableLiveData<String>()
    private val ybIncrease = MutableLiveData<String>()
    // The binding reads these as HTML, which must not be null.
    private val glTixianText = MutableLiveData("")
    private val ybTixianText = MutableLiveData("")
    private val countdownText = MutableLiveData<String>()
    private val viewFlag = MutableLiveData<Boolean>()
    private val hasTixian = MutableLiveData<Boolean>()
    private val hasYbTixian = MutableLiveData<Boolean>()
    val captionText = MutableLiveData<String>()

    /**
     * Shared by every request that names a callType; the bean carries the name of the call that
     * failed.
     */
    private val failed = MutableLiveData<FailedTypeBean>()
    private val homePage = MutableLiveData<HomePageBean>()
    private val circleRed = MutableLiveData<HomeCircleRedBean>()
    /**
     * requestRedPacket answers here, apart from circleRed, so the two reward paths each have their
     * own observer.
     */
    private val taskRed = MutableLiveData<HomeCircleRedBean>()
    private val ybRed = MutableLiveData<HomeCircleRedBean>()
    private val newUserRed = MutableLiveData<RedPacketBean>()
    private val signIn = MutableLiveData<NewerSevenSignInBean>()
    private val rta = MutableLiveData<RtaIsTargetBean>()

    /**
     * These getters return the MutableLiveData itself, not a read-only view, so callers can write
     * to them.
     */
    fun goldText() = goldText
    fun ybText() = ybText
    fun goldIncrease() = goldIncrease
    fun ybIncrease() = ybIncrease
    fun glTixianText() = glTixianText
    fun ybTixianText() = ybTixianText
    fun countdownText() = countdownText
    fun viewFlag() = viewFlag
    fun hasTixian() = hasTixian
    fun hasYbTixian() = hasYbTixian

    /**
     * These expose the answers read-only; only post writes them.
     */
    fun failedLive(): LiveData<FailedTypeBean> = failed
    fun homePageLive(): LiveData<HomePageBean> = homePage
    fun circleRedLive(): LiveData<HomeCircleRedBean> = circleRed
    fun taskRedLive(): LiveData<HomeCircleRedBean> = taskRed
    fun ybRedLive(): LiveData<HomeCircleRedBean> = ybRed
    fun newUserRedLive(): LiveData<RedPacketBean> = newUserRed
    fun signInLive(): LiveData<NewerSevenSignInBean> = signIn
    fun withdrawLive(): LiveData<RtaIsTargetBean> = rta

    /** [mode] "1" tells the backend that the yuanbao offer's countdown ran out. */
    fun loadHome(mode: String) = post("api/home/page", mapOf("mode" to mode), homePage, "requestPageData")

    /** Red [redId]: "0" is the small red of a finished circle, else the offered red claimed. */
    fun requestRedPacket(redId: String) =
        post("api/home/red_packet", mapOf("red_id" to redId), taskRed, "requestHomeXiaoERed")

    /** ("0.9", "0") asks for the offer after all circles; a reward video's id claims red [redId]. */
    fun submitReward(rewardId: String, redId: String?) =
        post("api/home/circle_red", mapOf("reward_id" to rewardId, "red_id" to redId), circleRed, "requestHomeCircleRed")

    /** Claims the yuanbao offer with the reward video's id. */
    fun claimReward(rewardId: String) =
        post("api/home/circle_yb", mapOf("reward_id" to rewardId), ybRed, "requestCircleYuanBao")

    /** The new-user red packet, after its video; null when there is none. */
    fun refreshRed() = post("api/home/new_user_red", emptyMap(), newUserRed, null)

    /**
     * A plain reload of the home page with mode "0"; its answer and its failure go where
     * loadHome's do.
     */
    fun refreshCircle() = loadHome("0")

    /**
     * A failure posts null to signInLive, so its observer sees a failed request and an empty
     * answer the same way.
     */
    fun requestSignInPopup() = post("api/sign/popup", emptyMap(), signIn, null)

    /**
     * The same null-on-failure rule applies here, on withdrawLive.
     */
    fun requestRta() = post("api/rta/check", emptyMap(), rta, null)

    /** Posts [path]; the answer goes to [live]; a failure reports [callType], or null to [live]. */
    private inline fun <reified T : Any> post(path: String, params: Map<String, Any?>, live: MutableLiveData<T>, callType: String?) {
        // The reified T supplies the class RequestHelper parses into: post("api/rta/check", …,
        // rta, null) parses an RtaIsTargetBean.
        RequestHelper.post(path, params, T::class.java, RequestManagerFailNewKT<T>({ live.value = it }, {
            // A failed loadHome posts FailedTypeBean("requestPageData") and leaves homePage
            // untouched, while a failed refreshRed posts null to newUserRed.
            if (callType != null) failed.value = FailedTypeBean(callType) else live.value = null
        }))
    }
}

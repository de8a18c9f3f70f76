/*
 * Shapes of the chat group's backend replies. Pages and batches carry ChatGroupMessageBean lists,
 * which the page turns into per-type beans by JSON, so shared fields keep the same names across
 * them. Most fields are nullable or defaulted, so a missing key leaves null or the default.
 */
package com.garrilix.feed.chat_group.bean

import com.garrilix.common.bean.DDHLMainModel
import com.garrilix.common.bean.LotteryProgressBean

/**
 * One chat message as the backend sends it: [type] 1 red envelope, 2 left text, 3 right text,
 * 4 feed ad. The page copies it by JSON into the bean its list shows for that type.
 */
class ChatGroupMessageBean(
    val type: Int = 0,
    var hb_status: Int? = null,
    var group_type: Int? = null,
    val hongbao_id: String? = null,
    val hb_type: Int = 0,
    val ad_status: Int = 0,
    val expire: Int? = null,
    val name: String? = null,
    val touxiang: String? = null,
    val msg: String? = null,
)

/**
 * A red envelope: [hb_type] 1 ad then take, 2 take (after an ad when [ad_status] is 1), 3 newer red
 * after an ad, 4 newer red; [hb_status] 1 open, 2 taken, 3 expired, 4 invalid, 5 all taken.
 */
data class MessageLeftRedEnvelopeBean(
    val hongbao_id: String? = null,
    val hb_type: Int = 0,
    var hb_status: Int = 1,
    val ad_status: Int = 0,
    val expire: Int? = null,
    val name: String? = null,
    val touxiang: String? = null,
    val msg: String? = null,
    val group_type: Int? = null,
)

/**
 * The left-text shape; its three fields share names with ChatGroupMessageBean, so the JSON copy
 * carries them over.
 */
class MessageLeftTextBean(val name: String? = null, val touxiang: String? = null, val msg: String? = null)

/**
 * Unlike the others, its fields are settable and type defaults to 3, the right-text type, so one
 * built in code needs no type set.
 */
class MessageRightTextBean {
    var msg: String? = null
    var name: String? = null
    var touxiang: String? = null
    var type: Int = 3
}

/**
 * An ad message keeps only name and touxiang.
 */
class MessageLeftADBean(val name: String? = null, val touxiang: String? = null)

/** A page of the group; [pageActionType] and [pullMoreAddPosition] are set by the client. */
class ChatGroupPageBean(
    var pageActionType: Int? = null,
    var pullMoreAddPosition: Int? = null,
    val list: List<ChatGroupMessageBean>? = null,
    val people_num: Int? = null,
    val finish: Boolean? = null,
    val user_money: String? = null,
    val sy_dk_num: Int? = null,
    val user_video_num: Int? = null,
    val video_num: Int? = null,
    val has_de_tx: Int? = null,
    val hb_tx_task: DDHLMainModel.Result.HbTxTask? = null,
    val appear_ad_msg_num: Int? = null,
    val static_oper_time: Int? = null,
    val ad_msg_rate: Int? = null,
    val cpad_switch_mrscjrhbqym: Int? = null,
    val cpad_switch_reward_run_view: Int? = null,
)

/**
 * Fields are settable; ew_tx_task starts as a fresh LotteryProgressBean, so it stays non-null
 * unless set to null.
 */
class ChatGroupPageRefreshBean {
    var user_money: String? = null
    var ew_tx_task: LotteryProgressBean? = LotteryProgressBean()
    var hb_tx_task: DDHLMainModel.Result.HbTxTask? = null
}

/** A taken red: its amount, the balance after it and who else took from it. */
class ChatGroupResultBean(
    var is_newer_red: Boolean = false,
    var group_type: Int? = null,
    val hongbao_id: String? = null,
    val hongbao_money: String? = null,
    val user_money: String? = null,
    val group_name: String? = null,
    val name: String? = null,
    val touxiang: String? = null,
    val msg: String? = null,
    val list: List<ChatGroupReceiverBean>? = null,
)

/**
 * One other taker of a red; money stays a string, as sent.
 */
class ChatGroupReceiverBean(val name: String? = null, val touxiang: String? = null, val money: String? = null)

/**
 * This and the next three wrap a batch of messages in list, which is null when absent;
 * ChatGroupGetNextRedBean adds finish.
 */
class ChatGroupMessageBackBean(val list: List<ChatGroupMessageBean>? = null)

class ChatGroupFeedMessageBean(val list: List<ChatGroupMessageBean>? = null)

class ChatGroupRandomMessageBean(val list: List<ChatGroupMessageBean>? = null)

class ChatGroupGetNextRedBean(val finish: Boolean? = null, val list: List<ChatGroupMessageBean>? = null)

/**
 * is_expire is a nullable Boolean, so an absent value reads as null, not false.
 */
class ChatGroupNewerRedExpireBean(val is_expire: Boolean? = null)

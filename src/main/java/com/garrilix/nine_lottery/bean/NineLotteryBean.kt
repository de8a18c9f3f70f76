/*
 * Gson model of a response that carries a list of LotteryData, a WithdrawData and several
 * counters, most read from JSON keys named differently from the fields.
 */
package com.garrilix.nine_lottery.bean

import com.google.gson.annotations.SerializedName

/**
 * Field names without SerializedName, dataList and go_type, are matched as written, and go_num is
 * read into index.
 */
data class NineLotteryBean(
    @SerializedName("cj_data")
    var cjData: MutableList<LotteryData>? = null,
    @SerializedName("tixian")
    var tixian: WithdrawData? = null,
    @SerializedName("jlsp_num")
    var jlspNum: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("withdraw_id")
    var withdrawId: String? = null,
    @SerializedName("remain_num")
    var remainNum: Int? = 0,
    @SerializedName("go_num")
    var index: Int? = 0,
    var dataList: MutableList<LotteryData>? = ArrayList(),
    var go_type:String? = "1",
)

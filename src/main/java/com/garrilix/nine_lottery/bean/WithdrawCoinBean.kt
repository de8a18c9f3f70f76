/*
 * Gson model of a coin withdrawal state with gold counts, balance, a finish flag, display texts
 * and a progress number.
 */
package com.garrilix.nine_lottery.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor and keys
 * absent from the JSON keep these defaults.
 */
data class WithdrawCoinBean(
    @SerializedName("gold")
    var gold: Int? = 0,
    @SerializedName("is_finish")
    var isFinish: Boolean? = false,
    @SerializedName("user_gold")
    var userGold: Int? = 0,
    @SerializedName("user_money")
    var userMoney: Double? = 0.0,
    @SerializedName("detx_text")
    var detx_text:String? = "",
    @SerializedName("btn_text")
    var btn_text:String? = "",
    @SerializedName("reward_text")
    var reward_text:String? = "",
    @SerializedName("jiaobiao_text")
    var jiaobiao_text:String? = "",
    @SerializedName("jindu_num")
    var jindu_num:Int? = 0,
) {}

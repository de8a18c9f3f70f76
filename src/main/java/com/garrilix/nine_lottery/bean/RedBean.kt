/*
 * Gson model of a red-packet payload holding amount, unit, picture, user name and user balance
 * fields.
 */
package com.garrilix.nine_lottery.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming this class, which reflection-based parsing
 * depends on.
 */
@Keep
data class RedBean (
    @SerializedName("hongbao_dw")
    var hongbaoDw: String? = null,
    @SerializedName("hongbao_money")
    var hongbaoMoney: String? = null,
    @SerializedName("pic")
    var pic: String? = null,
    @SerializedName("uname")
    var uname: String? = null,
    @SerializedName("user_money")
    var userMoney: Double? = null,
)

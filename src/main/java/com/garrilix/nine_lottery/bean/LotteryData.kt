/*
 * Gson model for one entry, whose url is read from the JSON key img.
 */
package com.garrilix.nine_lottery.bean

import com.google.gson.annotations.SerializedName

data class LotteryData(
    var type: String? = "",
    @SerializedName(value = "img")
    var url: String? = null,
    var isSelect: Boolean = false
)

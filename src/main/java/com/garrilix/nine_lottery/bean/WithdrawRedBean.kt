/*
 * Wraps a RedBean read from the JSON key "list" into the data property.
 */
package com.garrilix.nine_lottery.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WithdrawRedBean(
    @SerializedName("list")
    var data: RedBean? = null
)

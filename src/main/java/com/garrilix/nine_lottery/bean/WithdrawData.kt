/*
 * Gson-mapped withdrawal state: bound payout accounts, verification requirements, amount, type and
 * id, with the JSON keys set by @SerializedName.
 */
package com.garrilix.nine_lottery.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor and keys absent
 * from the JSON keep these defaults.
 */
data class WithdrawData(
    @SerializedName("bind_wx")
    var bindWx: Boolean? = false,
    @SerializedName("bind_zfb")
    var bindZfb: Boolean? = false,
    @SerializedName("captcha_id")
    var captchaId: String? = null,
    @SerializedName("is_verify_captcha")
    var isVerifyCaptcha: Boolean? = false,
    @SerializedName("is_verify_phone")
    var isVerifyPhone: Boolean? = false,
    @SerializedName("money")
    var money: Float? = 0F,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("verify_mode")
    var verifyMode: String? = null,
    @SerializedName("withdraw_id")
    var withdrawId: Int? = null
)

package com.garrilix.common.bean

/** Today's seven-day sign-in offer: the [day] (1 to 7), its [money], and [is_tx] once today is withdrawn. */
class NewerSevenSignInBean(val day: Int, val money: String?, val rule_url: String?, val is_tx: Boolean)

/** The day's sign-in withdrawal: what it pays, how, and the checks the backend asks for first. */
class NewerSecondSignInWithdrawInfoBean(
    val money: String, val type: String, val withdraw_id: String, val pay_type: String,
    var is_verify_captcha: Boolean, val captcha_id: String, var is_verify_phone: Boolean,
)

/** A paid sign-in withdrawal. */
class NewerSignInWithdrawResultBean(val money: String)

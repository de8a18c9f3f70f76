package com.garrilix.common.bean

/** The cash-payout task: videos asked and watched, payouts left today, and whether it is paid. */
class LotteryProgressBean(
    var has_de_tx: Int? = null,
    var video_num: Int? = null,
    var user_video_num: Int? = null,
    var sy_dk_num: Int? = null,
)

/*
 * The three ints 16001 to 16003 name reward-video purposes; the string constant is a separate bind
 * tag.
 */
package com.garrilix.common.event

/** What a red-paper page's reward video is for, and the tag of its WeChat bind. */
object PositionType {
    const val UNLOCK_WITHDRAW = 16001
    const val ADD_WITHDRAW_VIDEO = 16002
    const val RED_PAPER_REWARD = 16003
    const val WECHAT_BIND_RED_PAPER = "wechat_bind_red_paper"
}

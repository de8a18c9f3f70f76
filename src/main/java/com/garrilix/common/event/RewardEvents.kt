/*
 * RewardAction's values 1 to 3 are what DpRewardEvent.action carries; both event classes are
 * immutable, and @JvmField exposes YDVerifyEvent's values to Java as plain fields.
 */
package com.garrilix.common.event

/** What a reward video on the home page was for (DpRewardEvent.action). */
object RewardAction {
    const val ACTION_VIDEO = 1
    const val ACTION_CLAIM = 2
    const val ACTION_DONE = 3
}

/** A full reward video of [code] watched; [type] 2 means rewarded, so the reward is submitted. */
class FullRewardEvent(val code: Int, val type: Int, val rewardId: String)

/** The ad SDK's verify state of ad [adType]: playback pauses until [finished]. */
class YDVerifyEvent(@JvmField val adType: Int, @JvmField val finished: Boolean)

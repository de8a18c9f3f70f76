/*
 * action is only a getter over position, so both always read the same value; rewardId defaults to
 * empty.
 */
package com.garrilix.common.event

/**
 * Posted on EventBus when a reward video of ad [type] is watched; [position] (the home page's [action])
 * is what it was for, [rewardId] the reward the backend pays on.
 */
class DpRewardEvent(val type: Int, val position: Int, val rewardId: String = "") {
    val action get() = position
}

package com.garrilix.common.event

/** Posted on EventBus when a reward video of ad [type] is watched; [position] is what it was for. */
class DpRewardEvent(val type: Int, val position: Int)

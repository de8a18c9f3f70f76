package com.garrilix.common.event

/** A reward video watched to its reward: [type] is its ad position, [code] the event it was shown for. */
class RewardEvent(val type: Int, val code: Int)

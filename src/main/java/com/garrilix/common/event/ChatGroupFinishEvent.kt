package com.garrilix.common.event

/** A reward video watched for the chat group page whose hashCode is [fromHashCode]. */
class ChatGroupFinishEvent(val fromHashCode: Int, val type: Int, val rewardType: Int, val scene: String?)

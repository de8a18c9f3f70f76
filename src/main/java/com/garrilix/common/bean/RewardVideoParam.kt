/*
 * Mutable fields start at 0 or null; callers set what each video needs.
 */
package com.garrilix.common.bean

/** A reward video's request: the ad [type], the [position] its reward reports, and its task ids. */
class RewardVideoParam {
    var position = 0
    var type = 0
    var taskId: String? = null
    var did: String? = null
}

/*
 * Both constants alias EventCodes values, REWARD_WITHDRAW 10011 and REWARD_COIN 10012, so
 * listeners compare EventMessage codes with those numbers.
 */
package com.garrilix.common.event

/** Reward-video scenes; a video's reward is posted as EventMessage(scene). */
class AdEvent {
    companion object {
        /** A task video that counts toward a withdrawal. */
        const val REWARD_WITHDRAW = EventCodes.CODE_VIDEO_WATCHED

        /** A video that earns a red packet. */
        const val REWARD_COIN = EventCodes.CODE_WITHDRAW_SUCCESS
    }
}

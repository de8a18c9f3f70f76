/*
 * gold is a plain int, so it reads 0 if never set.
 */
package com.garrilix.common.model.videoshow;

/** The gold the backend paid for a claimed clock-in day. */
public class ClockInRewardModel {
    public static class Result {
        public int gold;
    }
}

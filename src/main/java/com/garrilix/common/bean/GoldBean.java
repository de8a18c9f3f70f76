/*
 * Getters only; a plain Gson such as RequestHelper's fills each field from the JSON key spelled
 * exactly like it, such as jindu_num, so a rename stops that field being filled.
 */
package com.garrilix.common.bean;

/** A gold reward: the gold won, its text, the user's money after it and the task progress. */
public class GoldBean {
    private float gold;
    private String reward_text;
    private double user_money;
    private int jindu_num;

    public float getGold() {
        return gold;
    }

    public String getReward_text() {
        return reward_text;
    }

    public double getUser_money() {
        return user_money;
    }

    public int getJindu_num() {
        return jindu_num;
    }
}

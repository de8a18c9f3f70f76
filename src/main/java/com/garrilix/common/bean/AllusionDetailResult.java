/*
 * Pairs one AllusionDetailBean with two int values, mub_start and mub_len, passed through by plain
 * getters and setters.
 */
package com.garrilix.common.bean;

public class AllusionDetailResult {

    private AllusionDetailBean chengyu;// 成语

    /**
     * Both ints default to 0 when never set, and no check ties them to each other or to the
     * entry's text.
     */
    private int mub_len;

    private int mub_start;

    public AllusionDetailBean getChengyu() {
        return chengyu;
    }

    public int getMub_len() {
        return mub_len;
    }

    public int getMub_start() {
        return mub_start;
    }

    public void setChengyu(AllusionDetailBean chengyu) {
        this.chengyu = chengyu;
    }

    public void setMub_len(int mub_len) {
        this.mub_len = mub_len;
    }

    public void setMub_start(int mub_start) {
        this.mub_start = mub_start;
    }
}

/*
 * Fields are public and final, set once in the constructor; each amount travels as a string beside
 * its own unit string.
 */
package com.garrilix.common.bean;

/** The balances that the home page posts on EventBus for other pages' notices. */
public class NoticeBean {

    public final String gold;
    public final String yb;
    public final String goldUnit;
    public final String ybUnit;

    public NoticeBean(String gold, String yb, String goldUnit, String ybUnit) {
        this.gold = gold;
        this.yb = yb;
        this.goldUnit = goldUnit;
        this.ybUnit = ybUnit;
    }
}

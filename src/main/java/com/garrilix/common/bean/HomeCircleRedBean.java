/*
 * One class serves both the offer and the claim result, so the fields a reply leaves out stay null
 * or 0; gold and yb are strings, not numbers, and there are no setters.
 */
package com.garrilix.common.bean;

/**
 * A home red packet: the offer after the reward circles (red_id, how it is claimed by vedio_type,
 * ad_type_control) or what a claim paid (gold, yb).
 */
public class HomeCircleRedBean {

    private String red_id;
    private int vedio_type;
    private int ad_type_control;
    private String gold;
    private String yb;

    public String getRed_id() {
        return red_id;
    }

    public int getVedio_type() {
        return vedio_type;
    }

    public int getAd_type_control() {
        return ad_type_control;
    }

    public String getGold() {
        return gold;
    }

    public String getYb() {
        return yb;
    }
}

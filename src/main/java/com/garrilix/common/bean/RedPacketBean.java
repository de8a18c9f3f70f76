/*
 * Getters only: hongbao_gold is a string amount, null until a reply fills it.
 */
package com.garrilix.common.bean;

/** The new-user red packet that was paid. */
public class RedPacketBean {

    private String hongbao_gold;

    public String getHongbao_gold() {
        return hongbao_gold;
    }
}

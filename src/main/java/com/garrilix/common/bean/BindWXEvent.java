/*
 * Immutable carrier: the constructor fixes both strings and the getters only read them back, so
 * one posted event always names one code and one flow.
 */
package com.garrilix.common.bean;

/** Posted on EventBus when WeChat hands back a sign-in code; position names the flow that asked. */
public class BindWXEvent {
    private final String code;
    private final String position;

    public BindWXEvent(String code, String position) {
        this.code = code;
        this.position = position;
    }

    public String getCode() {
        return code;
    }

    public String getPosition() {
        return position;
    }
}

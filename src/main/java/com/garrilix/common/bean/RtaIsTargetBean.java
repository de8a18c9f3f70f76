/*
 * Getters only; is_target reads false when the reply omits it.
 */
package com.garrilix.common.bean;

/** The backend's answer to the RTA query: whether this device is an RTA target. */
public class RtaIsTargetBean {

    private boolean is_target;

    public boolean isIs_target() {
        return is_target;
    }
}

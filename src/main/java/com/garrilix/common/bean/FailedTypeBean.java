/*
 * Immutable: the constructor fixes callType, so a listener tells failed requests apart only by
 * comparing that string.
 */
package com.garrilix.common.bean;

/** Which home request failed: requestPageData, requestHomeXiaoERed, requestHomeCircleRed or requestCircleYuanBao. */
public class FailedTypeBean {

    private final String callType;

    public FailedTypeBean(String callType) {
        this.callType = callType;
    }

    public String getCallType() {
        return callType;
    }
}

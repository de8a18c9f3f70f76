/*
 * result is a boxed Boolean, so callers must handle null as well as true and false.
 */
package com.garrilix.common.model.videoshow;

/** The backend's check of a captcha validate token. */
public class YiDunVerifyModel {
    public static class Result {
        private Boolean result;

        public Boolean getResult() { return result; }
    }
}

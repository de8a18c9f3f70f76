/*
 * Both fields are boxed, so either reads null when the reply omits it, rather than false or empty.
 */
package com.garrilix.common.bean;

/** The backend's answer to a failed captcha attempt. */
public class YiDunVerifyErrorBean {
    public static class Result {
        private Boolean captcha_verify_out;
        private String captcha_verify_out_text;

        public Boolean getCaptcha_verify_out() { return captcha_verify_out; }
        public String getCaptcha_verify_out_text() { return captcha_verify_out_text; }
    }
}

/*
 * Result has no fields, so parsing into it keeps no reply data.
 */
package com.garrilix.common.bean;

/** The backend's answer to a phone check. */
public class YIDunAuthBean {
    public static class Result {
    }
}

/*
 * A Gson model of the backend's app config whose getters only read fields that keep the JSON key
 * names, apart from the two splash switches that @SerializedName maps. UserDataBean is the nested
 * user_data object. Keys missing from the JSON keep Java defaults (false, 0 or null), so boxed
 * Integer and Float fields read null, which tells an absent key apart from 0.
 */
package com.garrilix.common.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The app config that the backend sends at start: switches for the splash ad, sign-in and RTA
 * pages, and the user's new-user data.
 */
public class AppConfigBean {

    @SerializedName("store_kp_switch")
    private boolean storeKpSwitch;//应用商店包开屏广告开关

    @SerializedName("xxl_kp_switch")
    private boolean xxlKpSwitch;//信息流包开屏广告开关

    private boolean zfb_rta_switch;

    private boolean rta_is_tx;

    private boolean is_rta_target;

    private boolean is_show_zfb_sign_in;

    private boolean is_show_wechat_sign_in;

    private String liuliang_group_key;

    private String liuliang_group_value;

    private String protocol_url;

    private String conceal_url;

    /**
     * Defaults to true: Gson builds the bean through its no-argument constructor, so a config
     * without this key reads as required.
     */
    private boolean protocol_required = true;

    private boolean is_blocked;

    /** Whether popups may show an ad at their bottom. */
    private boolean dialog_bottom_ad_switch;

    /** 1 opens the tool pages, 0 the main app; absent leaves the stored choice. */
    private Integer to_main_activity;

    /** "exit", "YDFailExit" or "reLoad" when the account needs an action; empty otherwise. */
    private String account_status;

    /**
     * JSON key user_data; note that its getter is getUserData, not a name built from the field.
     */
    private UserDataBean user_data;

    public boolean isStoreKpSwitch() {
        return storeKpSwitch;
    }

    public boolean isXxlKpSwitch() {
        return xxlKpSwitch;
    }

    public boolean isZfb_rta_switch() {
        return zfb_rta_switch;
    }

    public boolean isRta_is_tx() {
        return rta_is_tx;
    }

    public void setRta_is_tx(boolean rta_is_tx) {
        this.rta_is_tx = rta_is_tx;
    }

    public boolean isIs_rta_target() {
        return is_rta_target;
    }

    public boolean isIs_show_zfb_sign_in() {
        return is_show_zfb_sign_in;
    }

    public void setIs_show_zfb_sign_in(boolean is_show_zfb_sign_in) {
        this.is_show_zfb_sign_in = is_show_zfb_sign_in;
    }

    public boolean isIs_show_wechat_sign_in() {
        return is_show_wechat_sign_in;
    }

    public void setIs_show_wechat_sign_in(boolean is_show_wechat_sign_in) {
        this.is_show_wechat_sign_in = is_show_wechat_sign_in;
    }

    public String getLiuliang_group_key() {
        return liuliang_group_key;
    }

    public String getLiuliang_group_value() {
        return liuliang_group_value;
    }

    public String getProtocol_url() {
        return protocol_url;
    }

    public String getConceal_url() {
        return conceal_url;
    }

    public boolean isProtocol_required() {
        return protocol_required;
    }

    public boolean isIs_blocked() {
        return is_blocked;
    }

    public boolean isDialog_bottom_ad_switch() {
        return dialog_bottom_ad_switch;
    }

    public Integer getTo_main_activity() {
        return to_main_activity;
    }

    public String getAccount_status() {
        return account_status;
    }

    /**
     * Returns null when the config carries no user_data object.
     */
    public UserDataBean getUserData() {
        return user_data;
    }

    /**
     * Static, so Gson can build it without an outer AppConfigBean.
     */
    public static class UserDataBean {

        private int is_new;//是否新用户

        private String new_money_text;//新用户红包金额

        private String nuser_red_dw;//新用户红包单位

        /** The new-user red packet popup's amount, as HTML. */
        private String money_text;

        /** Seconds before the popup's close button shows. */
        private int delay_show_newer_close_duration;

        /** Seconds before the popup takes the red packet by itself; 0 or less never. */
        private int newer_auto_take_duration;

        /** Whether taking the red packet plays a reward video first. */
        private boolean nuser_ad_switch;

        /**
         * Returns 0 when the key is absent.
         */
        public int getIsNew() {
            return is_new;
        }

        public String getNew_money_text() {
            return new_money_text;
        }

        public String getNuser_red_dw() {
            return nuser_red_dw;
        }

        public String getMoney_text() {
            return money_text;
        }

        public int getDelay_show_newer_close_duration() {
            return delay_show_newer_close_duration;
        }

        public int getNewer_auto_take_duration() {
            return newer_auto_take_duration;
        }

        public boolean isNuser_ad_switch() {
            return nuser_ad_switch;
        }
    }

    /** 1 shows an interstitial when a withdraw success popup closes. */
    private int cpad_switch_gbdz;

    /** Seconds the "ad is coming" notice shows before an ad. */
    private Float guoduye_time;

    public int getCpad_switch_gbdz() {
        return cpad_switch_gbdz;
    }

    /**
     * Unboxing a null result to float throws NullPointerException, so check for null first.
     */
    public Float getGuoduye_time() {
        return guoduye_time;
    }

    private int ssp_cp_rate;//首页插屏：每几个视频一次
    private boolean ssp_cp_switch;

    /**
     * Returns 0 when the key is absent.
     */
    public int getSsp_cp_rate() {
        return ssp_cp_rate;
    }

    public boolean isSsp_cp_switch() {
        return ssp_cp_switch;
    }

    /** Seconds before the nine-grid draw starts by itself (the sign-in popup's auto jump too). */
    private Integer auto_jump_time;

    /**
     * Returns null when the key is absent; a caller needs its own fallback before unboxing.
     */
    public Integer getAuto_jump_time() {
        return auto_jump_time;
    }
}

/*
 * Holds one withdraw option: amount and video counts are read through getters, and only dayVideo
 * and select can be changed from outside. Tixian carries the id and flags that a withdraw request
 * and its checks read.
 */
package com.garrilix.feed.chat_group.bean;

/** One amount on the withdraw page, with the videos it needs and the withdrawal it starts. */
public class WithdrawItemBean {
    private String money;
    /**
     * The boxed Integer and Boolean fields may be null, so callers unboxing getDayVideo,
     * getNeedVideo or getIsBig must check first.
     */
    private Integer dayVideo;
    private Integer needVideo;
    private Boolean isBig;
    private Tixian tixian;
    /**
     * Selection state, false until setSelect.
     */
    private boolean select;

    public String getMoney() { return money; }
    public Integer getDayVideo() { return dayVideo; }
    public void setDayVideo(Integer dayVideo) { this.dayVideo = dayVideo; }
    public Integer getNeedVideo() { return needVideo; }
    public Boolean getIsBig() { return isBig; }
    public Tixian getTixian() { return tixian; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }

    /** The withdrawal as the backend describes it; its keys are those of WithdrawInfoBean. */
    public static class Tixian {
        /**
         * Nullable, like the withdrawId parameter of WithdrawRequests.withdraw; the primitive
         * fields below read 0 or false when unset.
         */
        private Integer withdraw_id;
        private Float money;
        private int prepay;
        private String type;
        private boolean bind_wx;
        private boolean bind_zfb;
        private boolean is_verify_captcha;
        private boolean is_verify_phone;
        private String captcha_id;
        private String verify_mode;
        private Boolean isNeedWithdrawVideo;

        /**
         * Only the binding and verification flags have accessors, under names without the snake
         * case.
         */
        public boolean isBindWx() { return bind_wx; }
        public void setBindWx(boolean bindWx) { bind_wx = bindWx; }
        public boolean isBindZfb() { return bind_zfb; }
        public void setBindZfb(boolean bindZfb) { bind_zfb = bindZfb; }
        public boolean isVerifyCaptcha() { return is_verify_captcha; }
        public void setVerifyCaptcha(boolean verifyCaptcha) { is_verify_captcha = verifyCaptcha; }
        public boolean isVerifyPhone() { return is_verify_phone; }
        public void setVerifyPhone(boolean verifyPhone) { is_verify_phone = verifyPhone; }
    }
}

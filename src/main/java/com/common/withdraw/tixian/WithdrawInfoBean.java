/*
 * Carries one withdrawal's state between the withdraw steps. withdraw_id, money, type, captcha_id,
 * verify_mode and isNeedWithdrawVideo have getters only. The bind flags, check flags, txType,
 * prepay and the isBig pair have setters, so the flow can update them as the user binds accounts
 * or passes checks.
 */
package com.common.withdraw.tixian;

/**
 * One withdrawal as the withdraw flow runs it: the item's amount and id, which accounts are bound,
 * the checks the backend asks for, and the channel chosen (txType 1 WeChat, 2 Alipay).
 */
public class WithdrawInfoBean {
    private int withdraw_id;
    private float money;
    private int prepay;
    private String type;
    private int txType;
    private boolean bind_wx;
    private boolean bind_zfb;
    private boolean is_verify_captcha;
    private boolean is_verify_phone;
    private String captcha_id;
    private String verify_mode;
    /**
     * A boxed Boolean, so it is null until set, and a caller that unboxes it must check for null
     * first.
     */
    private Boolean isNeedWithdrawVideo;
    private boolean isBig;
    private String bigVerifyContent;

    public int getWithdraw_id() { return withdraw_id; }
    public float getMoney() { return money; }
    public int getPrepay() { return prepay; }
    public void setPrepay(int prepay) { this.prepay = prepay; }
    public String getType() { return type; }
    public int getTxType() { return txType; }
    public void setTxType(int txType) { this.txType = txType; }
    public boolean getBind_wx() { return bind_wx; }
    public void setBind_wx(boolean bind_wx) { this.bind_wx = bind_wx; }
    public boolean getBind_zfb() { return bind_zfb; }
    public void setBind_zfb(boolean bind_zfb) { this.bind_zfb = bind_zfb; }
    public boolean getIs_verify_captcha() { return is_verify_captcha; }
    public void setIs_verify_captcha(boolean is_verify_captcha) { this.is_verify_captcha = is_verify_captcha; }
    public boolean getIs_verify_phone() { return is_verify_phone; }
    public void setIs_verify_phone(boolean is_verify_phone) { this.is_verify_phone = is_verify_phone; }
    public String getCaptcha_id() { return captcha_id; }
    public String getVerify_mode() { return verify_mode; }
    public Boolean getIsNeedWithdrawVideo() { return isNeedWithdrawVideo; }
    public boolean isBig() { return isBig; }
    public void setBig(boolean big) { isBig = big; }
    public String getBigVerifyContent() { return bigVerifyContent; }
    public void setBigVerifyContent(String bigVerifyContent) { this.bigVerifyContent = bigVerifyContent; }
}

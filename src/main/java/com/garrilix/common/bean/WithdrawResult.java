/*
 * A mutable data holder for a withdrawal response: amount, prepay id, account and link Strings,
 * several tip texts, risk and status codes, a pay type and two boolean flags. Its getters and
 * setters store and return values without checks, so unset ints read 0, unset booleans read false
 * and unset Strings read null.
 */
package com.garrilix.common.bean;

public class WithdrawResult {

    private int contact_tips;//是否显示客服按钮

    private String detx_btn_text;//按钮文案

    /**
     * Its getter is isIs_big, so bean-style introspection sees the property as is_big.
     */
    private boolean is_big;//是否开奖大额提现

    /**
     * As a double, money can hold rounding error, and nothing here formats or checks its sign.
     */
    private double money;//金额

    private String prepay;//预支付id

    /**
     * risk and status are separate ints, and both default to 0 when never set.
     */
    private int risk;//风控状态

    /**
     * The getter is getRiskTips rather than getRisk_tips, so tools that map by getter names see
     * riskTips while field-based mapping sees risk_tips.
     */
    private String risk_tips;//风控提醒文案

    private int status;//风控不能提现状态码

    private String wechat_account;//微信账号

    private String waiter_url;//微信提现领取地址

    private String withdraw_tips;//提示文案

    private String withdraw_tips2;//提示文案

    /**
     * payType and showCalendarRemind use camelCase, unlike the underscore-style names of the other
     * fields, which matters to any mapping done by field name.
     */
    private int payType;//提现方式

    private boolean showCalendarRemind;//显示红包日历给用户提醒

    public int getContact_tips() {
        return contact_tips;
    }

    public String getDetx_btn_text() {
        return detx_btn_text;
    }

    public double getMoney() {
        return money;
    }

    public int getPayType() {
        return payType;
    }

    public String getPrepay() {
        return prepay;
    }

    public int getRisk() {
        return risk;
    }

    public String getRiskTips() {
        return risk_tips;
    }

    public int getStatus() {
        return status;
    }

    public String getWaiter_url() {
        return waiter_url;
    }

    public String getWechat_account() {
        return wechat_account;
    }

    public String getWithdraw_tips() {
        return withdraw_tips;
    }

    public String getWithdraw_tips2() {
        return withdraw_tips2;
    }

    public boolean isIs_big() {
        return is_big;
    }

    public boolean isShowCalendarRemind() {
        return showCalendarRemind;
    }

    public void setContact_tips(int contact_tips) {
        this.contact_tips = contact_tips;
    }

    public void setDetx_btn_text(String detx_btn_text) {
        this.detx_btn_text = detx_btn_text;
    }

    public void setIs_big(boolean is_big) {
        this.is_big = is_big;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPrepay(String prepay) {
        this.prepay = prepay;
    }

    public void setShowCalendarRemind(boolean showCalendarRemind) {
        this.showCalendarRemind = showCalendarRemind;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWaiter_url(String waiter_url) {
        this.waiter_url = waiter_url;
    }

    public void setWechat_account(String wechat_account) {
        this.wechat_account = wechat_account;
    }

    public void setWithdraw_tips(String withdraw_tips) {
        this.withdraw_tips = withdraw_tips;
    }

    public void setWithdraw_tips2(String withdraw_tips2) {
        this.withdraw_tips2 = withdraw_tips2;
    }

}

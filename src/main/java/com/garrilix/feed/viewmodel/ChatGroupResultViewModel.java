/*
 * Holds the state of a chat-group result screen: group name, red packet id, total amount, balance
 * and message as plain fields, plus an observable loading flag. Setters store whatever they are
 * given with no checks. The amount fields start as the text "0.00" and the other strings start
 * empty. Only the loading flag is LiveData, so observers are told when it changes, while the other
 * fields must be read by the caller after they are set.
 */
package com.garrilix.feed.viewmodel;

import androidx.lifecycle.MutableLiveData;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

/**
 * 聊天群结果页面状态。
 */
public final class ChatGroupResultViewModel extends BaseViewModel {

    /**
     * Starts at FALSE rather than null, so an observer attached before any work begins reads "not
     * loading" instead of getting a null value to unbox.
     */
    private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>(Boolean.FALSE);
    private String groupName = "";

    private String redPacketId = "";

    /**
     * Amounts are kept as display text; the setter does not format or parse, so a caller passing
     * "5" gets "5" back, not "5.00".
     */
    private String totalAmount = "0.00";

    private String balance = "0.00";

    private String message = "";

    public final String getGroupName() {
        return this.groupName;
    }

    public final void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public final String getRedPacketId() {
        return this.redPacketId;
    }

    public final void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public final String getTotalAmount() {
        return this.totalAmount;
    }

    public final void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public final String getBalance() {
        return this.balance;
    }

    public final void setBalance(String balance) {
        this.balance = balance;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final MutableLiveData<Boolean> getLoadingState() {
        return this.loadingState;
    }
}

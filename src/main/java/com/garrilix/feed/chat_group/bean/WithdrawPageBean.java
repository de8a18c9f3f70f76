/*
 * Exposes the withdraw page's values read-only, with the amount list as WithdrawItemBean entries.
 */
package com.garrilix.feed.chat_group.bean;

import java.util.List;

/** The withdraw page: the balance, the amounts on offer and the page's links. */
public class WithdrawPageBean {
    private String money;
    /**
     * Every field is boxed or a reference, so each getter may return null, the list included.
     */
    private List<WithdrawItemBean> withdrawList;
    private String yzsm;
    private String txguizeUrl;
    private String txmx_url;
    private Integer kszq_remain_num;

    public String getMoney() { return money; }
    public List<WithdrawItemBean> getWithdrawList() { return withdrawList; }
    public String getYzsm() { return yzsm; }
    public String getTxguizeUrl() { return txguizeUrl; }
    public String getTxmx_url() { return txmx_url; }
    public Integer getKszq_remain_num() { return kszq_remain_num; }
}

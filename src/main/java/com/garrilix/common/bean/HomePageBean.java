/*
 * A mutable data holder of counters, two gold balances each paired with a String, sign-in
 * switches, a list of TanBean name/picture pairs and a nested LotteryProgressBean. The getters and
 * setters only store and return values, with no checks or derived fields. The one default beyond
 * Java's zero values is sign_pop_switch, which starts true.
 */
package com.garrilix.common.bean;

import java.util.List;

public class HomePageBean {

    private int circles_num;
    private LotteryProgressBean ew_tx_task;
    private String gl_tixian;
    /**
     * gold and ybgold are doubles, each paired with a String field (gold_dan_wei and
     * ybgold_dan_wei). Nothing here combines, rounds or formats them.
     */
    private double gold;
    private String gold_dan_wei;
    private int is_view;
    private boolean sign_icon_switch;
    /**
     * This is the only field given an initial value. An instance whose setter is never called
     * reports true from isSign_pop_switch, while sign_icon_switch starts false.
     */
    private boolean sign_pop_switch = true;
    private String sign_total_money;
    /**
     * The list reference is stored and returned as is. It is null until setTan is called, and any
     * caller changing the returned list changes this bean's state too.
     */
    private List<TanBean> tan;
    private String yb_tixian;
    private double ybgold;
    private String ybgold_dan_wei;
    /**
     * The ybjl, ybjlcx and zqj counts and times are plain ints defaulting to 0, so an unset value
     * cannot be told apart from a received 0, and no relation between them is enforced.
     */
    private int ybjl_num;
    private int ybjl_time;
    private int ybjlcx_time;
    private int zj_kai_guan;
    private int zqj_num;
    private int zqj_time;

    public int getCircles_num() {
        return circles_num;
    }

    public LotteryProgressBean getEw_tx_task() {
        return ew_tx_task;
    }

    public String getGl_tixian() {
        return gl_tixian;
    }

    public double getGold() {
        return gold;
    }

    public String getGold_dan_wei() {
        return gold_dan_wei;
    }

    public int getIs_view() {
        return is_view;
    }

    public String getSign_total_money() {
        return sign_total_money;
    }

    public List<TanBean> getTan() {
        return tan;
    }

    public String getYb_tixian() {
        return yb_tixian;
    }

    public double getYbgold() {
        return ybgold;
    }

    public String getYbgold_dan_wei() {
        return ybgold_dan_wei;
    }

    public int getYbjl_num() {
        return ybjl_num;
    }

    public int getYbjl_time() {
        return ybjl_time;
    }

    public int getYbjlcx_time() {
        return ybjlcx_time;
    }

    public int getZj_kai_guan() {
        return zj_kai_guan;
    }

    public int getZqj_num() {
        return zqj_num;
    }

    public int getZqj_time() {
        return zqj_time;
    }

    /**
     * The boolean getters use the "is" prefix, so bean-style introspection sees properties named
     * sign_icon_switch and sign_pop_switch.
     */
    public boolean isSign_icon_switch() {
        return sign_icon_switch;
    }

    public boolean isSign_pop_switch() {
        return sign_pop_switch;
    }

    public void setCircles_num(int circles_num) {
        this.circles_num = circles_num;
    }

    public void setEw_tx_task(LotteryProgressBean ew_tx_task) {
        this.ew_tx_task = ew_tx_task;
    }

    public void setGl_tixian(String gl_tixian) {
        this.gl_tixian = gl_tixian;
    }

    public void setGold(double gold) {
        this.gold = gold;
    }

    public void setGold_dan_wei(String gold_dan_wei) {
        this.gold_dan_wei = gold_dan_wei;
    }

    public void setIs_view(int is_view) {
        this.is_view = is_view;
    }

    public void setSign_icon_switch(boolean sign_icon_switch) {
        this.sign_icon_switch = sign_icon_switch;
    }

    /**
     * The parameter is named show_sign_pop, but the setter writes sign_pop_switch, matching the
     * getter isSign_pop_switch.
     */
    public void setSign_pop_switch(boolean show_sign_pop) {
        this.sign_pop_switch = show_sign_pop;
    }

    public void setSign_total_money(String sign_total_money) {
        this.sign_total_money = sign_total_money;
    }

    public void setTan(List<TanBean> tan) {
        this.tan = tan;
    }

    public void setYb_tixian(String yb_tixian) {
        this.yb_tixian = yb_tixian;
    }

    public void setYbgold(double ybgold) {
        this.ybgold = ybgold;
    }

    public void setYbgold_dan_wei(String ybgold_dan_wei) {
        this.ybgold_dan_wei = ybgold_dan_wei;
    }

    public void setYbjl_num(int ybjl_num) {
        this.ybjl_num = ybjl_num;
    }

    public void setYbjl_time(int ybjl_time) {
        this.ybjl_time = ybjl_time;
    }

    public void setYbjlcx_time(int ybjlcx_time) {
        this.ybjlcx_time = ybjlcx_time;
    }

    public void setZj_kai_guan(int zj_kai_guan) {
        this.zj_kai_guan = zj_kai_guan;
    }

    public void setZqj_num(int zqj_num) {
        this.zqj_num = zqj_num;
    }

    public void setZqj_time(int zqj_time) {
        this.zqj_time = zqj_time;
    }

    /**
     * A static nested class, so it can be created without an enclosing HomePageBean. It holds a
     * name and a pic String with no checks.
     */
    public static class TanBean {

        private String name;
        private String pic;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}

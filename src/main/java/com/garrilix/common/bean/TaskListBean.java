/*
 * A mutable data holder for a list of Ren_wu entries together with a user_gold double, a user_yb
 * int and one Yb record. The nested static classes are plain field containers whose getters and
 * setters store and return values unchanged. Amounts appear in mixed types: some as Strings, some
 * as int or double.
 */
package com.garrilix.common.bean;

import java.util.List;

public class TaskListBean {

    /**
     * The list is null until setRen_wu is called. The same reference is stored and handed back, so
     * changes made through it are shared.
     */
    private List<Ren_wu> ren_wu;

    private double user_gold;

    /**
     * user_yb is an int while user_gold is a double, so only the gold value can carry a fractional
     * part.
     */
    private int user_yb;

    private Yb yb;

    public List<Ren_wu> getRen_wu() {
        return ren_wu;
    }

    public double getUser_gold() {
        return user_gold;
    }

    public int getUser_yb() {
        return user_yb;
    }

    public Yb getYb() {
        return yb;
    }

    public void setRen_wu(List<Ren_wu> ren_wu) {
        this.ren_wu = ren_wu;
    }

    public void setUser_gold(double user_gold) {
        this.user_gold = user_gold;
    }

    public void setUser_yb(int user_yb) {
        this.user_yb = user_yb;
    }

    public void setYb(Yb yb) {
        this.yb = yb;
    }

    /**
     * Holds two message Strings and two int counts. No relation between yb_num and yb_len_num is
     * checked here, and both read 0 when unset.
     */
    public static class Yb {

        private String msg_max;

        private String msg_min;

        private int yb_len_num;

        private int yb_num;

        public String getMsg_max() {
            return msg_max;
        }

        public String getMsg_min() {
            return msg_min;
        }

        public int getYb_len_num() {
            return yb_len_num;
        }

        public int getYb_num() {
            return yb_num;
        }

        public void setMsg_max(String msg_max) {
            this.msg_max = msg_max;
        }

        public void setMsg_min(String msg_min) {
            this.msg_min = msg_min;
        }

        public void setYb_len_num(int yb_len_num) {
            this.yb_len_num = yb_len_num;
        }

        public void setYb_num(int yb_num) {
            this.yb_num = yb_num;
        }
    }


    /**
     * One list entry. gold, small_gold, yb_gold and num are Strings while yuan is a double, so
     * callers must parse the String amounts themselves and handle any text that is not a number.
     */
    public static class Ren_wu {

        private String get_text;

        private String gold;

        private String num;

        private String small_gold;

        /**
         * start and status are ints defaulting to 0, so an unset value reads the same as a
         * received 0.
         */
        private int start;

        private int status;

        private String t_text;

        /**
         * tid is an int, unlike the String id used elsewhere, and nothing here checks it for
         * uniqueness within the list.
         */
        private int tid;

        private String title;

        private String yb_gold;

        /**
         * As a double, yuan is subject to binary floating-point rounding. For example, 0.1 + 0.2
         * does not equal 0.3 exactly.
         */
        private double yuan;

        public String getGet_text() {
            return get_text;
        }

        public String getGold() {
            return gold;
        }

        public String getNum() {
            return num;
        }

        public String getSmall_gold() {
            return small_gold;
        }

        public int getStart() {
            return start;
        }

        public int getStatus() {
            return status;
        }

        public String getT_text() {
            return t_text;
        }

        public int getTid() {
            return tid;
        }

        public String getTitle() {
            return title;
        }

        public String getYb_gold() {
            return yb_gold;
        }

        public double getYuan() {
            return yuan;
        }

        public void setGet_text(String get_text) {
            this.get_text = get_text;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setSmall_gold(String small_gold) {
            this.small_gold = small_gold;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setT_text(String t_text) {
            this.t_text = t_text;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setYb_gold(String yb_gold) {
            this.yb_gold = yb_gold;
        }

        public void setYuan(double yuan) {
            this.yuan = yuan;
        }
    }

}

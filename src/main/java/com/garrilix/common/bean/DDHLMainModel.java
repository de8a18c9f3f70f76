/*
 * Everything sits in the nested Result and is read through getters; the only setter is
 * MyList.setClick, which lets a page mark a group opened without a new reply. Boxed fields such as
 * userMoney, bind_wx and the HbTxTask counts read null when a reply leaves them out, while int and
 * boolean fields read 0 and false.
 */
package com.garrilix.common.bean;

import java.util.List;

/** The feed home: the user's summary and the red-envelope groups. */
public class DDHLMainModel {
    public static class Result {
        private String userName;
        private String userPic;
        private Double userMoney;
        private String kefuUrl;
        private int cpadSwitchMrscjrsy;
        private HbTxTask hbTxTask;
        private Boolean bind_wx;
        private List<MyList> list;

        public String getUserName() { return userName; }
        public String getUserPic() { return userPic; }
        public Double getUserMoney() { return userMoney; }
        public String getKefuUrl() { return kefuUrl; }
        public int getCpadSwitchMrscjrsy() { return cpadSwitchMrscjrsy; }
        public HbTxTask getHbTxTask() { return hbTxTask; }
        public Boolean getBind_wx() { return bind_wx; }
        public List<MyList> getList() { return list; }

        /** The withdraw task: reds taken out of the reds needed. */
        public static class HbTxTask {
            /**
             * Example: lqNum 3 with totalNum 10 means three of the ten reds needed have been
             * taken.
             */
            private Integer lqNum;
            private Integer totalNum;

            public Integer getLqNum() { return lqNum; }
            public Integer getTotalNum() { return totalNum; }
        }

        /** One group: its type and name, and whether the user has opened it. */
        public static class MyList {
            private int type;
            private String name;
            private boolean click;

            public int getType() { return type; }
            public String getName() { return name; }
            public boolean getClick() { return click; }
            public void setClick(boolean click) { this.click = click; }
        }
    }
}

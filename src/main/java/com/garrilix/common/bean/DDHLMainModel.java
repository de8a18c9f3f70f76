package com.garrilix.common.bean;

import java.util.List;

/** The feed home: the user's summary and the red-envelope groups. */
public class DDHLMainModel {
    public static class Result {
        private List<MyList> list;

        public List<MyList> getList() { return list; }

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

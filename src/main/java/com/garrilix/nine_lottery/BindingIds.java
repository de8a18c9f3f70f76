package com.garrilix.nine_lottery;

/**
 * Integer ids for binding variables. convertBrIdToString names only the ids listed in
 * InnerBrLookup.
 */
public class BindingIds {

    public static final int vm = 14;
    public static final int all = 0;

    public static final int showDialog = 17;

    public static final int rentCount = 11;

    public static final int redPacket = 24;

    public static final int timer = 22;

    public static final int errorDes = 4;

    public static final int withdrawOnClick = 16;

}

/*
 * Holds integer ids for data-binding variables. Ids 0, 4, 11, 14 and 15 match the names stored
 * under the same numbers in DataBinderMapperImpl's InnerBrLookup.
 */
package com.garrilix.nine_lottery;

public class BindingIds {

    public static final int vm = 14;
    public static final int all = 0;

    /**
     * Ids 17, 22 and 24 to 30 have no entry in that lookup, so convertBrIdToString there returns
     * null for them.
     */
    public static final int showDialog = 17;

    public static final int rentCount = 11;

    public static final int clickListener = 24;

    public static final int moneyText = 22;

    public static final int errorDes = 4;

    public static final int withdrawOnClick = 15;

    public static final int handler = 25;

    public static final int firstValue = 26;

    public static final int secondValue = 27;

    public static final int clickHandler = 28;

    public static final int title = 29;

    public static final int money = 30;

}

package com.brivalio.v.show;

/** Integer ids for the app module's binding variables. */
public class BindingIds {

    public static final int all = 0;

    public static final int clickHandler = 1;

}

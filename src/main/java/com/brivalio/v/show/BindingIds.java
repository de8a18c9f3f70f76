package com.brivalio.v.show;

/** Integer ids of the app module's binding variables, as a binding compiler's BR gives them. */
public class BindingIds {

    public static final int all = 0;

    public static final int fragment = 1;

    public static final int viewModel = 2;
}

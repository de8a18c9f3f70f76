/*
 * Fixed variable ids. The binding classes' setVariable compares against them to reach the right
 * setter, and the module mapper turns them back into names through BR_NAMES.
 */
package com.brivalio.v.show;

/** Integer ids for the app module's binding variables, as DataBinderMapperImpl.InnerBrLookup names them. */
public class BindingIds {

    public static final int all = 0;

    public static final int click = 1;

    public static final int vm = 2;

    public static final int clickHandler = 3;

    public static final int viewModel = 4;

    public static final int fragment = 5;

    public static final int showBalance = 6;

    public static final int type = 7;
}

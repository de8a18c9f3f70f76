/*
 * Integer ids that data binding uses to name bindable variables and properties; setVariable and
 * property-change notifications pass these numbers rather than strings. The numbering here has
 * gaps, and 0 (_all) is the data-binding id meaning every property changed.
 */
package com.garrilix.feed;

public class BR {
  public static final int _all = 0;

  public static final int callback = 1;

  public static final int click = 2;

  public static final int content = 3;

  public static final int controller = 4;

  public static final int item = 8;

  public static final int mUserMoney = 11;

  public static final int resource = 14;

  public static final int vm = 17;

  public static final int withdrawOnClick = 18;

  public static final int viewModel = 19;

  /**
   * Ids 20, 22, 23 and 24 have only numeric names, and 21 is not assigned in this class.
   */
  public static final int variableId20 = 20;

  public static final int variableId22 = 22;

  public static final int variableId23 = 23;

  public static final int variableId24 = 24;

  public static final int clickListener = 25;

  public static final int title = 26;

  public static final int inputText = 27;

  public static final int result = 28;

  public static final int fragment = 29;

  public static final int clickProxy = 30;

  public static final int listener = 31;
}

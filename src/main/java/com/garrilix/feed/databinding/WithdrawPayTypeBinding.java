/*
 * Declares the binding base for the two-tab pay-type row, holding each tab's container and
 * indicator view as public fields that the including binding reaches into.
 */
package com.garrilix.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.withdraw_pay_type: the WeChat and Alipay tabs. No variables.
 */
public abstract class WithdrawPayTypeBinding extends ViewDataBinding {
  /**
   * The withdraw dialog's binding attaches its first-tab click listener to this view, and its
   * second-tab listener to tab2Container.
   */
  @NonNull
  public final View tab1Container;

  @NonNull
  public final View tab1Indicator;

  @NonNull
  public final View tab2Container;

  @NonNull
  public final View tab2Indicator;

  protected WithdrawPayTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View tab1Container, View tab1Indicator, View tab2Container, View tab2Indicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tab1Container = tab1Container;
    this.tab1Indicator = tab1Indicator;
    this.tab2Container = tab2Container;
    this.tab2Indicator = tab2Indicator;
  }
}

/*
 * Base binding of the money-withdraw layout. It has no view fields or variables, only the root
 * from ViewDataBinding.
 */
package com.garrilix.nine_lottery.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.layout_money_withdraw. Its helper finds the views by id.
 */
public abstract class LayoutMoneyWithdrawBinding extends ViewDataBinding {
  protected LayoutMoneyWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

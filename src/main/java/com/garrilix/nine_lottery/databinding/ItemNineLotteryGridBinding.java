/*
 * Base binding of one grid cell. It declares no view fields, so only the root is reachable through
 * ViewDataBinding.
 */
package com.garrilix.nine_lottery.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.item_nine_lottery_grid. No code reads a view or sets a variable yet.
 */
public abstract class ItemNineLotteryGridBinding extends ViewDataBinding {
  protected ItemNineLotteryGridBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

/*
 * Base type for the random-gold result dialog's binding. It declares no view fields or variables,
 * so callers reach only the root through ViewDataBinding.
 */
package com.garrilix.nine_lottery.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_nine_lottery_random_gold_result. Its dialog finds the views by id.
 */
public abstract class DialogNineLotteryRandomGoldResultBinding extends ViewDataBinding {
  protected DialogNineLotteryRandomGoldResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

/*
 * Holds the three bindable values and leaves their setters to DialogMoneyWithdrawTipBindingImpl,
 * which marks each change dirty and schedules a rebind. The getters return whatever was last set,
 * null included. A null count shows as 0, because the texts unbox it with safeUnbox.
 */
package com.garrilix.nine_lottery.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_money_withdraw_tip: the videos still to watch and the payouts left.
 * The continue button calls handler.onClick().
 */
public abstract class DialogMoneyWithdrawTipBinding extends ViewDataBinding {
  /**
   * Null leaves the continue button doing nothing.
   */
  @Bindable
  protected com.garrilix.nine_lottery.ui.dialog.MoneyWithdrawTipDialog.ContinueHandler mHandler;

  @Bindable
  protected Integer mFirstValue;

  @Bindable
  protected Integer mSecondValue;

  /**
   * DialogMoneyWithdrawTipBindingImpl passes 0 here, since no observable fields are tracked.
   */
  protected DialogMoneyWithdrawTipBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setHandler(@Nullable com.garrilix.nine_lottery.ui.dialog.MoneyWithdrawTipDialog.ContinueHandler handler);

  @Nullable
  public com.garrilix.nine_lottery.ui.dialog.MoneyWithdrawTipDialog.ContinueHandler getHandler() {
    return mHandler;
  }

  public abstract void setFirstValue(@Nullable Integer firstValue);

  @Nullable
  public Integer getFirstValue() {
    return mFirstValue;
  }

  public abstract void setSecondValue(@Nullable Integer secondValue);

  @Nullable
  public Integer getSecondValue() {
    return mSecondValue;
  }
}

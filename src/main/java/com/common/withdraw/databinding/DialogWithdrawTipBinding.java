/*
 * Gives callers typed access to the tip dialog's title, content and two button text views, which
 * the Impl subclass assigns once.
 */
package com.common.withdraw.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Abstract binding for R.layout.dialog_withdraw_tip. The layout has no variables; the views are found by id. */
public abstract class DialogWithdrawTipBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView primaryBtn;

  @NonNull
  public final TextView secondaryBtn;

  @NonNull
  public final TextView titleTv;

  /**
   * The argument order must match the Impl's slots 1 to 4, contentTv first and titleTv last.
   */
  protected DialogWithdrawTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentTv, TextView primaryBtn, TextView secondaryBtn, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTv = contentTv;
    this.primaryBtn = primaryBtn;
    this.secondaryBtn = secondaryBtn;
    this.titleTv = titleTv;
  }
}

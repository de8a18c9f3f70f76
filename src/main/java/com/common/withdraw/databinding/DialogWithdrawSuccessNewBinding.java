/*
 * Gives callers typed access to the withdraw-success dialog's six text views as public final
 * fields, set once by the Impl subclass's constructor.
 */
package com.common.withdraw.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Abstract binding for R.layout.dialog_withdraw_success_new. The layout has no variables; the views are found by id. */
public abstract class DialogWithdrawSuccessNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView typeTv;

  /**
   * The arguments must follow the Impl's slot order 1 to 6, from cancelTv through typeTv;
   * reordering one side alone would attach the wrong view to a field.
   */
  protected DialogWithdrawSuccessNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelTv, TextView confirmTv, TextView hintTv, TextView moneyTv, TextView subtitleTv, TextView typeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.hintTv = hintTv;
    this.moneyTv = moneyTv;
    this.subtitleTv = subtitleTv;
    this.typeTv = typeTv;
  }
}

/*
 * Holds the four views of the withdraw result dialog for callers; each is set once in the
 * constructor and stays final. The subclass supplies them after looking them up.
 */
package com.garrilix.common_ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Abstract binding for R.layout.dialog_withdraw_red_result. The layout has no variables; the views are found by id. */
public abstract class DialogWithdrawRedResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView continueTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView moneyTv;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields; the subclass passes
   * 0.
   */
  protected DialogWithdrawRedResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIv, TextView continueTv, TextView descTv, TextView moneyTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.continueTv = continueTv;
    this.descTv = descTv;
    this.moneyTv = moneyTv;
  }
}

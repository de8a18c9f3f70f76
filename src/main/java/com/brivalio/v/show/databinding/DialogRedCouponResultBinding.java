/*
 * Declares the coupon dialog's six id'd views and its one bindable variable, clickHandler. The
 * setter is left abstract so that the implementation can also mark itself dirty and notify the
 * property when the handler changes.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.plays.dialog.RedCouponResultDialog;

/** Binding for R.layout.dialog_red_coupon_result: the coupon count with its double and close taps. */
public abstract class DialogRedCouponResultBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clCouponBtn;

  @NonNull
  public final TextView ivClose;

  @NonNull
  public final TextView tvAdButton;

  @NonNull
  public final TextView tvBaodi;

  @NonNull
  public final TextView tvCouponCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setClickHandler is called; while it is null, taps on the bound views do nothing.
   */
  @Bindable
  protected RedCouponResultDialog.ClickHandler mClickHandler;

  protected DialogRedCouponResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clCouponBtn, TextView ivClose, TextView tvAdButton, TextView tvBaodi,
      TextView tvCouponCount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCouponBtn = clCouponBtn;
    this.ivClose = ivClose;
    this.tvAdButton = tvAdButton;
    this.tvBaodi = tvBaodi;
    this.tvCouponCount = tvCouponCount;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by DialogRedCouponResultBindingImpl, which also notifies the clickHandler property
   * and requests a rebind.
   */
  public abstract void setClickHandler(@Nullable RedCouponResultDialog.ClickHandler clickHandler);

  @Nullable
  public RedCouponResultDialog.ClickHandler getClickHandler() {
    return mClickHandler;
  }
}

/*
 * Gives callers typed access to the pay-type dialog's views: ivConfirm and ivNoPay are TextViews,
 * and the other four are ImageViews, one image pair for WeChat and one for Alipay.
 */
package com.common.withdraw.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Abstract binding for R.layout.dialog_withdraw_select_pay_type_common. The layout has no variables; the views are found by id. */
public abstract class DialogWithdrawSelectPayTypeCommonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivAlipayIcon;

  @NonNull
  public final TextView ivConfirm;

  @NonNull
  public final TextView ivNoPay;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final ImageView ivWechatIcon;

  /**
   * The parameter order must match the Impl's casts from slots 1 to 6; a mismatch fails with a
   * ClassCastException when the dialog is bound.
   */
  protected DialogWithdrawSelectPayTypeCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAlipay, ImageView ivAlipayIcon, TextView ivConfirm, TextView ivNoPay, ImageView ivWechat, ImageView ivWechatIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAlipay = ivAlipay;
    this.ivAlipayIcon = ivAlipayIcon;
    this.ivConfirm = ivConfirm;
    this.ivNoPay = ivNoPay;
    this.ivWechat = ivWechat;
    this.ivWechatIcon = ivWechatIcon;
  }
}

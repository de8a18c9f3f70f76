/*
 * Declares the sign-in dialog's eight id'd views and three bindable variables: a click handler, a
 * boxed Boolean for the balance line and a boxed Integer type for the title. Each setter is left
 * abstract so the implementation can set its own dirty bit and ask for a rebind. The getters only
 * return the stored value.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.ui.dialog.UserSignInBalanceDialog;

/** Binding for R.layout.dialog_user_sign_in_balance: the sign-in amount with its action, rule and close taps. */
public abstract class DialogUserSignInBalanceBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout ivAction;

  @NonNull
  public final View ivBg;

  @NonNull
  public final TextView ivCloseOne;

  @NonNull
  public final TextView ivCloseTwo;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCountDownNum;

  @NonNull
  public final TextView tvGoRule;

  @NonNull
  public final TextView tvPrice;

  @Bindable
  protected UserSignInBalanceDialog.ClickHandler mClickHandler;

  /**
   * Boxed, so it can be null; the binding reads null as false and hides the balance line.
   */
  @Bindable
  protected Boolean mShowBalance;

  /**
   * Also boxed: null reads as 0, which like any value other than 2 or 3 selects the sign-in reward
   * title.
   */
  @Bindable
  protected Integer mType;

  protected DialogUserSignInBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout ivAction, View ivBg, TextView ivCloseOne, TextView ivCloseTwo, TextView tvConfirm,
      TextView tvCountDownNum, TextView tvGoRule, TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAction = ivAction;
    this.ivBg = ivBg;
    this.ivCloseOne = ivCloseOne;
    this.ivCloseTwo = ivCloseTwo;
    this.tvConfirm = tvConfirm;
    this.tvCountDownNum = tvCountDownNum;
    this.tvGoRule = tvGoRule;
    this.tvPrice = tvPrice;
  }

  public abstract void setClickHandler(@Nullable UserSignInBalanceDialog.ClickHandler clickHandler);

  @Nullable
  public UserSignInBalanceDialog.ClickHandler getClickHandler() {
    return mClickHandler;
  }

  public abstract void setShowBalance(@Nullable Boolean showBalance);

  @Nullable
  public Boolean getShowBalance() {
    return mShowBalance;
  }

  public abstract void setType(@Nullable Integer type);

  @Nullable
  public Integer getType() {
    return mType;
  }
}

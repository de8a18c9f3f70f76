/*
 * Base binding of the red-arrived dialog. It exposes the ad container, container and Lottie view
 * as public fields and holds three bindable variables: a click handler, a title and a money
 * string. The getters read the protected fields directly. The setters are abstract, so only the
 * Impl's versions mark dirty bits and request a rebind.
 */
package com.garrilix.nine_lottery.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding for R.layout.lottery_chat_group_dialog_red_arrived: the money flying into the money bar.
 * The withdraw button calls clickHandler.onClick().
 */
public abstract class LotteryChatGroupDialogRedArrivedBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LottieAnimationView lottie;

  /**
   * Null until setClickHandler runs; the Impl's listener checks for null, so taps before then do
   * nothing.
   */
  @Bindable
  protected com.garrilix.nine_lottery.ui.dialog.LotteryChatGroupRedArrivedDialog.ClickHandler mClickHandler;

  /**
   * Drawn into the Impl's slot-1 TextView; null is passed to setText as it is.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mMoney;

  protected LotteryChatGroupDialogRedArrivedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout adContainer, LinearLayout container,
      LottieAnimationView lottie) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.container = container;
    this.lottie = lottie;
  }

  public abstract void setClickHandler(@Nullable com.garrilix.nine_lottery.ui.dialog.LotteryChatGroupRedArrivedDialog.ClickHandler clickHandler);

  @Nullable
  public com.garrilix.nine_lottery.ui.dialog.LotteryChatGroupRedArrivedDialog.ClickHandler getClickHandler() {
    return mClickHandler;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setMoney(@Nullable String money);

  @Nullable
  public String getMoney() {
    return mMoney;
  }
}

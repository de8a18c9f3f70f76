/*
 * Base binding of the nine-lottery result dialog. The Impl's constructor passes in the ad
 * container, close icon and continue button, and the dialog reaches them as public fields.
 */
package com.garrilix.nine_lottery.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_nine_lottery_result. The layout has no variables.
 */
public abstract class DialogNineLotteryResultBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView continueButton;

  protected DialogNineLotteryResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout adContainer, ImageView closeView, TextView continueButton) {
    // The Impl passes 0 here: no observable fields are watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.closeView = closeView;
    this.continueButton = continueButton;
  }
}

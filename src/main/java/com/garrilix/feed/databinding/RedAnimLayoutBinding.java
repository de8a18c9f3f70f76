/*
 * Declares the binding base for the red-packet result overlay, holding its animation view and two
 * text views as public fields. Callers, and the including withdraw dialog, work with those views
 * through these fields directly.
 */
package com.garrilix.feed.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding for R.layout.red_anim_layout: the "+amount" overlay shown after a red packet. No variables.
 */
public abstract class RedAnimLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBalance;

  /**
   * The fields are filled once, here, from the slots the subclass maps.
   */
  protected RedAnimLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animView, TextView tvAmount, TextView tvBalance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animView = animView;
    this.tvAmount = tvAmount;
    this.tvBalance = tvBalance;
  }
}

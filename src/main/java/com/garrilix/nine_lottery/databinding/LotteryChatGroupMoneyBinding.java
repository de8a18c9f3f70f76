/*
 * Declares the binding for the lottery_chat_group_money layout. It holds the two text views found
 * in the inflated tree and two bindable variables, the money text and the click listener, whose
 * setters a generated subclass implements. The static inflate and bind methods all resolve to that
 * layout id, and they use the default binding component unless a component is passed in.
 */
package com.garrilix.nine_lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.nine_lottery.R;

public abstract class LotteryChatGroupMoneyBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView actionView;

  @NonNull
  public final ShapeTextView topMoneyText;

  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected String mMoneyText;

  /**
   * Called by the concrete subclass with views taken from its mapped bindings array; only the two
   * text views are kept as fields.
   */
  protected LotteryChatGroupMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierOne, ShapeTextView topMoneyText, ShapeTextView actionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topMoneyText = topMoneyText;
    this.actionView = actionView;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setMoneyText(@Nullable String moneyText);

  @NonNull
  public static LotteryChatGroupMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LotteryChatGroupMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LotteryChatGroupMoneyBinding>inflateInternal(inflater, R.layout.lottery_chat_group_money, root, attachToRoot, component);
  }

  @NonNull
  public static LotteryChatGroupMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LotteryChatGroupMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container itself.
    return ViewDataBinding.<LotteryChatGroupMoneyBinding>inflateInternal(inflater, R.layout.lottery_chat_group_money, null, false, component);
  }

  public static LotteryChatGroupMoneyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LotteryChatGroupMoneyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of lottery_chat_group_money, because the generic bind is asked
    // for that layout id and its result is cast to this type.
    return (LotteryChatGroupMoneyBinding)bind(component, view, R.layout.lottery_chat_group_money);
  }
}

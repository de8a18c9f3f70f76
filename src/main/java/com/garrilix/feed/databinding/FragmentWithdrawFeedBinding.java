/*
 * Declares the withdraw dialog binding as an abstract base. It holds seven views, two of them
 * child bindings for included layouts, and the single bindable clickProxy. The generated subclass
 * wires six click listeners, including the two tab containers inside the included tab layout, and
 * forwards each click to clickProxy. getClickProxy returns the last value given to the setter, or
 * null before any call.
 */
package com.garrilix.feed.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.feed.ui.fragment.FeedWithdrawFragment.WithdrawClickHandler;

/**
 * Binding for R.layout.fragment_withdraw_feed: the full-screen withdraw dialog. Every click goes to
 * clickProxy, read when the click happens.
 */
public abstract class FragmentWithdrawFeedBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final RecyclerView recycler;

  /**
   * A child binding, not a view; its own views are reached through its fields.
   */
  @NonNull
  public final RedAnimLayoutBinding redResult;

  /**
   * A child binding whose tab1Container and tab2Container get their click listeners from this
   * binding, not from their own.
   */
  @NonNull
  public final WithdrawPayTypeBinding tabLayout;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvTotalMoney;

  @Bindable
  protected WithdrawClickHandler mClickProxy;

  /**
   * redResult and tabLayout arrive already built by mapBindings from the included layouts.
   */
  protected FragmentWithdrawFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSubmit, RecyclerView recycler, RedAnimLayoutBinding redResult,
      WithdrawPayTypeBinding tabLayout, TextView tvDetail, TextView tvRule, TextView tvTotalMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.recycler = recycler;
    this.redResult = redResult;
    this.tabLayout = tabLayout;
    this.tvDetail = tvDetail;
    this.tvRule = tvRule;
    this.tvTotalMoney = tvTotalMoney;
  }

  public abstract void setClickProxy(@Nullable WithdrawClickHandler clickProxy);

  @Nullable
  public WithdrawClickHandler getClickProxy() {
    return mClickProxy;
  }
}

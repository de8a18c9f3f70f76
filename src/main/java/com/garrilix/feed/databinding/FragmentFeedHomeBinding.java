/*
 * Declares the feed-home binding as an abstract base. It holds the five views found by id and the
 * four bindable variables. A generated subclass supplies the setters that raise dirty bits and the
 * pass that writes text, visibility and click listeners. The getters only return the stored
 * fields, so they reflect the last setter call, or null before any call. inflate is the entry
 * point that builds the concrete binding from R.layout.fragment_feed_home.
 */
package com.garrilix.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.DDHLMainModel;
import com.garrilix.common.network.ApiResource;
import com.garrilix.feed.R;
import com.garrilix.feed.ui.fragment.FeedHomeFragment;
import com.garrilix.feed.ui.fragment.FeedHomeFragment.ClickHandler;
import com.garrilix.feed.viewmodel.FeedHomeViewModel;

/**
 * Binding for R.layout.fragment_feed_home: the user's name and balance, the customer-service button,
 * the group list and the loading or error line shown until the first data arrives.
 */
public abstract class FragmentFeedHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnKefu;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final Group gpMain;

  @NonNull
  public final RecyclerView rvRedPaper;

  /**
   * Read by the click listeners when a click happens, not when binding. A null value makes both
   * clicks do nothing.
   */
  @Bindable
  protected ClickHandler mClick;

  @Bindable
  protected FeedHomeFragment mFragment;

  /**
   * Drives only the loading or error line. Its status, and whether its data is null, decide that
   * line's visibility and text.
   */
  @Bindable
  protected ApiResource<DDHLMainModel.Result> mResult;

  /**
   * Source of the name, balance and customer-service LiveData. The subclass re-registers all three
   * each time this changes.
   */
  @Bindable
  protected FeedHomeViewModel mVm;

  /**
   * _localFieldCount is the number of LiveData slots the subclass observes; the subclass passes 3.
   */
  protected FragmentFeedHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnKefu, FrameLayout flAdContainer, FrameLayout flTranslucent, Group gpMain,
      RecyclerView rvRedPaper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnKefu = btnKefu;
    this.flAdContainer = flAdContainer;
    this.flTranslucent = flTranslucent;
    this.gpMain = gpMain;
    this.rvRedPaper = rvRedPaper;
  }

  public abstract void setClick(@Nullable ClickHandler click);

  @Nullable
  public ClickHandler getClick() {
    return mClick;
  }

  public abstract void setFragment(@Nullable FeedHomeFragment fragment);

  @Nullable
  public FeedHomeFragment getFragment() {
    return mFragment;
  }

  public abstract void setResult(@Nullable ApiResource<DDHLMainModel.Result> result);

  @Nullable
  public ApiResource<DDHLMainModel.Result> getResult() {
    return mResult;
  }

  public abstract void setVm(@Nullable FeedHomeViewModel vm);

  @Nullable
  public FeedHomeViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentFeedHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil. root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<FragmentFeedHomeBinding>inflateInternal(inflater, R.layout.fragment_feed_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}

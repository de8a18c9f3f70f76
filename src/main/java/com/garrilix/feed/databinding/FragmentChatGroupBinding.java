/*
 * Declares the typed view holder for the chat group screen layout. It keeps final references to
 * the layout's views and to the bindings of its three included layouts, and holds four bindable
 * values (view model, user info, group info, click handler) that a subclass stores and renders.
 * Static factories either inflate fragment_chat_group or wrap a view already inflated from it,
 * using the default binding component unless one is supplied. Callers obtain an instance that way,
 * then pass values through the abstract setters, and the subclass decides when those values reach
 * the views.
 */
package com.garrilix.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.ApiResource;
import com.garrilix.common.network.WechatLoginCallback;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.feed.R;
import com.garrilix.feed.chat_group.ui.fragment.ChatGroupFragment;
import com.garrilix.feed.viewmodel.ChatGroupViewModel;

public abstract class FragmentChatGroupBinding extends ViewDataBinding {
  @NonNull
  public final ChatGroupMoneyBinding moneyBinding;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout withdrawLayout;

  @NonNull
  public final FrameLayout statusBarLayout;

  @NonNull
  public final ChatGroupInputBinding inputBinding;

  @NonNull
  public final LayoutDefaultPageBinding defaultPageBinding;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final RecyclerView groupRecyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  @Bindable
  protected ChatGroupViewModel viewModel;

  @Bindable
  protected WechatLoginCallback userInfo;

  @Bindable
  protected ApiResource groupInfo;

  @Bindable
  protected ChatGroupFragment.ClickHandler listener;

  /**
   * Stores the views and included bindings that the subclass located in the inflated hierarchy.
   * _localFieldCount tells the base class how many observable slots to track, and
   * FragmentChatGroupBindingImpl passes 5.
   */
  protected FragmentChatGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChatGroupMoneyBinding moneyBinding, ConstraintLayout rootLayout,
      FrameLayout withdrawLayout, FrameLayout statusBarLayout, ChatGroupInputBinding inputBinding,
      LayoutDefaultPageBinding defaultPageBinding, AppCompatImageView backButton,
      PullRefreshLayout pullRefreshLayout, RecyclerView groupRecyclerView,
      AppCompatTextView titleText, View vLineOne) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moneyBinding = moneyBinding;
    this.rootLayout = rootLayout;
    this.withdrawLayout = withdrawLayout;
    this.statusBarLayout = statusBarLayout;
    this.inputBinding = inputBinding;
    this.defaultPageBinding = defaultPageBinding;
    this.backButton = backButton;
    this.pullRefreshLayout = pullRefreshLayout;
    this.groupRecyclerView = groupRecyclerView;
    this.titleText = titleText;
  }

  /**
   * FragmentChatGroupBindingImpl implements each setter by writing the matching bindable field,
   * setting a dirty bit and requesting a rebind, so the views change on the next binding pass
   * rather than immediately.
   */
  public abstract void setViewModel(@Nullable ChatGroupViewModel viewModel);

  public abstract void setUserInfo(@Nullable WechatLoginCallback userInfo);

  public abstract void setGroupInfo(@Nullable ApiResource groupInfo);

  public abstract void setListener(
      @Nullable com.garrilix.feed.chat_group.ui.fragment.ChatGroupFragment.ClickHandler listener);

  /**
   * Returns the handler most recently passed to setListener, or null before any was set; the click
   * callbacks in the subclass read this same field at click time.
   */
  @Nullable
  public com.garrilix.feed.chat_group.ui.fragment.ChatGroupFragment.ClickHandler getListener() {
    return listener;
  }

  /**
   * Uses the default binding component; when attachToRoot is false, root only supplies layout
   * parameters and the returned view is not added to it.
   */
  @NonNull
  public static FragmentChatGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the root view gets no layout parameters from
   * a container until something adds it to one.
   */
  @NonNull
  public static FragmentChatGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_chat_group and returns the binding already typed as this class; component is
   * handed to the binding, and the non-deprecated overloads pass
   * DataBindingUtil.getDefaultComponent() here.
   */
  @NonNull
  @Deprecated
  public static FragmentChatGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChatGroupBinding>inflateInternal(inflater, R.layout.fragment_chat_group, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentChatGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChatGroupBinding>inflateInternal(inflater, R.layout.fragment_chat_group, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_chat_group instead of inflating a new one; the
   * cast to this type holds only for a view from that layout.
   */
  public static FragmentChatGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChatGroupBinding)bind(component, view, R.layout.fragment_chat_group);
  }
}

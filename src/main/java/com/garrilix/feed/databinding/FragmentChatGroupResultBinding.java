/*
 * Declares the typed view holder for the chat group result layout. Nine views are kept as final
 * fields, and three bindable values (view model, click handler, user info) are held for a subclass
 * to render. Static factories inflate fragment_chat_group_result or wrap a view already inflated
 * from it, using the default binding component unless one is given. Callers then supply the view
 * model and handler through the two abstract setters, and the subclass decides when those values
 * reach the views.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.garrilix.common.network.WechatLoginCallback;
import com.garrilix.feed.R;
import com.garrilix.feed.chat_group.ui.fragment.ChatGroupResultFragment;
import com.garrilix.feed.viewmodel.ChatGroupResultViewModel;

public abstract class FragmentChatGroupResultBinding extends ViewDataBinding {
  @NonNull
  public final ShapeFrameLayout shapeLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView actionText;

  @Bindable
  protected ChatGroupResultViewModel viewModel;

  @Bindable
  protected ChatGroupResultFragment.ClickHandler listener;

  @Bindable
  protected WechatLoginCallback userInfo;

  /**
   * Receives each view that the subclass located in the inflated layout and stores the ones
   * exposed as public fields; _localFieldCount tells the base class how many observable slots to
   * track.
   */
  protected FragmentChatGroupResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeFrameLayout shapeLayout, FrameLayout frameLayout,
      AppCompatImageView imageView, AppCompatImageView ivBack, View vLineOne,
      RecyclerView recyclerView, ShapeableImageView avatarImage, AppCompatTextView titleText,
      AppCompatTextView title, AppCompatTextView subtitleText,
      AppCompatTextView contentText, AppCompatTextView labelText, AppCompatTextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shapeLayout = shapeLayout;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentText = contentText;
    this.actionText = actionText;
  }

  /**
   * The implementing subclass decides how a new view model is observed and when its values reach
   * the views; null is accepted.
   */
  public abstract void setViewModel(@Nullable ChatGroupResultViewModel viewModel);

  public abstract void setListener(
      @Nullable com.garrilix.feed.chat_group.ui.fragment.ChatGroupResultFragment.ClickHandler listener);

  /**
   * Uses the default binding component; when attachToRoot is false, root only lends layout
   * parameters and the new view is not added to it.
   */
  @NonNull
  public static FragmentChatGroupResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so layout parameters come only from whatever
   * container later receives the root view.
   */
  @NonNull
  public static FragmentChatGroupResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_chat_group_result and returns the binding already typed as this class,
   * passing component to the binding; the non-deprecated overloads pass
   * DataBindingUtil.getDefaultComponent() here.
   */
  @NonNull
  @Deprecated
  public static FragmentChatGroupResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChatGroupResultBinding>inflateInternal(inflater, R.layout.fragment_chat_group_result, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentChatGroupResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChatGroupResultBinding>inflateInternal(inflater, R.layout.fragment_chat_group_result, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating; the cast to this type holds only when the view
   * came from fragment_chat_group_result.
   */
  public static FragmentChatGroupResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatGroupResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChatGroupResultBinding)bind(component, view, R.layout.fragment_chat_group_result);
  }
}

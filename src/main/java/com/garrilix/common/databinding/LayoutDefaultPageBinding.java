/*
 * Declares the two views and the two bindable values of the default page;
 * LayoutDefaultPageBindingImpl passes the views to the constructor and implements both setters.
 */
package com.garrilix.common.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.network.ApiResource;
import com.garrilix.common.network.WechatLoginCallback;

/**
 * Binding for R.layout.layout_default_page: the loading and error page over a page's content.
 * userInfo is the retry callback and groupInfo the resource whose state is shown.
 */
public abstract class LayoutDefaultPageBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvError;

  /**
   * The Impl's error-text listener reads this when the tap happens, so setting it needs no rebind.
   */
  @Bindable
  protected WechatLoginCallback mUserInfo;

  /**
   * Set through setGroupInfo, which also asks for a rebind; executeBindings reads its status,
   * data, message and hint.
   */
  @Bindable
  protected ApiResource mGroupInfo;

  protected LayoutDefaultPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progress, TextView tvError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.tvError = tvError;
  }

  public abstract void setUserInfo(@Nullable WechatLoginCallback userInfo);

  public abstract void setGroupInfo(@Nullable ApiResource groupInfo);
}

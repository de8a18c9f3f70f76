/*
 * Declares the permission-setting binding, which exposes the status-bar frame, the permission list
 * and the TitleBar as final fields. The subclass fills them from id-mapped slots, and there are no
 * variables to set.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;

/**
 * Abstract binding for R.layout.fragment_permission_setting. The layout has no variables; the views
 * are found by id.
 */
public abstract class FragmentPermissionSettingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flStatusBar;

  @NonNull
  public final RecyclerView rvPermission;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The views arrive already looked up; this constructor only stores them.
   */
  protected FragmentPermissionSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flStatusBar, RecyclerView rvPermission, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flStatusBar = flStatusBar;
    this.rvPermission = rvPermission;
    this.titleBar = titleBar;
  }
}

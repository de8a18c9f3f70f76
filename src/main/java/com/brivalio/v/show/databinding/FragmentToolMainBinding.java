/*
 * Holds the two views that the tool page's layout names by id and the view model it can bind; a
 * subclass supplies the views from the inflated layout and decides what setting the view model
 * changes.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.brivalio.v.show.tool.viewmodel.ToolMainViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

/** Abstract binding for R.layout.fragment_tool_main, with its variable viewModel. */
public abstract class FragmentToolMainBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 vpNews;

  @Bindable
  protected ToolMainViewModel mViewModel;

  /**
   * The local field count passed up tells the base class how many observable fields the layout
   * watches.
   */
  protected FragmentToolMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator magicIndicator, ViewPager2 vpNews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.vpNews = vpNews;
  }

  public abstract void setViewModel(@Nullable ToolMainViewModel viewModel);
}

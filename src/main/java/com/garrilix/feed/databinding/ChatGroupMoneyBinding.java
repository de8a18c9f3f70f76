/*
 * Abstract binding for the money bar: it declares two bindable values, a click listener and a
 * title, and leaves their setters to the subclass, which stores each value and schedules a rebind.
 * No view of the bar is exposed as a field.
 */
package com.garrilix.feed.databinding;

import android.view.View;
import android.view.View.OnClickListener;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.chat_group_money: the money bar at the top of a chat group.
 */
public abstract class ChatGroupMoneyBinding extends ViewDataBinding {
  @Bindable
  protected OnClickListener mClickListener;

  @Bindable
  protected String mTitle;

  protected ChatGroupMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClickListener(@Nullable OnClickListener clickListener);

  public abstract void setTitle(@Nullable String title);
}

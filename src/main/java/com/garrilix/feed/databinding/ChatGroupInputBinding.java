/*
 * Abstract binding for the chat input bar: it exposes the send ImageView and two bindable values,
 * a click listener and the text to show. The subclass implements both setters so that each stores
 * its value and schedules a rebind into the views.
 */
package com.garrilix.feed.databinding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.chat_group_input: the tap-to-type bar under a chat group.
 */
public abstract class ChatGroupInputBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ibSend;

  @Bindable
  protected OnClickListener mClickListener;

  @Bindable
  protected String mInputText;

  /**
   * ibSend arrives already cast by the subclass from its mapped view slot.
   */
  protected ChatGroupInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ibSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibSend = ibSend;
  }

  public abstract void setClickListener(@Nullable OnClickListener clickListener);

  public abstract void setInputText(@Nullable String inputText);
}

/*
 * Abstract data-binding base for this result-row layout, whose only member hands the binding
 * component, root view and observed-field count up to ViewDataBinding.
 */
package com.garrilix.feed.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.chat_group_result_item. No code reads a view or sets a variable yet.
 */
public abstract class ChatGroupResultItemBinding extends ViewDataBinding {
  protected ChatGroupResultItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

/*
 * Declares a binding for a layout with no variables and no id-mapped views, so it holds only the
 * root it passes to ViewDataBinding.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.fragment_news_type_list; its root is the news widget's container. */
public abstract class FragmentNewsTypeListBinding extends ViewDataBinding {
  protected FragmentNewsTypeListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

/*
 * Declares the red-paper layout binding: the RecyclerView found by id, plus a bindable
 * ClickHandler and a RedPaperViewModel held under the variable name viewModel, not vm. The
 * subclass implements the setters and their dirty marking, and the getters return the last value
 * set, or null.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalio.v.show.ui.fragment.RedPaperFragment;
import com.brivalio.v.show.viewmodel.RedPaperViewModel;

/**
 * Binding for R.layout.fragment_red_paper: the gold count and its worth in yuan, today's
 * withdrawals, the amounts, the WeChat / Alipay choice, the withdraw and the reward-video buttons.
 */
public abstract class FragmentRedPaperBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvRedPaper;

  @Bindable
  protected RedPaperFragment.ClickHandler mClick;

  @Bindable
  protected RedPaperViewModel mViewModel;

  /**
   * The local field count sizes the observer slots used for the view model's LiveData, so every
   * registered id must be below it.
   */
  protected FragmentRedPaperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvRedPaper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRedPaper = rvRedPaper;
  }

  public abstract void setClick(@Nullable RedPaperFragment.ClickHandler click);

  @Nullable
  public RedPaperFragment.ClickHandler getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable RedPaperViewModel viewModel);

  @Nullable
  public RedPaperViewModel getViewModel() {
    return mViewModel;
  }
}

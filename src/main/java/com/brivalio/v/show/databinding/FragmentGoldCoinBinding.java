/*
 * Declares the gold-coin layout binding: the RecyclerView found by id, plus a bindable
 * ClickHandler and RedPaperViewModel. The subclass implements the setters, which also mark the
 * values dirty, and the getters return the last value set, or null.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalio.v.show.ui.fragment.GoldCoinFragment;
import com.brivalio.v.show.viewmodel.RedPaperViewModel;

/**
 * Binding for R.layout.fragment_gold_coin: the yuanbao count and its worth in yuan, the amounts,
 * the WeChat / Alipay choice and the withdraw button.
 */
public abstract class FragmentGoldCoinBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvRedPaper;

  @Bindable
  protected GoldCoinFragment.ClickHandler mClick;

  @Bindable
  protected RedPaperViewModel mVm;

  /**
   * The local field count sizes the observer slots that the subclass uses for LiveData
   * registration, so every id it registers must be below it.
   */
  protected FragmentGoldCoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvRedPaper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRedPaper = rvRedPaper;
  }

  public abstract void setClick(@Nullable GoldCoinFragment.ClickHandler click);

  @Nullable
  public GoldCoinFragment.ClickHandler getClick() {
    return mClick;
  }

  public abstract void setVm(@Nullable RedPaperViewModel vm);

  @Nullable
  public RedPaperViewModel getVm() {
    return mVm;
  }
}

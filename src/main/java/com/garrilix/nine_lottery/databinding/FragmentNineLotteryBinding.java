/*
 * Base binding of the nine-grid draw fragment, handing the Impl's six mapped views to the fragment
 * as public final fields. clRoot is slot 0, the layout root itself.
 */
package com.garrilix.nine_lottery.databinding;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.fragment_nine_lottery: the nine-grid draw. The layout has no variables.
 */
public abstract class FragmentNineLotteryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView countDownTv;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final ImageView startIv;

  /**
   * Typed as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View tipsView;

  protected FragmentNineLotteryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, ImageView closeIv, TextView countDownTv, GridView gridView,
      ImageView startIv, View tipsView) {
    // Local field count 0: nothing observable is tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.closeIv = closeIv;
    this.countDownTv = countDownTv;
    this.gridView = gridView;
    this.startIv = startIv;
    this.tipsView = tipsView;
  }
}

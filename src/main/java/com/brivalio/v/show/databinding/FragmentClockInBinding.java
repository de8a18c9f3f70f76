/*
 * Declares five id'd views of the clock-in fragment and two bindable variables, a click proxy and
 * a view model. The setters are left abstract for the implementing binding, so that setting either
 * one can mark the binding dirty. The getters only return what was last set, and both stay null
 * until a setter is called.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalio.v.show.ui.fragment.ClockInFragment;
import com.brivalio.v.show.viewmodel.ClockInViewModel;
import com.garrilix.common.widget.PullRefreshLayout;

/**
 * Binding for R.layout.fragment_clock_in: the streak and today's count, the progress, the grid of
 * days, the main button, the rules button, the reminder switch and the banner container.
 */
public abstract class FragmentClockInBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView btnClockIn;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvClockIn;

  @NonNull
  public final Switch switchReminder;

  /**
   * Null until setClick is called; the layout's click expressions can only reach the fragment's
   * proxy once it is set.
   */
  @Bindable
  protected ClockInFragment.ProxyClick mClick;

  @Bindable
  protected ClockInViewModel mVm;

  /**
   * Receives views already mapped by the implementing constructor; nothing here looks views up or
   * checks them.
   */
  protected FragmentClockInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, TextView btnClockIn, PullRefreshLayout refreshLayout,
      RecyclerView rvClockIn, Switch switchReminder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.btnClockIn = btnClockIn;
    this.refreshLayout = refreshLayout;
    this.rvClockIn = rvClockIn;
    this.switchReminder = switchReminder;
  }

  public abstract void setClick(@Nullable ClockInFragment.ProxyClick click);

  @Nullable
  public ClockInFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setVm(@Nullable ClockInViewModel vm);

  @Nullable
  public ClockInViewModel getVm() {
    return mVm;
  }
}

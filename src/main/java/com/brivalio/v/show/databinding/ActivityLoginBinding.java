/*
 * Holds one public final reference per id'd view of the login layout, handed in by the
 * implementing constructor once the view tree is mapped. inflate goes through
 * ViewDataBinding.inflateInternal and bind through the base bind, both with the default component.
 * Both paths end in the module mapper, which checks the root's layout tag and constructs
 * ActivityLoginBindingImpl.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.R;

/**
 * Abstract binding for R.layout.activity_login. The layout has no variables; the views are found by
 * id.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final TextView dctvAlipayLogin;

  @NonNull
  public final FrameLayout flAgreeContainer;

  @NonNull
  public final FrameLayout flStatusBar;

  @NonNull
  public final Group gpWechatLogin;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final LinearLayout llNewMoney;

  @NonNull
  public final ConstraintLayout sclWechatLogin;

  @NonNull
  public final TextView tvBtnJump;

  @NonNull
  public final TextView tvNewMoney;

  @NonNull
  public final TextView tvProtocol;

  /**
   * The fields are set only here; _localFieldCount is how many observable fields the
   * implementation watches, and the implementation passes 0.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbAgree, TextView dctvAlipayLogin, FrameLayout flAgreeContainer,
      FrameLayout flStatusBar, Group gpWechatLogin, ImageView ivBadge, LinearLayout llNewMoney,
      ConstraintLayout sclWechatLogin, TextView tvBtnJump, TextView tvNewMoney,
      TextView tvProtocol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAgree = cbAgree;
    this.dctvAlipayLogin = dctvAlipayLogin;
    this.flAgreeContainer = flAgreeContainer;
    this.flStatusBar = flStatusBar;
    this.gpWechatLogin = gpWechatLogin;
    this.ivBadge = ivBadge;
    this.llNewMoney = llNewMoney;
    this.sclWechatLogin = sclWechatLogin;
    this.tvBtnJump = tvBtnJump;
    this.tvNewMoney = tvNewMoney;
    this.tvProtocol = tvProtocol;
  }

  /**
   * With attachToRoot false, root only supplies layout params, and the returned binding's root is
   * not added to it.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated activity_login that still carries its layout tag;
   * otherwise the mapper throws.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return (ActivityLoginBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_login);
  }
}

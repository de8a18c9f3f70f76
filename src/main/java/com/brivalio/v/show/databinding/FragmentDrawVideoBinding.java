/*
 * Exposes the views of the fragment_draw_video layout as typed final fields and holds two bindable
 * variables, a HomeDrawVideoViewModel and a HomeDrawVideoFragment, whose setters a subclass must
 * supply. Every static factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.fragment_draw_video and casts the result to this type, so the binding built for
 * that layout must extend this class. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() and then delegate to the deprecated forms.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeTextView;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.fragment.HomeDrawVideoFragment;
import com.brivalio.v.show.viewmodel.HomeDrawVideoViewModel;
import com.xujiaji.dmlib2.widget.DMTextureView;

/**
 * Each view field is final and set only in the constructor, so a reference obtained from a binding
 * never changes for that binding's lifetime.
 */
public abstract class FragmentDrawVideoBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout addAnimContentLayout;
    @NonNull
    public final FrameLayout addAnimLayout;
    @NonNull
    public final FrameLayout animRedLayout;
    @NonNull
    public final FrameLayout animYbLayout;
    @NonNull
    public final ImageView addImageView;
    @NonNull
    public final ImageView addYbImageView;
    @NonNull
    public final FrameLayout moneyWithdrawLayout;
    @NonNull
    public final DMTextureView dmTextureView;
    @NonNull
    public final FrameLayout redPacketLayout;
    @NonNull
    public final FrameLayout ybTxLayout;
    @NonNull
    public final FrameLayout ybRewardLayout;
    @NonNull
    public final Group signInGroup;
    @NonNull
    public final AppCompatImageView signInIcon;
    @NonNull
    public final ShapeTextView signInBadge;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final TextView ybCountdownText;
    @NonNull
    public final TextView rewardText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final LottieAnimationView txClickAnimation;

    @Bindable
    protected HomeDrawVideoViewModel viewModel;
    /**
     * Also written only through its setter; null is allowed, and the subclass checks for null
     * before any click reaches it.
     */
    @Bindable
    protected HomeDrawVideoFragment fragment;

    /**
     * The subclass passes views in the order it unpacks them from its bindings array, and
     * _localFieldCount sizes the set of observable slots (11 in the subclass, one per LiveData it
     * watches).
     */
    protected FragmentDrawVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout addAnimContentLayout, FrameLayout addAnimLayout, TextView primaryText
        , ImageView addImageView, ImageView addYbImageView, TextView secondaryText
        , FrameLayout animRedLayout, FrameLayout animYbLayout, FrameLayout ybRewardLayout
        , TextView ybCountdownText, DMTextureView dmTextureView, FrameLayout drawVideoLayout
        , FrameLayout moneyWithdrawLayout, TextView rewardText, Group signInGroup
        , AppCompatImageView signInIcon, FrameLayout redPacketLayout, ShapeTextView signInBadge
        , TextView descriptionText, TextView tipsText, LottieAnimationView txClickAnimation
        , View lineOne, View lineTwo, TextView subtitleText, FrameLayout ybTxLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addAnimContentLayout = addAnimContentLayout;
        this.addAnimLayout = addAnimLayout;
        this.primaryText = primaryText;
        this.addImageView = addImageView;
        this.addYbImageView = addYbImageView;
        this.secondaryText = secondaryText;
        this.animRedLayout = animRedLayout;
        this.animYbLayout = animYbLayout;
        this.ybRewardLayout = ybRewardLayout;
        this.ybCountdownText = ybCountdownText;
        this.dmTextureView = dmTextureView;
        this.moneyWithdrawLayout = moneyWithdrawLayout;
        this.rewardText = rewardText;
        this.signInGroup = signInGroup;
        this.signInIcon = signInIcon;
        this.redPacketLayout = redPacketLayout;
        this.signInBadge = signInBadge;
        this.descriptionText = descriptionText;
        this.txClickAnimation = txClickAnimation;
        this.subtitleText = subtitleText;
        this.ybTxLayout = ybTxLayout;
    }

    /**
     * The subclass stores the model, marks it changed and requests a rebind; passing null clears
     * every bound text and hides the views whose visibility follows a Boolean.
     */
    public abstract void setViewModel(@Nullable HomeDrawVideoViewModel viewModel);

    /**
     * The subclass stores it and requests a rebind, but no view is refreshed by that alone; clicks
     * read the stored fragment when they happen.
     */
    public abstract void setFragment(@Nullable HomeDrawVideoFragment fragment);

    /**
     * Supplies the default binding component, leaving the caller to decide whether the inflated
     * root is attached to root.
     */
    @NonNull
    public static FragmentDrawVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root is not attached and no parent layout params are applied
     * to it.
     */
    @NonNull
    public static FragmentDrawVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDrawVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
        , boolean attachToRoot, @Nullable Object _bindingComponent) {
        // A ClassCastException is thrown here if the binding built for
        // R.layout.fragment_draw_video is not a FragmentDrawVideoBinding.
        return (FragmentDrawVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_draw_video, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    @Deprecated
    public static FragmentDrawVideoBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object _bindingComponent) {
        return (FragmentDrawVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_draw_video, null, false, _bindingComponent);
    }

    /**
     * Binds to an existing view tree of this layout instead of inflating a new one, using the
     * default component.
     */
    public static FragmentDrawVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDrawVideoBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        return (FragmentDrawVideoBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.fragment_draw_video);
    }
}

/*
 * Wraps the subclass layout (rootView) in a FrameLayout with a ProgressBar centered over it; the
 * bar stays visible until the subclass calls setLoading(false). The first onStart posts pageTitle
 * to api/lottery/gold. On success, onFetchGoldSuccess gets the bean and "gold"; on failure,
 * onFetchGoldFail gets the error message and by default only logs it. dismissFragment clears
 * isShowing, dismisses the fragment if it is still added, and then runs the callback given to
 * setDismissCallback.
 */
package com.garrilix.base.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.network.RequestHelper;
import com.garrilix.common.network.mvvm.RequestManagerFailNewKT;

import java.util.Collections;

import kotlin.Unit;
import unnamed.LogUtils;

/**
 * A gold-reward dialog: it shows {@link #getLayoutId()} under a loading overlay, claims the page's
 * gold from the backend once shown and hands the answer to onFetchGoldSuccess / onFetchGoldFail.
 */
public abstract class BaseYDDialogFragment extends DialogFragment {
    /**
     * Sent as the "page" value of the gold request, which the first onStart fires, so set it
     * before then.
     */
    protected String pageTitle;
    protected String pageName;
    protected String goldMsg;
    protected String tag = "BaseYDDialogFragment";
    protected View rootView;
    protected ImageView closeImageView;
    protected boolean isShowing;
    private ProgressBar loadingView;
    private Runnable dismissCallback;
    /**
     * Set before the request goes out and kept for the fragment's life, so a dialog started again
     * after onStop never claims twice.
     */
    private boolean goldRequested;

    protected abstract void initView(View view);

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        // Inflated with attachToRoot false and then added, so the layout keeps its own params
        // inside the frame.
        rootView = inflater.inflate(getLayoutId(), frame, false);
        frame.addView(rootView);
        loadingView = new ProgressBar(inflater.getContext());
        // Added after rootView, so it draws on top of the layout.
        frame.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frame;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView gets the subclass layout, not the frame that onCreateView returned.
        initView(rootView);
    }

    @Override
    public void onStart() {
        super.onStart();
        // isShowing becomes true on every start and is only cleared in dismissFragment.
        isShowing = true;
        if (!goldRequested) {
            goldRequested = true;
            fetchGold();
        }
    }

    private void fetchGold() {
        RequestHelper.post("api/lottery/gold", Collections.singletonMap("page", pageTitle), GoldBean.class,
                new RequestManagerFailNewKT<GoldBean>(gold -> {
                    onFetchGoldSuccess(gold, "gold");
                    return Unit.INSTANCE;
                }, e -> {
                    onFetchGoldFail(e.getErrorMsg());
                    return Unit.INSTANCE;
                }));
    }

    /**
     * Empty by default; subclasses override it to show the claimed gold.
     */
    public void onFetchGoldSuccess(GoldBean goldBean, String msg) {
    }

    public void onFetchGoldFail(String errMsg) {
        LogUtils.i(tag, "gold not claimed: " + errMsg);
    }

    protected void setLoading(boolean loading) {
        if (loadingView != null) {
            loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    public void setDismissCallback(Runnable callback) {
        dismissCallback = callback;
    }

    /** Closes the dialog, at once or after the frame in hand, and runs the dismiss callback. */
    protected void dismissFragment(boolean immediately) {
        isShowing = false;
        if (isAdded()) {
            // dismissAllowingStateLoss doesn't throw once the activity has saved its state,
            // whereas dismiss() does.
            if (immediately) {
                dismissAllowingStateLoss();
            } else {
                dismiss();
            }
        }
        // The callback runs even when the fragment was no longer added and nothing was dismissed.
        if (dismissCallback != null) {
            dismissCallback.run();
        }
    }

    protected boolean isDetachedOrFinishing() {
        // A null activity returns before isFinishing is reached.
        return !isAdded() || getActivity() == null || getActivity().isFinishing();
    }
}

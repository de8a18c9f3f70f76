/*
 * onResume and onHiddenChanged both lead to onVisible, each one checking the other state, so a
 * page in a show/hide host gets the call whichever way it comes back into view.
 */
package com.garrilix.common.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/** A plain page: onVisible() runs each time the page is resumed while shown, or shown while resumed. */
public class BaseFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment still resumes with its activity, and this check keeps onVisible from
        // running then.
        if (!isHidden()) {
            onVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            onVisible();
        }
    }

    public void onVisible() {
    }

    public void initImmersionBar() {
    }

    /** True once the page has left its activity or the activity is closing. */
    public boolean isFragmentUnavailable() {
        Activity activity = getActivity();
        // A null activity is checked first, so the later calls on it can't throw.
        return activity == null || activity.isFinishing() || activity.isDestroyed() || !isAdded() || isDetached();
    }
}

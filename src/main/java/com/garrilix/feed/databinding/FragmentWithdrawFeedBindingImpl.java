/*
 * Binds the withdraw dialog. It owns two child bindings, for the included pay-type and
 * red-animation layouts, and six click callbacks that forward to clickProxy. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass through to both children,
 * keeping the children in step with this binding. Its own pass only attaches the six listeners,
 * once, on the full-rebind bit; the handler itself is looked up at click time.
 */
package com.garrilix.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.feed.BR;
import com.garrilix.feed.R;

/** Slot 0 is the root; 1 the close button (binding tag); 2 and 3 the included layouts; 4 to 8 by id. */
public class FragmentWithdrawFeedBindingImpl extends FragmentWithdrawFeedBinding implements unnamed.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 9 is the slot count, and all the includes sit under slot 0, the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Names, slots and layouts pair up by position: withdraw_pay_type goes to slot 3 and
        // red_anim_layout to slot 2, matching the casts to tabLayout and redResult below.
        sIncludes.setIncludes(0,
            new String[] {"withdraw_pay_type", "red_anim_layout"},
            new int[] {3, 2},
            new int[] {R.layout.withdraw_pay_type, R.layout.red_anim_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_submit, 4);
        sViewsWithIds.put(R.id.recycler, 5);
        sViewsWithIds.put(R.id.tv_detail, 6);
        sViewsWithIds.put(R.id.tv_rule, 7);
        sViewsWithIds.put(R.id.tv_total_money, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // click listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final android.view.View.OnClickListener mCallback2;
    @NonNull
    private final android.view.View.OnClickListener mCallback3;
    @NonNull
    private final android.view.View.OnClickListener mCallback4;
    @NonNull
    private final android.view.View.OnClickListener mCallback5;
    @NonNull
    private final android.view.View.OnClickListener mCallback6;

    public FragmentWithdrawFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root, the close image, two included bindings and five views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentWithdrawFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.garrilix.feed.databinding.RedAnimLayoutBinding) bindings[2]
            , (com.garrilix.feed.databinding.WithdrawPayTypeBinding) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Registers each child with this binding, so the child's rebind requests go through this
        // one.
        setContainedBinding(this.redResult);
        setContainedBinding(this.tabLayout);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new unnamed.OnClickListener(this, 1);
        mCallback2 = new unnamed.OnClickListener(this, 2);
        mCallback3 = new unnamed.OnClickListener(this, 3);
        mCallback4 = new unnamed.OnClickListener(this, 4);
        mCallback5 = new unnamed.OnClickListener(this, 5);
        mCallback6 = new unnamed.OnClickListener(this, 6);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-rebind bit, the one that attaches the listeners.
                mDirtyFlags = 0x2L;
        }
        // The children are invalidated too, so a full rebind also refreshes the included layouts.
        redResult.invalidateAll();
        tabLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with work left keeps this binding pending even when its own bits are clear.
        if (redResult.hasPendingBindings()) {
            return true;
        }
        if (tabLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only clickProxy is accepted; any other id returns false.
        if (BR.clickProxy == variableId) {
            setClickProxy((com.garrilix.feed.ui.fragment.FeedWithdrawFragment.WithdrawClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickProxy(@Nullable com.garrilix.feed.ui.fragment.FeedWithdrawFragment.WithdrawClickHandler ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // Bit 0x1 gates no block. Clicks read mClickProxy when they fire, so a new value
            // applies at once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layouts follow the same lifecycle owner as the dialog.
        redResult.setLifecycleOwner(lifecycleOwner);
        tabLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed; the local field count passed to the base is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs on the first pass and after invalidateAll. The listeners are fixed objects, so
        // later passes have nothing to redo.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.tvRule.setOnClickListener(mCallback2);
            this.tvDetail.setOnClickListener(mCallback3);
            this.btnSubmit.setOnClickListener(mCallback4);
            // These views belong to the included tab layout, but their clicks are routed to this
            // binding's clickProxy.
            this.tabLayout.tab1Container.setOnClickListener(mCallback5);
            this.tabLayout.tab2Container.setOnClickListener(mCallback6);
        }
        // The children run after this binding's own work, first redResult, then tabLayout.
        executeBindingsOn(redResult);
        executeBindingsOn(tabLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // An unknown sourceId matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // Each case reads the proxy at click time; a null proxy makes the click a no-op.
                com.garrilix.feed.ui.fragment.FeedWithdrawFragment.WithdrawClickHandler clickProxy = this.mClickProxy;
                if (clickProxy != null) {
                    clickProxy.dismissDialog();
                }
                break;
            }
            case 2: {
                com.garrilix.feed.ui.fragment.FeedWithdrawFragment.WithdrawClickHandler clickProxy = this.mClickProxy;
                if (clickProxy != null) {
                    clickProxy.openWithdrawRule();
                }
                break;
            }
            case 3: {
                com.garrilix.feed.ui.fragment.FeedWithdrawFragment.WithdrawClickHandler clickProxy = this.mClickProxy;
                if (clickProxy != null) {
                    clickProxy.openWithdrawDetail();
                }
                break;
            }
            case 4: {
                com.garrilix.feed.ui.fragment.FeedWithdrawFragment.WithdrawClickHandler clickProxy = this.mClickProxy;
                if (clickProxy != null) {
                    clickProxy.clickWithdraw();
                }
                break;
            }
            case 5: {
                com.garrilix.feed.ui.fragment.FeedWithdrawFragment.WithdrawClickHandler clickProxy = this.mClickProxy;
                if (clickProxy != null) {
                    clickProxy.switchToFirstTab();
                }
                break;
            }
            case 6: {
                com.garrilix.feed.ui.fragment.FeedWithdrawFragment.WithdrawClickHandler clickProxy = this.mClickProxy;
                if (clickProxy != null) {
                    clickProxy.switchToSecondTab();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickProxy
        flag 1 (0x2L): null
    flag mapping end*/
}

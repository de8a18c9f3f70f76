/*
 * Binds the feed-home screen: the user's name and balance, the customer-service button's
 * visibility, a loading or error line, and two click targets. Setters store a variable, set its
 * dirty bit and request a pass. The three view-model LiveData fields report their changes through
 * onFieldChange, which sets bits 0x20 to 0x80. executeBindings takes a snapshot of the bits and
 * clears them under the lock, then reruns only the blocks whose mask overlaps the snapshot,
 * re-registering each LiveData before reading it. Clicks go through two numbered callbacks into
 * _internalCallbackOnClick, which reads mClick at click time.
 */
package com.garrilix.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.garrilix.feed.BR;
import com.garrilix.feed.R;

/** Slot 0 is the root; slots 1 to 5 are found by binding tags and 6 to 10 by id. */
public class FragmentFeedHomeBindingImpl extends FragmentFeedHomeBinding implements unnamed.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_kefu, 6);
        sViewsWithIds.put(R.id.fl_ad_container, 7);
        sViewsWithIds.put(R.id.fl_translucent, 8);
        sViewsWithIds.put(R.id.gp_main, 9);
        sViewsWithIds.put(R.id.rv_red_paper, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // click listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final android.view.View.OnClickListener mCallback2;

    public FragmentFeedHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root, five tagged text views and five views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentFeedHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields reserve LiveData slots 0 to 2, which updateLiveDataRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slots 1 to 5 are the text views, used in executeBindings as follows: 1 is the name, 2
        // the balance, 3 and 4 the click targets, 5 the loading or error line.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new unnamed.OnClickListener(this, 1);
        mCallback2 = new unnamed.OnClickListener(this, 2);
        // Must run after the callbacks exist, because the first pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 is set, but every block in executeBindings tests that bit, so a
                // full rebind follows.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id is routed to its typed setter. An unknown id stores nothing and returns false.
        if (BR.click == variableId) {
            setClick((com.garrilix.feed.ui.fragment.FeedHomeFragment.ClickHandler) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((com.garrilix.feed.ui.fragment.FeedHomeFragment) variable);
        }
        else if (BR.result == variableId) {
            setResult((com.garrilix.common.network.ApiResource<com.garrilix.common.bean.DDHLMainModel.Result>) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.garrilix.feed.viewmodel.FeedHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.garrilix.feed.ui.fragment.FeedHomeFragment.ClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 gates no block. Clicks read mClick when they fire, so a new handler takes
            // effect without a pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setFragment(@Nullable com.garrilix.feed.ui.fragment.FeedHomeFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public void setResult(@Nullable com.garrilix.common.network.ApiResource<com.garrilix.common.bean.DDHLMainModel.Result> Result) {
        this.mResult = Result;
        synchronized(this) {
            // Bit 0x4 reruns only the loading-line block, whose mask is 0x14.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.result);
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable com.garrilix.feed.viewmodel.FeedHomeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 reruns the three LiveData blocks (masks 0x38, 0x58 and 0x98), so each
            // registers the new view model's LiveData in place of the old one.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Fields 0 to 2 are the view model's name, money and has-kefu LiveData.
        if (localFieldId < 0 || localFieldId > 2 || fieldId != BR._all) {
            return false;
        }
        // Field n maps to bit 0x20 << n: field 0 gives 0x20, field 1 gives 0x40 and field 2 gives
        // 0x80, which match the masks in executeBindings. Only whole-object notices (BR._all) get
        // this far.
        synchronized(this) {
            mDirtyFlags |= 0x20L << localFieldId;
        }
        // Returning true tells the base class that a rebind is needed.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under one lock. A change that arrives during the
            // pass therefore sets fresh bits and gets its own pass, instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so the whole pass uses the same view model and
        // result even if a setter runs meanwhile.
        com.garrilix.feed.viewmodel.FeedHomeViewModel vm = mVm;
        com.garrilix.common.network.ApiResource<com.garrilix.common.bean.DDHLMainModel.Result> result = mResult;
        // 0x38 combines vm (0x8), the full-rebind bit (0x10) and the name LiveData (0x20); any one
        // of them reruns this block.
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.String> vmUserNameData = vm != null ? vm.getUserNameData() : null;
            // Registering slot 0 moves the observer onto the current LiveData, or drops it when vm
            // is null, so later name changes reach onFieldChange.
            updateLiveDataRegistration(0, vmUserNameData);
            // A null vm, or a null LiveData, sets null text.
            TextViewBindingAdapter.setText(this.mboundView1, vmUserNameData != null ? vmUserNameData.getValue() : null);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.String> vmUserMoneyData = vm != null ? vm.getUserMoneyData() : null;
            updateLiveDataRegistration(1, vmUserMoneyData);
            TextViewBindingAdapter.setText(this.mboundView2, vmUserMoneyData != null ? vmUserMoneyData.getValue() : null);
        }
        if ((dirtyFlags & 0x98L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmHasKefuData = vm != null ? vm.getHasKefuData() : null;
            updateLiveDataRegistration(2, vmHasKefuData);
            // safeUnbox turns null into false, so the button is GONE when there is no vm, no
            // LiveData or no value yet.
            boolean hasKefu = safeUnbox(vmHasKefuData != null ? vmHasKefuData.getValue() : null);
            this.btnKefu.setVisibility(hasKefu ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // The loading or error line shows only while no data has ever arrived.
        if ((dirtyFlags & 0x14L) != 0) {
            // Worked cases: a null result gives noData true and a null status, so the line shows
            // the loading text. An ERROR result without data shows the error text. Any result with
            // data hides the line, whatever its status.
            boolean noData = result == null || result.getData() == null;
            com.garrilix.common.network.Status status = result != null ? result.getStatus() : null;
            this.mboundView5.setVisibility(noData && status != com.garrilix.common.network.Status.SUCCESS ? android.view.View.VISIBLE : android.view.View.GONE);
            TextViewBindingAdapter.setText(this.mboundView5, status == com.garrilix.common.network.Status.ERROR ? "请检查你的网络" : "加载中");
        }
        // Listeners are attached only on a full rebind. They never need replacing, because they
        // read mClick when clicked.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView3.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the number given to unnamed.OnClickListener in the constructor; any other
        // number does nothing.
        switch(sourceId) {
            case 1: {
                // Read at click time; a null handler makes the click a no-op.
                com.garrilix.feed.ui.fragment.FeedHomeFragment.ClickHandler click = this.mClick;
                if (click != null) {
                    click.onKefuClick();
                }
                break;
            }
            case 2: {
                com.garrilix.feed.ui.fragment.FeedHomeFragment.ClickHandler click = this.mClick;
                if (click != null) {
                    click.onRedPaperOpenClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): fragment
        flag 2 (0x4L): result
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
        flag 5 (0x20L): vm.userNameData
        flag 6 (0x40L): vm.userMoneyData
        flag 7 (0x80L): vm.hasKefuData
    flag mapping end*/
}

/*
 * Binds the gold-coin layout to a RedPaperViewModel and a ClickHandler. Setters and LiveData
 * changes set bits in mDirtyFlags and request a rebind, and executeBindings takes and clears those
 * bits and refreshes only the views whose masks match. Four LiveData values drive two texts and
 * the selected and enabled state of the WeChat and Alipay views. Three fixed listeners forward
 * clicks by id to the current ClickHandler.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brivalio.v.show.BindingIds;
import com.brivalio.v.show.R;

/** Slot 0 is the root; slots 1 to 5 are found by binding tags and 6 by id. */
public class FragmentGoldCoinBindingImpl extends FragmentGoldCoinBinding implements unnamed.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 6 must match the index that the private constructor casts into rvRedPaper.
        sViewsWithIds.put(R.id.rv_red_paper, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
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
    @NonNull
    private final android.view.View.OnClickListener mCallback3;

    public FragmentGoldCoinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, the five tagged views and the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentGoldCoinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local observable slots, one for each LiveData registered in executeBindings with
        // ids 0 to 3.
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        mCallback3 = new unnamed.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x4 appears only in the listener mask and in no view-model mask. This call
                // therefore attaches the listeners, but the texts and states stay unset until
                // setVm sets 0x2 or a LiveData changes.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids that this layout does not declare, so callers can tell the
        // variable was not taken; a value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (BindingIds.click == variableId) {
            setClick((com.brivalio.v.show.ui.fragment.GoldCoinFragment.ClickHandler) variable);
        }
        else if (BindingIds.vm == variableId) {
            setVm((com.brivalio.v.show.viewmodel.RedPaperViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.brivalio.v.show.ui.fragment.GoldCoinFragment.ClickHandler Click) {
        // mClick is read at click time, so flag 0x1 leads to no view update.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.click);
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable com.brivalio.v.show.viewmodel.RedPaperViewModel Vm) {
        // Flag 0x2 is in all four view-model masks, so setting or clearing the view model rebinds
        // every value. With null, both texts clear, the Alipay view reads as selected and the
        // WeChat view is disabled.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Fields 0 to 3 are the view model's yb count, yuan text, WeChat-chosen and WeChat-allowed LiveData.
        if (localFieldId < 0 || localFieldId > 3 || fieldId != BindingIds.all) {
            return false;
        }
        synchronized(this) {
            // For example, a change to the WeChat-chosen LiveData (field 2) sets 0x8 << 2 = 0x20,
            // which only the 0x22 mask matches.
            mDirtyFlags |= 0x8L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so bits set during the pass are kept for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brivalio.v.show.viewmodel.RedPaperViewModel vm = mVm;
        // 0xa is flags 1 and 3: a new view model or a userYbNum change.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.String> vmUserYbNum = vm != null ? vm.getUserYbNum() : null;
            updateLiveDataRegistration(0, vmUserYbNum);
            TextViewBindingAdapter.setText(this.mboundView1, vmUserYbNum != null ? vmUserYbNum.getValue() : null);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.String> vmYbToYuanText = vm != null ? vm.getYbToYuanText() : null;
            updateLiveDataRegistration(1, vmYbToYuanText);
            TextViewBindingAdapter.setText(this.mboundView2, vmYbToYuanText != null ? vmYbToYuanText.getValue() : null);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsWechatPay = vm != null ? vm.isWechatPay() : null;
            updateLiveDataRegistration(2, vmIsWechatPay);
            // The two payment views always hold opposite states: true selects view 3 and deselects
            // view 4, and a null value counts as false, which selects view 4.
            boolean wechat = safeUnbox(vmIsWechatPay != null ? vmIsWechatPay.getValue() : null);
            this.mboundView3.setSelected(wechat);
            this.mboundView4.setSelected(!wechat);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmWechatPayEnable = vm != null ? vm.getWechatPayEnable() : null;
            updateLiveDataRegistration(3, vmWechatPayEnable);
            // Only view 3 is enabled or disabled here; view 4 stays clickable whatever this value
            // is.
            this.mboundView3.setEnabled(safeUnbox(vmWechatPayEnable != null ? vmWechatPayEnable.getValue() : null));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView3.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
            this.mboundView5.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Copied to a local so the null check and the call use the same handler; with none set,
        // clicks are ignored.
        com.brivalio.v.show.ui.fragment.GoldCoinFragment.ClickHandler click = this.mClick;
        if (click == null) {
            return;
        }
        switch(sourceId) {
            case 1: {
                click.selectWechat();
                break;
            }
            case 2: {
                click.selectAlipay();
                break;
            }
            case 3: {
                click.onWithdrawClick();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
        flag 3 (0x8L): vm.userYbNum
        flag 4 (0x10L): vm.ybToYuanText
        flag 5 (0x20L): vm.isWechatPay
        flag 6 (0x40L): vm.wechatPayEnable
    flag mapping end*/
}

/*
 * Binds the red-paper layout to a RedPaperViewModel and a ClickHandler. Setters and LiveData
 * changes set bits in mDirtyFlags and request a rebind, and executeBindings takes and clears those
 * bits and refreshes only the views whose masks match. Seven LiveData values drive three texts,
 * the selected and enabled state of the WeChat and Alipay views, the withdraw text and whether
 * view 7 is shown. Four fixed listeners forward clicks by id to the current ClickHandler.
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

/** Slot 0 is the root; slots 1 to 7 are found by binding tags and 8 by id. */
public class FragmentRedPaperBindingImpl extends FragmentRedPaperBinding implements unnamed.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 8 must match the index that the private constructor casts into rvRedPaper.
        sViewsWithIds.put(R.id.rv_red_paper, 8);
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
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    // click listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final android.view.View.OnClickListener mCallback2;
    @NonNull
    private final android.view.View.OnClickListener mCallback3;
    @NonNull
    private final android.view.View.OnClickListener mCallback4;

    public FragmentRedPaperBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root, the seven tagged views and the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentRedPaperBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local observable slots, one for each LiveData registered in executeBindings with
        // ids 0 to 6.
        super(bindingComponent, root, 7
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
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
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new unnamed.OnClickListener(this, 1);
        mCallback2 = new unnamed.OnClickListener(this, 2);
        mCallback3 = new unnamed.OnClickListener(this, 3);
        mCallback4 = new unnamed.OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x4 appears only in the listener mask and in no view-model mask. This call
                // therefore attaches the listeners, but every view-model value stays unset until
                // setViewModel sets 0x2 or a LiveData changes.
                mDirtyFlags = 0x4L;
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
        // This layout's variable id is BindingIds.viewModel, not vm, so a caller passing the vm id
        // gets false back.
        boolean variableSet = true;
        if (BindingIds.click == variableId) {
            setClick((com.brivalio.v.show.ui.fragment.RedPaperFragment.ClickHandler) variable);
        }
        else if (BindingIds.viewModel == variableId) {
            setViewModel((com.brivalio.v.show.viewmodel.RedPaperViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.brivalio.v.show.ui.fragment.RedPaperFragment.ClickHandler Click) {
        // mClick is read at click time, so flag 0x1 leads to no view update.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.click);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.brivalio.v.show.viewmodel.RedPaperViewModel ViewModel) {
        // Flag 0x2 is in all seven view-model masks, so setting or clearing the view model rebinds
        // every value and re-registers every observer; with null, the texts clear, view 5 reads as
        // selected, view 4 is disabled and view 7 is hidden.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Fields 0 to 6 are the view model's LiveData in the order of the flag mapping below.
        if (localFieldId < 0 || localFieldId > 6 || fieldId != BindingIds.all) {
            return false;
        }
        synchronized(this) {
            // For example, a sjtxSwitch change (field 6) sets 0x8 << 6 = 0x200, which only the
            // 0x202 mask matches.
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
        com.brivalio.v.show.viewmodel.RedPaperViewModel viewModel = mViewModel;
        // 0xa is flags 1 and 3: a new view model or a userGoldNum change.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.String> userGoldNum = viewModel != null ? viewModel.getUserGoldNum() : null;
            updateLiveDataRegistration(0, userGoldNum);
            TextViewBindingAdapter.setText(this.mboundView1, userGoldNum != null ? userGoldNum.getValue() : null);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.String> goldToYuan = viewModel != null ? viewModel.getGoldToYuan() : null;
            updateLiveDataRegistration(1, goldToYuan);
            String yuan = goldToYuan != null ? goldToYuan.getValue() : null;
            // The 元 suffix is added only when a value exists, so a null value leaves the text null
            // and does not show the suffix alone; for example "1.5" shows as "1.5元".
            TextViewBindingAdapter.setText(this.mboundView2, yuan != null ? yuan + "元" : null);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.String> withdrawNumText = viewModel != null ? viewModel.getWithdrawNumText() : null;
            updateLiveDataRegistration(2, withdrawNumText);
            TextViewBindingAdapter.setText(this.mboundView3, withdrawNumText != null ? withdrawNumText.getValue() : null);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> isWechatPay = viewModel != null ? viewModel.isWechatPay() : null;
            updateLiveDataRegistration(3, isWechatPay);
            // Views 4 and 5 always hold opposite states: true selects view 4, and a null value
            // counts as false, which selects view 5.
            boolean wechat = safeUnbox(isWechatPay != null ? isWechatPay.getValue() : null);
            this.mboundView4.setSelected(wechat);
            this.mboundView5.setSelected(!wechat);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> wechatPayEnable = viewModel != null ? viewModel.getWechatPayEnable() : null;
            updateLiveDataRegistration(4, wechatPayEnable);
            // Only view 4 is enabled or disabled here; view 5 stays clickable whatever this value
            // is.
            this.mboundView4.setEnabled(safeUnbox(wechatPayEnable != null ? wechatPayEnable.getValue() : null));
        }
        if ((dirtyFlags & 0x102L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.String> withdrawText = viewModel != null ? viewModel.getWithdrawText() : null;
            updateLiveDataRegistration(5, withdrawText);
            TextViewBindingAdapter.setText(this.mboundView6, withdrawText != null ? withdrawText.getValue() : null);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> sjtxSwitch = viewModel != null ? viewModel.getSjtxSwitch() : null;
            updateLiveDataRegistration(6, sjtxSwitch);
            // A null or missing value counts as false and sets view 7 to GONE, so it takes no
            // layout space; when it is shown, its click goes to onShowAd.
            boolean showAd = safeUnbox(sjtxSwitch != null ? sjtxSwitch.getValue() : null);
            this.mboundView7.setVisibility(showAd ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // Only a full invalidation sets 0x4, so the four listeners are attached once and not again
        // on every data change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView4.setOnClickListener(mCallback1);
            this.mboundView5.setOnClickListener(mCallback2);
            this.mboundView6.setOnClickListener(mCallback3);
            this.mboundView7.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Copied to a local so the null check and the call use the same handler; with none set,
        // clicks are ignored, and a sourceId with no matching case does nothing.
        com.brivalio.v.show.ui.fragment.RedPaperFragment.ClickHandler click = this.mClick;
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
            case 4: {
                click.onShowAd();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.userGoldNum
        flag 4 (0x10L): viewModel.goldToYuan
        flag 5 (0x20L): viewModel.withdrawNumText
        flag 6 (0x40L): viewModel.isWechatPay
        flag 7 (0x80L): viewModel.wechatPayEnable
        flag 8 (0x100L): viewModel.withdrawText
        flag 9 (0x200L): viewModel.sjtxSwitch
    flag mapping end*/
}

/*
 * Each setter sets its own dirty bit and requests a rebind. executeBindings then updates only what
 * depends on the set bits, and the first-pass bit 0x8 runs every part once and attaches the
 * listeners. Three click stubs with source ids 1 to 3 lead to _internalCallbackOnClick, which
 * calls the handler current at tap time.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.BindingIds;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.dialog.UserSignInBalanceDialog;

import unnamed.OnClickListener;

/**
 * Slot 0 is the root, slots 1 (title, by type) and 2 (balance line, by showBalance) are tagged,
 * slots 3 to 10 are found by id. The action, the rule link and both closes reach clickHandler.
 */
public class DialogUserSignInBalanceBindingImpl extends DialogUserSignInBalanceBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 are missing from this table because mapBindings finds those views by their
        // binding tags, not by id.
        sViewsWithIds.put(R.id.iv_action, 3);
        sViewsWithIds.put(R.id.iv_bg, 4);
        sViewsWithIds.put(R.id.iv_close_one, 5);
        sViewsWithIds.put(R.id.iv_close_two, 6);
        sViewsWithIds.put(R.id.tv_confirm, 7);
        sViewsWithIds.put(R.id.tv_count_down_num, 8);
        sViewsWithIds.put(R.id.tv_go_rule, 9);
        sViewsWithIds.put(R.id.tv_price, 10);
    }
    // views
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;

    public DialogUserSignInBalanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root, the two tagged text views and the eight id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogUserSignInBalanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        ((View) bindings[0]).setTag(null);
        // The tagged views' tags are cleared after mapping, so no binding marker remains on them.
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Both close views get stub 3, so either one leads to onCloseClick.
        mCallback3 = new OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both expression masks, so the first pass sets the title and the
                // balance line even when neither variable was set.
                mDirtyFlags = 0x8L;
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
        if (BindingIds.clickHandler == variableId) {
            setClickHandler((UserSignInBalanceDialog.ClickHandler) variable);
        }
        else if (BindingIds.showBalance == variableId) {
            // A value of another type throws ClassCastException here, e.g. a String passed for
            // showBalance.
            setShowBalance((Boolean) variable);
        }
        else if (BindingIds.type == variableId) {
            setType((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable UserSignInBalanceDialog.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.clickHandler);
        super.requestRebind();
    }

    @Override
    public void setShowBalance(@Nullable Boolean ShowBalance) {
        this.mShowBalance = ShowBalance;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.showBalance);
        super.requestRebind();
    }

    @Override
    public void setType(@Nullable Integer Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.type);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0xa is 0x2 or 0x8, so the line is refreshed when showBalance changes or on the first
        // pass; safeUnbox turns null into false, leaving the line GONE until showBalance is true.
        if ((dirtyFlags & 0xaL) != 0) {
            // showBalance ? View.VISIBLE : View.GONE
            this.mboundView2.setVisibility(safeUnbox(mShowBalance) ? View.VISIBLE : View.GONE);
        }
        // 0xc is 0x4 or 0x8. Type 2 gives the withdrawal-success title, 3 the
        // already-withdrawn-today title, and null, 0 or 1 the sign-in reward title.
        if ((dirtyFlags & 0xcL) != 0) {
            // type == 2 ? "提现成功" : type == 3 ? "今日已提现" : "今日签到奖励"
            int type = safeUnbox(mType);
            this.mboundView1.setText(type == 2 ? "提现成功" : type == 3 ? "今日已提现" : "今日签到奖励");
        }
        // Listeners are attached only on the first pass or after invalidateAll; a new clickHandler
        // needs none, because the stubs read mClickHandler when tapped.
        if ((dirtyFlags & 0x8L) != 0) {
            this.ivAction.setOnClickListener(mCallback1);
            this.tvGoRule.setOnClickListener(mCallback2);
            this.ivCloseOne.setOnClickListener(mCallback3);
            this.ivCloseTwo.setOnClickListener(mCallback3);
        }
    }
    // Listener Stub Implementations
    // callback functions
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // While no handler is set, taps on all four views are ignored.
        UserSignInBalanceDialog.ClickHandler clickHandler = mClickHandler;
        if (clickHandler == null) {
            return;
        }
        // Source 1 is the action frame, 2 the rule link, and 3 either close view; any other id
        // does nothing.
        switch(sourceId) {
            case 1: {
                clickHandler.onConfirmClick();
                break;
            }
            case 2: {
                clickHandler.onRuleClick();
                break;
            }
            case 3: {
                clickHandler.onCloseClick();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): showBalance
        flag 2 (0x4L): type
        flag 3 (0x8L): null
    flag mapping end*/
}

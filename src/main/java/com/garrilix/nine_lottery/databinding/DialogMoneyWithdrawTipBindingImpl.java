/*
 * Binds three variables to the tip dialog's layout. The handler drives the continue button's
 * click, and the two counts fill the two texts through formatted string resources. Each setter
 * stores its value, sets its dirty bit and requests a rebind. executeBindings later takes and
 * clears the bits and updates only the texts whose own bit or the invalidate bit is set.
 */
package com.garrilix.nine_lottery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.nine_lottery.BindingIds;
import com.garrilix.nine_lottery.R;

/** Slot 0 is the root; slots 1 and 2 are the two texts and 3 the continue button, found by binding tags. */
public class DialogMoneyWithdrawTipBindingImpl extends DialogMoneyWithdrawTipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view has an id entry; every slot comes from the binding tags on the views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public DialogMoneyWithdrawTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The four slots are the root, the two texts and the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogMoneyWithdrawTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[3]).setOnClickListener(v -> {
            // mHandler is read on every click, so a handler set after construction still applies
            // and a null one makes the click do nothing.
            if (mHandler != null) mHandler.onClick();
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 3 is set, and both text masks include it, so both texts refresh; this
                // also replaces the field's all-ones start value when the constructor runs.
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
        if (BindingIds.handler == variableId) {
            // The ids come from BindingIds; a value of the wrong type throws ClassCastException in
            // the cast.
            setHandler((com.garrilix.nine_lottery.ui.dialog.MoneyWithdrawTipDialog.ContinueHandler) variable);
        }
        else if (BindingIds.firstValue == variableId) {
            setFirstValue((java.lang.Integer) variable);
        }
        else if (BindingIds.secondValue == variableId) {
            setSecondValue((java.lang.Integer) variable);
        }
        else {
            // false tells the caller this binding has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.garrilix.nine_lottery.ui.dialog.MoneyWithdrawTipDialog.ContinueHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // No text depends on flag 0, so a change of handler alone updates no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.handler);
        super.requestRebind();
    }

    @Override
    public void setFirstValue(@Nullable java.lang.Integer FirstValue) {
        this.mFirstValue = FirstValue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.firstValue);
        super.requestRebind();
    }

    @Override
    public void setSecondValue(@Nullable java.lang.Integer SecondValue) {
        this.mSecondValue = SecondValue;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.secondValue);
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
            // The flags are read and cleared under the lock, so a setter running meanwhile marks
            // its bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer firstValue = mFirstValue;
        java.lang.Integer secondValue = mSecondValue;
        // 0xa is firstValue (0x2) plus invalidate (0x8); setFirstValue(3) leaves 0x2, which passes
        // this test and fails 0xc, so only the first text changes.
        if ((dirtyFlags & 0xaL) != 0) {
            // safeUnbox turns null into 0, so an unset count shows as 0.
            this.mboundView1.setText(this.mboundView1.getResources().getString(R.string.money_withdraw_tip_videos, safeUnbox(firstValue)));
        }
        // 0xc is secondValue (0x4) plus invalidate (0x8).
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView2.setText(this.mboundView2.getResources().getString(R.string.money_withdraw_tip_chances, safeUnbox(secondValue)));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): firstValue
        flag 2 (0x4L): secondValue
        flag 3 (0x8L): null
    flag mapping end*/
}

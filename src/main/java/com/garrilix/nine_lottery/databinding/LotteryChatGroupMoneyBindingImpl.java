/*
 * Implements the money binding with a bitmask of dirty flags. Each setter stores its value, sets
 * its bit, notifies observers and requests a rebind. executeBindings later reads and clears the
 * mask and updates only the views whose bits are set. Bit 0x1 is the money text, 0x2 the click
 * listener and 0x4 a full refresh; the text branch tests mask 0x5 and the listener branch tests
 * 0x6, so the full-refresh bit drives both.
 */
package com.garrilix.nine_lottery.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garrilix.nine_lottery.BindingIds;
import com.garrilix.nine_lottery.R;

public class LotteryChatGroupMoneyBindingImpl extends LotteryChatGroupMoneyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the barrier is located by id, into slot 3; slots 0 to 2 come from the layout's
        // binding tags, which the constructor clears after mapping.
        sViewsWithIds.put(R.id.barrier_one, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LotteryChatGroupMoneyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root layout, the top money text, the action view and the barrier.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LotteryChatGroupMoneyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[1]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topMoneyText.setTag(null);
        this.actionView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes both views even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough because 0x4 passes both the 0x5 and 0x6
                // tests; this also replaces the field's all-ones starting value.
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
        boolean variableSet = true;
        // BindingIds.moneyText feeds the money text and BindingIds.clickListener the click
        // listener. Any other id returns false and changes nothing.
        if (BindingIds.moneyText == variableId) {
            setMoneyText((String) variable);
        }
        else if (BindingIds.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.clickListener);
        super.requestRebind();
    }
    @Override
    public void setMoneyText(@Nullable String MoneyText) {
        this.mMoneyText = MoneyText;
        synchronized(this) {
            // Example: from a clean mask this leaves 0x1, which passes 0x5 but not 0x6, so the
            // next pass redraws the text and leaves the listener alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.moneyText);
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
            // The mask is read and cleared under the same lock the setters use. A setter that runs
            // during this pass sets a new bit and schedules another pass, so its change is not
            // lost.
            mDirtyFlags = 0;
        }
        Spanned topMoneySpanned = null;
        java.lang.String moneyText = mMoneyText;
        android.view.View.OnClickListener clickListener = mClickListener;

        // The money value is inserted into the chat_group_top_money string resource, and the
        // result is parsed as HTML in compact mode, so any markup in the formatted string becomes
        // styled text.
        if ((dirtyFlags & 0x5L) != 0) {
                // read Html.fromHtml(topMoneyText.getResources().getString(R.string.chat_group_top_money, moneyText), Html.FROM_HTML_MODE_COMPACT)
                topMoneySpanned = Html.fromHtml(this.topMoneyText.getResources().getString(R.string.chat_group_top_money, moneyText), Html.FROM_HTML_MODE_COMPACT);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.topMoneyText, topMoneySpanned);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null listener detaches any earlier one.
            this.actionView.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): moneyText
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}

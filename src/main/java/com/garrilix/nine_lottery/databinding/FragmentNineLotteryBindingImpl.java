/*
 * Binds the draw fragment through six slots: the root ConstraintLayout from its layout tag and
 * five views by id. It keeps no separate mboundView0, since the root is already the base's clRoot
 * field. No view is tied to data, so invalidation and executeBindings only set and clear one dirty
 * bit.
 */
package com.garrilix.nine_lottery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.nine_lottery.R;

/** Slot 0 is the root (clRoot), found by its layout tag; slots 1 to 5 are found by id. */
public class FragmentNineLotteryBindingImpl extends FragmentNineLotteryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 5 in the order the constructor casts them: close_iv to ImageView
        // at 1, count_down_tv to TextView at 2, grid_view to GridView at 3, start_iv to ImageView
        // at 4 and tips_view to View at 5.
        sViewsWithIds.put(R.id.close_iv, 1);
        sViewsWithIds.put(R.id.count_down_tv, 2);
        sViewsWithIds.put(R.id.grid_view, 3);
        sViewsWithIds.put(R.id.start_iv, 4);
        sViewsWithIds.put(R.id.tips_view, 5);
    }
    // views

    public FragmentNineLotteryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentNineLotteryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.GridView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[5]
            );
        // clRoot is slot 0, so this clears the root's own layout tag.
        this.clRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the red-arrived dialog through seven slots. The root, title, money and withdraw views come
 * from binding tags; the ad container, container and Lottie view come by id. Each setter stores
 * its value, ORs one dirty bit, notifies the property and requests a rebind. executeBindings
 * snapshots and clears the bits under the lock, then redraws only the texts whose bit, or the
 * full-refresh bit 0x8, is set.
 */
package com.garrilix.nine_lottery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.garrilix.nine_lottery.BindingIds;
import com.garrilix.nine_lottery.R;

/** Slot 0 is the root; slots 1, 2 (title, money) and 6 (withdraw button) are found by binding tags, 3 to 5 by id. */
public class LotteryChatGroupDialogRedArrivedBindingImpl extends LotteryChatGroupDialogRedArrivedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-found views take slots 3 to 5, leaving 1, 2 and 6 for tag-found views; the
        // constructor casts 3 to FrameLayout, 4 to LinearLayout and 5 to LottieAnimationView.
        sViewsWithIds.put(R.id.ad_container, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.lottie, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public LotteryChatGroupDialogRedArrivedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots, indices 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LotteryChatGroupDialogRedArrivedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        ((View) bindings[6]).setTag(null);
        ((View) bindings[6]).setOnClickListener(v -> {
            // mClickHandler is read on each tap, so a handler set after construction still takes
            // effect.
            if (mClickHandler != null) mClickHandler.onClick();
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 has no variable of its own; both text masks include it, so a full invalidate
                // redraws both title and money.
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
        // Ids outside these three return false, so a caller can tell the variable is not in this
        // layout; a value of the wrong type throws ClassCastException at the cast.
        if (BindingIds.clickHandler == variableId) {
            setClickHandler((com.garrilix.nine_lottery.ui.dialog.LotteryChatGroupRedArrivedDialog.ClickHandler) variable);
        }
        else if (BindingIds.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BindingIds.money == variableId) {
            setMoney((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable com.garrilix.nine_lottery.ui.dialog.LotteryChatGroupRedArrivedDialog.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x1 is set, but no mask in executeBindings tests it, so a new handler redraws
            // nothing.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.clickHandler);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Example: flags 0x2 give 0x2 & 0xa = 0x2, so the title is redrawn, while 0x2 & 0xc =
            // 0 leaves money alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.title);
        super.requestRebind();
    }

    @Override
    public void setMoney(@Nullable java.lang.String Money) {
        this.mMoney = Money;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.money);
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
            // Copying and zeroing inside the lock means a setter that runs during the redraw sets
            // a fresh bit and gets a rebind of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0xa is title (0x2) or full refresh (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, mTitle);
        }
        // 0xc is money (0x4) or full refresh (0x8); flags of 0x1 alone skip both texts.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, mMoney);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): title
        flag 2 (0x4L): money
        flag 3 (0x8L): null
    flag mapping end*/
}

/*
 * Binds the clock-in layout to a ClockInViewModel and a ProxyClick. Each setter or LiveData change
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes those bits, clears
 * them and refreshes only the views whose masks they hit. Five LiveData values from the view model
 * feed the button text, three text views and the progress bar, and each is observed in its own
 * local field slot so that its changes come back through onFieldChange. Click listeners are
 * attached once and are sent by id through _internalCallbackOnClick to whichever ProxyClick is set
 * at the moment of the click.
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

/** Slot 0 is the root; slots 1 to 5 are found by binding tags and 6 to 10 by id. */
public class FragmentClockInBindingImpl extends FragmentClockInBinding implements unnamed.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns; these slot numbers
        // must agree with the indexes cast in the private constructor, or the casts throw
        // ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_container, 6);
        sViewsWithIds.put(R.id.btn_clock_in, 7);
        sViewsWithIds.put(R.id.refresh_layout, 8);
        sViewsWithIds.put(R.id.rv_clock_in, 9);
        sViewsWithIds.put(R.id.switch_reminder, 10);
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
    private final android.widget.ProgressBar mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // click listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final android.view.View.OnClickListener mCallback2;
    @NonNull
    private final android.view.View.OnClickListener mCallback3;

    public FragmentClockInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns an array of 11 slots, holding the root plus
        // the tagged and id-mapped views, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentClockInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local observable slots; the ids passed to
        // updateLiveDataRegistration (0 to 4) and the range accepted by onFieldChange must stay
        // below it.
        super(bindingComponent, root, 5
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.garrilix.common.widget.PullRefreshLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.Switch) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the binding tags that the layout placed on these views keeps them from being
        // matched again; setRootTag then stores this binding on the root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new unnamed.OnClickListener(this, 1);
        mCallback2 = new unnamed.OnClickListener(this, 2);
        mCallback3 = new unnamed.OnClickListener(this, 3);
        // Runs last so that every view field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 2 is set, but every view-model mask in executeBindings includes 0x4,
                // so a full invalidation refreshes all five values and also attaches the
                // listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reflects only this binding's own dirty bits; there are no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false; a value of the wrong type for click or vm throws
        // ClassCastException from the cast.
        boolean variableSet = true;
        if (BindingIds.click == variableId) {
            setClick((com.brivalio.v.show.ui.fragment.ClockInFragment.ProxyClick) variable);
        }
        else if (BindingIds.vm == variableId) {
            setVm((com.brivalio.v.show.viewmodel.ClockInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.brivalio.v.show.ui.fragment.ClockInFragment.ProxyClick Click) {
        // No block in executeBindings tests flag 0x1, because the handler is read from mClick at
        // click time; the rebind only clears the bit.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.click);
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable com.brivalio.v.show.viewmodel.ClockInViewModel Vm) {
        // Flag 0x2 is in every view-model mask, so replacing or clearing the view model re-reads
        // all five LiveData and re-registers their observers; with a null vm the texts become null
        // and the progress becomes 0.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Fields 0 to 4 are the view model's buttonText, continuousDays, successText, progressText
        // and progressValue.
        if (localFieldId < 0 || localFieldId > 4 || fieldId != BindingIds.all) {
            return false;
        }
        synchronized(this) {
            // Field n sets bit n+3. For example, a successText change (field 2) sets 0x8 << 2 =
            // 0x20, which only the 0x26 mask in executeBindings matches.
            mDirtyFlags |= 0x8L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so bits set by another thread during the
        // pass are kept for the next pass and not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brivalio.v.show.viewmodel.ClockInViewModel vm = mVm;
        // 0xe covers flags 1, 2 and 3: a new view model, a full invalidation or a buttonText
        // change.
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.String> vmButtonText = vm != null ? vm.getButtonText() : null;
            // Registering slot 0 drops any observer on the LiveData that held that slot before, so
            // values from an old view model stop triggering rebinds.
            updateLiveDataRegistration(0, vmButtonText);
            TextViewBindingAdapter.setText(this.btnClockIn, vmButtonText != null ? vmButtonText.getValue() : null);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.String> vmContinuousDays = vm != null ? vm.getContinuousDays() : null;
            updateLiveDataRegistration(1, vmContinuousDays);
            TextViewBindingAdapter.setText(this.mboundView1, vmContinuousDays != null ? vmContinuousDays.getValue() : null);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.String> vmSuccessText = vm != null ? vm.getSuccessText() : null;
            updateLiveDataRegistration(2, vmSuccessText);
            TextViewBindingAdapter.setText(this.mboundView2, vmSuccessText != null ? vmSuccessText.getValue() : null);
        }
        if ((dirtyFlags & 0x46L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.String> vmProgressText = vm != null ? vm.getProgressText() : null;
            updateLiveDataRegistration(3, vmProgressText);
            TextViewBindingAdapter.setText(this.mboundView3, vmProgressText != null ? vmProgressText.getValue() : null);
        }
        if ((dirtyFlags & 0x86L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.Integer> vmProgressValue = vm != null ? vm.getProgressValue() : null;
            updateLiveDataRegistration(4, vmProgressValue);
            // safeUnbox turns a missing or null value into 0, so the bar shows empty until the
            // view model posts a number.
            this.mboundView4.setProgress(safeUnbox(vmProgressValue != null ? vmProgressValue.getValue() : null));
        }
        // Only a full invalidation sets 0x4, so the listeners are attached once and not again on
        // every data change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnClockIn.setOnClickListener(mCallback1);
            this.mboundView5.setOnClickListener(mCallback2);
            this.switchReminder.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Read once, so the null check and the call use the same handler; with no handler the
        // click is dropped, and a sourceId with no matching case does nothing.
        com.brivalio.v.show.ui.fragment.ClockInFragment.ProxyClick click = this.mClick;
        if (click == null) {
            return;
        }
        switch(sourceId) {
            case 1: {
                click.onDakaClick();
                break;
            }
            case 2: {
                click.onTipsClick();
                break;
            }
            case 3: {
                click.onToggleClick();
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
        flag 3 (0x8L): vm.buttonText
        flag 4 (0x10L): vm.continuousDays
        flag 5 (0x20L): vm.successText
        flag 6 (0x40L): vm.progressText
        flag 7 (0x80L): vm.progressValue
    flag mapping end*/
}

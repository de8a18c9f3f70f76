/*
 * setGroupInfo stores the resource, marks the binding dirty and asks for a rebind; executeBindings
 * then clears the flag and sets the root, the progress bar and the error text from the resource's
 * status and data. The retry tap reads mUserInfo only when it happens.
 */
package com.garrilix.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.common.R;
import com.garrilix.common.network.ApiResource;
import com.garrilix.common.network.Status;
import com.garrilix.common.network.WechatLoginCallback;

/** Shown while the resource loads or failed with nothing to show; a tap on the error retries. */
public class LayoutDefaultPageBindingImpl extends LayoutDefaultPageBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These are slots 1 and 2 of the array that mapBindings fills; the constructor casts them
        // to ProgressBar and TextView, so the layout's views must be of those types.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress, 1);
        sViewsWithIds.put(R.id.tv_error, 2);
    }

    public LayoutDefaultPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private LayoutDefaultPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ProgressBar) bindings[1], (android.widget.TextView) bindings[2]);
        root.setTag(null);
        setRootTag(root);
        tvError.setOnClickListener(v -> {
            if (mUserInfo != null) mUserInfo.onLoginSuccess();
        });
        // Ensures a first pass even before setGroupInfo; with no resource that pass hides the
        // root.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false means no variable can be set by id; only the typed setters reach this
        // binding.
        return false;
    }

    @Override
    public void setUserInfo(@Nullable WechatLoginCallback UserInfo) {
        this.mUserInfo = UserInfo;
    }

    @Override
    public void setGroupInfo(@Nullable ApiResource GroupInfo) {
        this.mGroupInfo = GroupInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared before mGroupInfo is read, so a setGroupInfo during this pass
            // marks the binding dirty again and gets its own pass.
            mDirtyFlags = 0;
        }
        ApiResource resource = mGroupInfo;
        Status status = resource == null ? null : resource.getStatus();
        boolean error = status == Status.ERROR && resource.getData() == null;
        // LOADING shows the root and the progress bar; ERROR with null data shows the root and the
        // error text; ERROR with data, SUCCESS or no resource hides the whole page.
        getRoot().setVisibility(status == Status.LOADING || error ? View.VISIBLE : View.GONE);
        progress.setVisibility(status == Status.LOADING ? View.VISIBLE : View.GONE);
        tvError.setVisibility(error ? View.VISIBLE : View.GONE);
        if (error) tvError.setText(resource.getMessage() + "\n" + resource.getHint());
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Resolves one layout, dialog_withdraw_red_result, for data binding. getDataBinder turns a layout
 * id and an inflated root into its binding after checking the root's tag, getLayoutId maps a tag
 * back to the layout id, and convertBrIdToString names variable ids. Unknown layouts get null or
 * 0.
 */
package com.garrilix.common_ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Maps this module's layout resources to their binding classes. */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_DIALOGWITHDRAWREDRESULT = 1;
    /**
     * Maps the resource id to the switch's local constant; SparseIntArray.get returns 0 for ids
     * never put, which the > 0 test treats as unknown.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_withdraw_red_result, LAYOUT_DIALOGWITHDRAWREDRESULT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // Only the exact tag string builds a binding: no tag throws RuntimeException, and any
            // other tag throws IllegalArgumentException.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_DIALOGWITHDRAWREDRESULT: {
                    if("layout/dialog_withdraw_red_result_0".equals(tag)) {
                        return new com.garrilix.common_ui.databinding.DialogWithdrawRedResultBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_withdraw_red_result is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // No layout here binds from several root views, so this returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 has a name; any other id gives null.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Returns an empty list, so no further mappers are collected through this one.
        return new ArrayList<DataBinderMapper>(0);
    }

    /**
     * The holder classes fill their tables on first use, since Java runs a class's static block
     * only when the class is first accessed.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

        static {
            sKeys.put("layout/dialog_withdraw_red_result_0", R.layout.dialog_withdraw_red_result);
        }
    }
}

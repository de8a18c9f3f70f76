/*
 * Resolves this module's four dialog layouts to their binding classes in two steps. A layout
 * resource id is first turned into a small internal index. The root view's tag is then checked
 * against that layout's expected tag before the matching BindingImpl is built. getLayoutId goes
 * the other way, from a tag string to a resource id, and convertBrIdToString names binding
 * variable ids. No dependent mappers are declared, and _all is the only variable id.
 */
package com.common.withdraw;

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
    /**
     * Indexes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can mean the
     * layout is not one of this module's.
     */
    private static final int LAYOUT_DIALOGWITHDRAWBINDPAY = 1;
    private static final int LAYOUT_DIALOGWITHDRAWSELECTPAYTYPECOMMON = 2;
    private static final int LAYOUT_DIALOGWITHDRAWSUCCESSNEW = 3;
    private static final int LAYOUT_DIALOGWITHDRAWTIP = 4;
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_withdraw_bind_pay, LAYOUT_DIALOGWITHDRAWBINDPAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_withdraw_select_pay_type_common, LAYOUT_DIALOGWITHDRAWSELECTPAYTYPECOMMON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_withdraw_success_new, LAYOUT_DIALOGWITHDRAWSUCCESSNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_withdraw_tip, LAYOUT_DIALOGWITHDRAWTIP);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // Example: a layout id from another module is absent, so get yields 0 and the method falls
        // through to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                // A view with no tag cannot be matched to its layout, so this is raised as an
                // error rather than treated as a miss.
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_DIALOGWITHDRAWBINDPAY: {
                    // Only this exact tag is accepted; any other tag throws, so a view from a
                    // different layout is never cast into this binding.
                    if("layout/dialog_withdraw_bind_pay_0".equals(tag)) {
                        return new com.common.withdraw.databinding.DialogWithdrawBindPayBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_withdraw_bind_pay is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGWITHDRAWSELECTPAYTYPECOMMON: {
                    if("layout/dialog_withdraw_select_pay_type_common_0".equals(tag)) {
                        return new com.common.withdraw.databinding.DialogWithdrawSelectPayTypeCommonBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_withdraw_select_pay_type_common is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGWITHDRAWSUCCESSNEW: {
                    if("layout/dialog_withdraw_success_new_0".equals(tag)) {
                        return new com.common.withdraw.databinding.DialogWithdrawSuccessNewBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_withdraw_success_new is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGWITHDRAWTIP: {
                    if("layout/dialog_withdraw_tip_0".equals(tag)) {
                        return new com.common.withdraw.databinding.DialogWithdrawTipBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_withdraw_tip is invalid. Received: " + tag);
                }
            }
        }
        // Null tells the caller that this mapper does not own the layout id.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // No layout here has several root views, so this lookup always misses.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag gives 0, the same miss value that the forward lookup uses.
        if (tag == null) {
            return 0;
        }
        Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 (_all) is known; any other id returns null from the SparseArray.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The list is empty, so this mapper never hands lookups on to another module's mapper.
        return new ArrayList<DataBinderMapper>(0);
    }

    /**
     * Nested holder classes keep each table from being built until it is first used, through
     * Java's lazy class initialization.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

        static {
            sKeys.put("layout/dialog_withdraw_bind_pay_0", R.layout.dialog_withdraw_bind_pay);
            sKeys.put("layout/dialog_withdraw_select_pay_type_common_0", R.layout.dialog_withdraw_select_pay_type_common);
            sKeys.put("layout/dialog_withdraw_success_new_0", R.layout.dialog_withdraw_success_new);
            sKeys.put("layout/dialog_withdraw_tip_0", R.layout.dialog_withdraw_tip);
        }
    }
}

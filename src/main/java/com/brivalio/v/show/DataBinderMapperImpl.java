/*
 * Registers, in a static block, each of the module's ten layouts with a constructor reference and
 * the tag string its inflated root carries. It also registers the binding-variable ids with their
 * names. getDataBinder looks up a layout id, checks the view's tag against the stored string and
 * builds the binding. getLayoutId goes the other way, from tag to id. collectDependencies hands
 * back the base-adapters mapper, so the merged mapper consults that one too.
 */
package com.brivalio.v.show;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.databinding.ActivityLoginBindingImpl;
import com.brivalio.v.show.databinding.DialogRedCouponResultBindingImpl;
import com.brivalio.v.show.databinding.DialogUserSignInBalanceBindingImpl;
import com.brivalio.v.show.databinding.FragmentClockInBindingImpl;
import com.brivalio.v.show.databinding.FragmentDrawVideoBindingImpl;
import com.brivalio.v.show.databinding.FragmentGoldCoinBindingImpl;
import com.brivalio.v.show.databinding.FragmentNewsTypeListBindingImpl;
import com.brivalio.v.show.databinding.FragmentPermissionSettingBindingImpl;
import com.brivalio.v.show.databinding.FragmentRedPaperBindingImpl;
import com.brivalio.v.show.databinding.FragmentToolMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Maps the app module's layout resources to their binding classes, one line a layout. */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Lets the table hold one constructor reference per layout, so getDataBinder needs no switch
     * over layout ids.
     */
    private interface Factory {
        ViewDataBinding create(DataBindingComponent component, View view);
    }

    /**
     * add fills BINDINGS, TAGS and LAYOUTS together, so any layout found in BINDINGS always has a
     * TAGS entry, which getDataBinder relies on when it dereferences TAGS.get.
     */
    private static final SparseArray<Factory> BINDINGS = new SparseArray<>();
    private static final SparseArray<String> TAGS = new SparseArray<>();
    private static final HashMap<String, Integer> LAYOUTS = new HashMap<>();
    private static final SparseArray<String> BR_NAMES = new SparseArray<>();

    /**
     * The tag is "layout/" + name + "_0", e.g. "layout/activity_login_0", and the same string goes
     * into TAGS and LAYOUTS; a second call with the same id keeps the later factory and tag.
     */
    private static void add(int layoutId, String name, Factory factory) {
        BINDINGS.put(layoutId, factory);
        TAGS.put(layoutId, "layout/" + name + "_0");
        LAYOUTS.put("layout/" + name + "_0", layoutId);
    }

    static {
        add(R.layout.activity_login, "activity_login", ActivityLoginBindingImpl::new);
        add(R.layout.dialog_red_coupon_result, "dialog_red_coupon_result", DialogRedCouponResultBindingImpl::new);
        add(R.layout.dialog_user_sign_in_balance, "dialog_user_sign_in_balance", DialogUserSignInBalanceBindingImpl::new);
        add(R.layout.fragment_clock_in, "fragment_clock_in", FragmentClockInBindingImpl::new);
        add(R.layout.fragment_draw_video, "fragment_draw_video", FragmentDrawVideoBindingImpl::new);
        add(R.layout.fragment_gold_coin, "fragment_gold_coin", FragmentGoldCoinBindingImpl::new);
        add(R.layout.fragment_news_type_list, "fragment_news_type_list", FragmentNewsTypeListBindingImpl::new);
        add(R.layout.fragment_permission_setting, "fragment_permission_setting", FragmentPermissionSettingBindingImpl::new);
        add(R.layout.fragment_red_paper, "fragment_red_paper", FragmentRedPaperBindingImpl::new);
        add(R.layout.fragment_tool_main, "fragment_tool_main", FragmentToolMainBindingImpl::new);

        // Names are keyed by BindingIds, so convertBrIdToString answers with the names the binding
        // classes switch on; id 0 is named "_all".
        BR_NAMES.put(BindingIds.all, "_all");
        BR_NAMES.put(BindingIds.click, "click");
        BR_NAMES.put(BindingIds.vm, "vm");
        BR_NAMES.put(BindingIds.clickHandler, "clickHandler");
        BR_NAMES.put(BindingIds.viewModel, "viewModel");
        BR_NAMES.put(BindingIds.fragment, "fragment");
        BR_NAMES.put(BindingIds.showBalance, "showBalance");
        BR_NAMES.put(BindingIds.type, "type");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // A layout of another module finds no factory here; answering null instead of throwing
        // lets the merged mapper move on to its next mapper.
        Factory factory = BINDINGS.get(layoutId);
        if (factory == null) {
            return null;
        }
        // The tag is checked before any constructor runs: inflating activity_login leaves
        // "layout/activity_login_0" on its root, and a view without a tag or with another layout's
        // tag fails here.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!TAGS.get(layoutId).equals(tag)) {
            throw new IllegalArgumentException("The tag for " + TAGS.get(layoutId) + " is invalid. Received: " + tag);
        }
        return factory.create(dataBindingComponent, view);
    }

    /**
     * Always null, so no layout of this module can be bound from several root views through this
     * mapper.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag gives 0, never a valid resource id; e.g.
        // "layout/fragment_gold_coin_0" gives R.layout.fragment_gold_coin.
        Integer layoutId = tag == null ? null : LAYOUTS.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // An id not in BindingIds gives null.
        return BR_NAMES.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Only the base-adapters mapper is listed here; the other modules' mappers are joined at
        // app level instead.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}

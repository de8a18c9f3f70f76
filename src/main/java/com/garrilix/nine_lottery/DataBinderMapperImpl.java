/*
 * Connects this module's eight data-binding layouts to their binding classes. getDataBinder turns
 * a layout resource id into a local code from 1 to 8, checks the root view's tag against the exact
 * expected "layout/…_0" string, and builds the matching binding. getLayoutId looks up the other
 * direction, from tag to resource id, and convertBrIdToString turns variable ids into names.
 * collectDependencies returns the mappers of the libraries this module uses, so their layouts and
 * variables can be resolved by those mappers.
 */
package com.garrilix.nine_lottery;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
     * "not one of this module's layouts".
     */
    private static final int LAYOUT_DIALOGMONEYWITHDRAWTIP = 1;
    private static final int LAYOUT_DIALOGNINELOTTERYRANDOMGOLDRESULT = 2;
    private static final int LAYOUT_DIALOGNINELOTTERYRESULT = 3;
    private static final int LAYOUT_FRAGMENTNINELOTTERY = 4;
    private static final int LAYOUT_ITEMNINELOTTERYGRID = 5;
    private static final int LAYOUT_LAYOUTMONEYWITHDRAW = 6;
    private static final int LAYOUT_LOTTERYCHATGROUPDIALOGREDARRIVED = 7;
    private static final int LAYOUT_LOTTERYCHATGROUPMONEY = 8;
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_money_withdraw_tip, LAYOUT_DIALOGMONEYWITHDRAWTIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_nine_lottery_random_gold_result, LAYOUT_DIALOGNINELOTTERYRANDOMGOLDRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_nine_lottery_result, LAYOUT_DIALOGNINELOTTERYRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nine_lottery, LAYOUT_FRAGMENTNINELOTTERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nine_lottery_grid, LAYOUT_ITEMNINELOTTERYGRID);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_money_withdraw, LAYOUT_LAYOUTMONEYWITHDRAW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lottery_chat_group_dialog_red_arrived, LAYOUT_LOTTERYCHATGROUPDIALOGREDARRIVED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lottery_chat_group_money, LAYOUT_LOTTERYCHATGROUPMONEY);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // For example, R.layout.fragment_nine_lottery gives 4 and selects the fragment case, while
        // a layout id from another module gives 0 and skips straight to returning null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // Once the layout id is recognised, a missing tag is an error rather than a reason to
            // return null, because the view cannot be matched to its binding.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_DIALOGMONEYWITHDRAWTIP: {
                    // The tag must match exactly. A root view carrying another layout's tag throws
                    // IllegalArgumentException, and the message includes the tag that was
                    // received.
                    if("layout/dialog_money_withdraw_tip_0".equals(tag)) {
                        return new com.garrilix.nine_lottery.databinding.DialogMoneyWithdrawTipBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_money_withdraw_tip is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGNINELOTTERYRANDOMGOLDRESULT: {
                    if("layout/dialog_nine_lottery_random_gold_result_0".equals(tag)) {
                        return new com.garrilix.nine_lottery.databinding.DialogNineLotteryRandomGoldResultBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_nine_lottery_random_gold_result is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGNINELOTTERYRESULT: {
                    if("layout/dialog_nine_lottery_result_0".equals(tag)) {
                        return new com.garrilix.nine_lottery.databinding.DialogNineLotteryResultBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_nine_lottery_result is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTNINELOTTERY: {
                    if("layout/fragment_nine_lottery_0".equals(tag)) {
                        return new com.garrilix.nine_lottery.databinding.FragmentNineLotteryBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_nine_lottery is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMNINELOTTERYGRID: {
                    if("layout/item_nine_lottery_grid_0".equals(tag)) {
                        return new com.garrilix.nine_lottery.databinding.ItemNineLotteryGridBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_nine_lottery_grid is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTMONEYWITHDRAW: {
                    if("layout/layout_money_withdraw_0".equals(tag)) {
                        return new com.garrilix.nine_lottery.databinding.LayoutMoneyWithdrawBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_money_withdraw is invalid. Received: " + tag);
                }
                case  LAYOUT_LOTTERYCHATGROUPDIALOGREDARRIVED: {
                    if("layout/lottery_chat_group_dialog_red_arrived_0".equals(tag)) {
                        return new com.garrilix.nine_lottery.databinding.LotteryChatGroupDialogRedArrivedBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for lottery_chat_group_dialog_red_arrived is invalid. Received: " + tag);
                }
                case  LAYOUT_LOTTERYCHATGROUPMONEY: {
                    if("layout/lottery_chat_group_money_0".equals(tag)) {
                        return new com.garrilix.nine_lottery.databinding.LotteryChatGroupMoneyBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for lottery_chat_group_money is invalid. Received: " + tag);
                }
            }
        }
        // Null means this mapper does not handle the layout id.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below is always
        // present.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A recognised layout still has its first root view's tag checked. No case here builds a
        // binding from several root views, so the method returns null either way.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0, the same result as a tag that is not in the table.
        if (tag == null) {
            return 0;
        }
        // For example, "layout/item_nine_lottery_grid_0" yields R.layout.item_nine_lottery_grid,
        // and any other string yields null, which becomes 0.
        Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id with no entry, such as 17.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 8 matches the eight mappers added below; their order is the order in which they
        // are returned.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.common.withdraw.DataBinderMapperImpl());
        result.add(new com.example.library_mvvm.DataBinderMapperImpl());
        result.add(new com.garrilix.base.DataBinderMapperImpl());
        result.add(new com.garrilix.common.DataBinderMapperImpl());
        result.add(new com.garrilix.common_ui.DataBinderMapperImpl());
        result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
        return result;
    }

    /**
     * Names for variable ids 0 to 15; the capacity of 16 fits exactly these entries.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(16);

        static {
            // Id 0 is "_all", the same value BindingIds uses for all.
            sKeys.put(0, "_all");
            sKeys.put(1, "callback");
            sKeys.put(2, "click");
            sKeys.put(3, "controller");
            sKeys.put(4, "errorDes");
            sKeys.put(5, "errorDescription");
            sKeys.put(6, "isTransparent");
            sKeys.put(7, "mGetMoney");
            sKeys.put(8, "mIsTransparent");
            sKeys.put(9, "mUserMoney");
            sKeys.put(10, "needVideo");
            sKeys.put(11, "rentCount");
            sKeys.put(12, "resource");
            sKeys.put(13, "userMoney");
            sKeys.put(14, "vm");
            sKeys.put(15, "withdrawOnClick");
        }
    }

    /**
     * The reverse of the tag checks in getDataBinder. Adding a layout means adding its tag here, a
     * code in INTERNAL_LAYOUT_ID_LOOKUP and a case in the switch, using the same string in each.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

        static {
            sKeys.put("layout/dialog_money_withdraw_tip_0", R.layout.dialog_money_withdraw_tip);
            sKeys.put("layout/dialog_nine_lottery_random_gold_result_0", R.layout.dialog_nine_lottery_random_gold_result);
            sKeys.put("layout/dialog_nine_lottery_result_0", R.layout.dialog_nine_lottery_result);
            sKeys.put("layout/fragment_nine_lottery_0", R.layout.fragment_nine_lottery);
            sKeys.put("layout/item_nine_lottery_grid_0", R.layout.item_nine_lottery_grid);
            sKeys.put("layout/layout_money_withdraw_0", R.layout.layout_money_withdraw);
            sKeys.put("layout/lottery_chat_group_dialog_red_arrived_0", R.layout.lottery_chat_group_dialog_red_arrived);
            sKeys.put("layout/lottery_chat_group_money_0", R.layout.lottery_chat_group_money);
        }
    }
}

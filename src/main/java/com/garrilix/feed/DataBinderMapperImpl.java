/*
 * Maps this module's layout resources to their generated binding classes for the androidx
 * data-binding runtime. A static table turns an R.layout id into a local key from 1 to 17;
 * getDataBinder switches on that key, checks the root view's tag and constructs the matching
 * binding. getLayoutId runs the reverse path, from a tag string back to the R.layout id.
 * convertBrIdToString turns a bindable id into its name, and collectDependencies lists the mappers
 * of other modules and libraries so their layouts can be resolved by those mappers instead.
 */
package com.garrilix.feed;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.feed.databinding.ActivityFeedHomeBindingImpl;
import com.garrilix.feed.databinding.ChatGroupDialogInputBindingImpl;
import com.garrilix.feed.databinding.ChatGroupDialogRedArrivedBindingImpl;
import com.garrilix.feed.databinding.ChatGroupDialogShakeHandsBindingImpl;
import com.garrilix.feed.databinding.ChatGroupInputBindingImpl;
import com.garrilix.feed.databinding.ChatGroupLeftAdViewBindingImpl;
import com.garrilix.feed.databinding.ChatGroupLeftRedEnvelopeBindingImpl;
import com.garrilix.feed.databinding.ChatGroupLeftTextViewBindingImpl;
import com.garrilix.feed.databinding.ChatGroupMoneyBindingImpl;
import com.garrilix.feed.databinding.ChatGroupResultItemBindingImpl;
import com.garrilix.feed.databinding.ChatGroupRightTextViewBindingImpl;
import com.garrilix.feed.databinding.FragmentChatGroupBindingImpl;
import com.garrilix.feed.databinding.FragmentChatGroupResultBindingImpl;
import com.garrilix.feed.databinding.FragmentFeedHomeBindingImpl;
import com.garrilix.feed.databinding.FragmentWithdrawFeedBindingImpl;
import com.garrilix.feed.databinding.RedAnimLayoutBindingImpl;
import com.garrilix.feed.databinding.WithdrawPayTypeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local switch keys, one per layout in this module. They must match the values put into
   * layoutIds below and must stay above 0, because 0 is what a SparseIntArray lookup returns for a
   * missing key.
   */
  private static final int LAYOUT_ACTIVITYFEEDHOME = 1;

  private static final int LAYOUT_CHATGROUPDIALOGINPUT = 2;

  private static final int LAYOUT_CHATGROUPDIALOGREDARRIVED = 3;

  private static final int LAYOUT_CHATGROUPDIALOGSHAKEHANDS = 4;

  private static final int LAYOUT_CHATGROUPINPUT = 5;

  private static final int LAYOUT_CHATGROUPLEFTADVIEW = 6;

  private static final int LAYOUT_CHATGROUPLEFTREDENVELOPE = 7;

  private static final int LAYOUT_CHATGROUPLEFTTEXTVIEW = 8;

  private static final int LAYOUT_CHATGROUPMONEY = 9;

  private static final int LAYOUT_CHATGROUPRESULTITEM = 10;

  private static final int LAYOUT_CHATGROUPRIGHTTEXTVIEW = 11;

  private static final int LAYOUT_FRAGMENTCHATGROUP = 12;

  private static final int LAYOUT_FRAGMENTCHATGROUPRESULT = 13;

  private static final int LAYOUT_FRAGMENTFEEDHOME = 14;

  private static final int LAYOUT_FRAGMENTWITHDRAWFEED = 15;

  private static final int LAYOUT_REDANIMLAYOUT = 16;

  private static final int LAYOUT_WITHDRAWPAYTYPE = 17;

  /**
   * Keyed by R.layout id; each value is the local key that getDataBinder switches on, sized for
   * the 17 layouts.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(17);

  static {
    // The values are written as literals, so each must stay equal to the LAYOUT_ constant of the
    // same layout, or the switch picks the wrong case or none.
    layoutIds.put(R.layout.activity_feed_home, 1);
    layoutIds.put(R.layout.chat_group_dialog_input, 2);
    layoutIds.put(R.layout.chat_group_dialog_red_arrived, 3);
    layoutIds.put(R.layout.chat_group_dialog_shake_hands, 4);
    layoutIds.put(R.layout.chat_group_input, 5);
    layoutIds.put(R.layout.chat_group_left_ad_view, 6);
    layoutIds.put(R.layout.chat_group_left_red_envelope, 7);
    layoutIds.put(R.layout.chat_group_left_text_view, 8);
    layoutIds.put(R.layout.chat_group_money, 9);
    layoutIds.put(R.layout.chat_group_result_item, 10);
    layoutIds.put(R.layout.chat_group_right_text_view, 11);
    layoutIds.put(R.layout.fragment_chat_group, 12);
    layoutIds.put(R.layout.fragment_chat_group_result, 13);
    layoutIds.put(R.layout.fragment_feed_home, 14);
    layoutIds.put(R.layout.fragment_withdraw_feed, 15);
    layoutIds.put(R.layout.red_anim_layout, 16);
    layoutIds.put(R.layout.withdraw_pay_type, 17);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 9 matches the nine mappers added below, each the generated mapper of another module
    // or library. Every call builds a new list and new mapper instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.common.withdraw.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.base.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new com.garrilix.common_ui.DataBinderMapperImpl());
    result.add(new com.garrilix.nine_lottery.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an id not in the table, so a layout from another module
    // fails the > 0 test and falls through to return null, leaving it to the dependency mappers.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // A data-binding layout tags its root view with a string such as "layout/<name>_0". A view
      // with no tag is rejected with an exception here instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: a tag equal to the expected string builds that layout's
      // binding, and any other tag throws. For example, R.layout.chat_group_money gives key 9, so
      // a view tagged "layout/chat_group_money_0" yields a ChatGroupMoneyBindingImpl. A view
      // tagged "layout/chat_group_input_0" instead throws an IllegalArgumentException naming
      // chat_group_money.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFEEDHOME: {
          // equals is called on the string literal, so a tag that is not a String simply fails the
          // comparison rather than throwing a ClassCastException.
          if ("layout/activity_feed_home_0".equals(tag)) {
            return new ActivityFeedHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feed_home is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATGROUPDIALOGINPUT: {
          if ("layout/chat_group_dialog_input_0".equals(tag)) {
            return new ChatGroupDialogInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_group_dialog_input is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATGROUPDIALOGREDARRIVED: {
          if ("layout/chat_group_dialog_red_arrived_0".equals(tag)) {
            return new ChatGroupDialogRedArrivedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_group_dialog_red_arrived is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATGROUPDIALOGSHAKEHANDS: {
          if ("layout/chat_group_dialog_shake_hands_0".equals(tag)) {
            return new ChatGroupDialogShakeHandsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_group_dialog_shake_hands is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATGROUPINPUT: {
          if ("layout/chat_group_input_0".equals(tag)) {
            return new ChatGroupInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_group_input is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATGROUPLEFTADVIEW: {
          if ("layout/chat_group_left_ad_view_0".equals(tag)) {
            return new ChatGroupLeftAdViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_group_left_ad_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATGROUPLEFTREDENVELOPE: {
          if ("layout/chat_group_left_red_envelope_0".equals(tag)) {
            return new ChatGroupLeftRedEnvelopeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_group_left_red_envelope is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATGROUPLEFTTEXTVIEW: {
          if ("layout/chat_group_left_text_view_0".equals(tag)) {
            return new ChatGroupLeftTextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_group_left_text_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATGROUPMONEY: {
          if ("layout/chat_group_money_0".equals(tag)) {
            return new ChatGroupMoneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_group_money is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATGROUPRESULTITEM: {
          if ("layout/chat_group_result_item_0".equals(tag)) {
            return new ChatGroupResultItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_group_result_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATGROUPRIGHTTEXTVIEW: {
          if ("layout/chat_group_right_text_view_0".equals(tag)) {
            return new ChatGroupRightTextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_group_right_text_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHATGROUP: {
          if ("layout/fragment_chat_group_0".equals(tag)) {
            return new FragmentChatGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_group is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHATGROUPRESULT: {
          if ("layout/fragment_chat_group_result_0".equals(tag)) {
            return new FragmentChatGroupResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_group_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDHOME: {
          if ("layout/fragment_feed_home_0".equals(tag)) {
            return new FragmentFeedHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feed_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWITHDRAWFEED: {
          if ("layout/fragment_withdraw_feed_0".equals(tag)) {
            return new FragmentWithdrawFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_withdraw_feed is invalid. Received: " + tag);
        }
        case  LAYOUT_REDANIMLAYOUT: {
          if ("layout/red_anim_layout_0".equals(tag)) {
            return new RedAnimLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for red_anim_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WITHDRAWPAYTYPE: {
          if ("layout/withdraw_pay_type_0".equals(tag)) {
            return new WithdrawPayTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for withdraw_pay_type is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts not in layoutIds; the switch covers all 17 keys, so a known layout
    // returns or throws before this line.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This overload takes the root views of a layout inflated with several roots. A null or empty
    // array returns null before any lookup, which keeps views[0] in range below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a layout of this module the first root view must still carry a tag, else this throws. No
    // case here builds a binding from several roots, so every path that does not throw returns
    // null.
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
    // Maps a root-view tag string to its R.layout id, the inverse of the tag check in
    // getDataBinder. A null tag, or one not in the table such as "layout/chat_group_money_1",
    // gives 0.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown key; unboxing that into the int return value would
    // throw a NullPointerException, so it is checked first.
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so ids from 19 upward, which BR
    // defines but this table lacks, come back as null.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holds names for bindable ids 0 to 18, indexed by id. Being a nested class, its table is built
   * only when convertBrIdToString first touches it, not when the mapper loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 19 matches the ids 0 to 18 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(19);

    static {
      // Each key must equal the BR constant of the same name; 11 is mUserMoney in both places, so
      // looking up BR.mUserMoney returns "mUserMoney".
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "click");
      sKeys.put(3, "content");
      sKeys.put(4, "controller");
      sKeys.put(5, "errorDes");
      sKeys.put(6, "errorDescription");
      sKeys.put(7, "isTransparent");
      sKeys.put(8, "item");
      sKeys.put(9, "mGetMoney");
      sKeys.put(10, "mIsTransparent");
      sKeys.put(11, "mUserMoney");
      sKeys.put(12, "needVideo");
      sKeys.put(13, "rentCount");
      sKeys.put(14, "resource");
      sKeys.put(15, "sendOnClick");
      sKeys.put(16, "userMoney");
      sKeys.put(17, "vm");
      sKeys.put(18, "withdrawOnClick");
    }
  }

  /**
   * Maps tag strings to R.layout ids, the inverse of the tags checked in getDataBinder. Like
   * InnerBrLookup, it is loaded only when getLayoutId first needs it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      // Each key must be the exact tag string tested in the matching switch case, or getLayoutId
      // and getDataBinder disagree about which layout a view belongs to.
      sKeys.put("layout/activity_feed_home_0", com.garrilix.feed.R.layout.activity_feed_home);
      sKeys.put("layout/chat_group_dialog_input_0", com.garrilix.feed.R.layout.chat_group_dialog_input);
      sKeys.put("layout/chat_group_dialog_red_arrived_0", com.garrilix.feed.R.layout.chat_group_dialog_red_arrived);
      sKeys.put("layout/chat_group_dialog_shake_hands_0", com.garrilix.feed.R.layout.chat_group_dialog_shake_hands);
      sKeys.put("layout/chat_group_input_0", com.garrilix.feed.R.layout.chat_group_input);
      sKeys.put("layout/chat_group_left_ad_view_0", com.garrilix.feed.R.layout.chat_group_left_ad_view);
      sKeys.put("layout/chat_group_left_red_envelope_0", com.garrilix.feed.R.layout.chat_group_left_red_envelope);
      sKeys.put("layout/chat_group_left_text_view_0", com.garrilix.feed.R.layout.chat_group_left_text_view);
      sKeys.put("layout/chat_group_money_0", com.garrilix.feed.R.layout.chat_group_money);
      sKeys.put("layout/chat_group_result_item_0", com.garrilix.feed.R.layout.chat_group_result_item);
      sKeys.put("layout/chat_group_right_text_view_0", com.garrilix.feed.R.layout.chat_group_right_text_view);
      sKeys.put("layout/fragment_chat_group_0", com.garrilix.feed.R.layout.fragment_chat_group);
      sKeys.put("layout/fragment_chat_group_result_0", com.garrilix.feed.R.layout.fragment_chat_group_result);
      sKeys.put("layout/fragment_feed_home_0", com.garrilix.feed.R.layout.fragment_feed_home);
      sKeys.put("layout/fragment_withdraw_feed_0", com.garrilix.feed.R.layout.fragment_withdraw_feed);
      sKeys.put("layout/red_anim_layout_0", com.garrilix.feed.R.layout.red_anim_layout);
      sKeys.put("layout/withdraw_pay_type_0", com.garrilix.feed.R.layout.withdraw_pay_type);
    }
  }
}

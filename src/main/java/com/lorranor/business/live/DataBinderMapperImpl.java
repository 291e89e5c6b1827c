/*
 * Turns a layout id plus the tag on an inflated root view into the matching binding object, and
 * converts between tag strings, layout ids and binding-property ids. A layout id first passes
 * through INTERNAL_LAYOUT_ID_LOOKUP to a dense internal id from 1 to 82. getDataBinder then picks
 * one of two helper switches by block of 50, and the chosen helper checks the view tag before
 * constructing the binding. getLayoutId and convertBrIdToString read the two nested lookup
 * classes, and collectDependencies returns the mappers of other packages. All tables are static
 * and filled once in static initializers, and the three layout tables must list the same 82
 * layouts with matching numbers and tag strings for a lookup to succeed.
 */
package com.lorranor.business.live;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorranor.business.live.databinding.ActivityLiveAddPdtBindingImpl;
import com.lorranor.business.live.databinding.ActivityLiveAnchorBindingImpl;
import com.lorranor.business.live.databinding.ActivityLiveCreateAlbumBindingImpl;
import com.lorranor.business.live.databinding.ActivityLiveCreateBindingImpl;
import com.lorranor.business.live.databinding.ActivityLiveCreateSuccessBindingImpl;
import com.lorranor.business.live.databinding.ActivityLiveCreateTitleBindingImpl;
import com.lorranor.business.live.databinding.ActivityLiveCreatorPreBindingImpl;
import com.lorranor.business.live.databinding.ActivityLiveDeleteMemberBindingImpl;
import com.lorranor.business.live.databinding.ActivityLiveDetailPdtListBindingImpl;
import com.lorranor.business.live.databinding.ActivityLiveEndBindingImpl;
import com.lorranor.business.live.databinding.ActivityLiveFeedBindingImpl;
import com.lorranor.business.live.databinding.ActivityLiveFeedPreBindingImpl;
import com.lorranor.business.live.databinding.ActivityLiveGroupManagerBindingImpl;
import com.lorranor.business.live.databinding.ActivityLiveManageBindingImpl;
import com.lorranor.business.live.databinding.ActivityLiveManageDataBindingImpl;
import com.lorranor.business.live.databinding.ActivityLiveManageEndBindingImpl;
import com.lorranor.business.live.databinding.ActivityLiveOtherListBindingImpl;
import com.lorranor.business.live.databinding.ActivityLivePicDetailBindingImpl;
import com.lorranor.business.live.databinding.ActivityLiveReplayBindingImpl;
import com.lorranor.business.live.databinding.ActivityLiveRoomBindingImpl;
import com.lorranor.business.live.databinding.ActivityLiveSearchPeopleBindingImpl;
import com.lorranor.business.live.databinding.ActivityLiveSettingOpenBindingImpl;
import com.lorranor.business.live.databinding.ActivityLiveShowChooseGroupBindingImpl;
import com.lorranor.business.live.databinding.AnchorLiveItemLiveChatMessageBindingImpl;
import com.lorranor.business.live.databinding.AnchorLiveItemLiveChatMessageCouponBindingImpl;
import com.lorranor.business.live.databinding.AnchorLiveItemLiveChatMessageLotteryBindingImpl;
import com.lorranor.business.live.databinding.AnchorLiveItemLiveChatMessageMuteBindingImpl;
import com.lorranor.business.live.databinding.AnchorLiveItemRecommendBindingImpl;
import com.lorranor.business.live.databinding.BottomSheetDialogRecommendBindingImpl;
import com.lorranor.business.live.databinding.DialogCouponPushConfirmBindingImpl;
import com.lorranor.business.live.databinding.DialogLiveAnchorLotteryBindingImpl;
import com.lorranor.business.live.databinding.DialogLiveAnchorLotteryCreateBindingImpl;
import com.lorranor.business.live.databinding.DialogLiveAnchorLotteryResultBindingImpl;
import com.lorranor.business.live.databinding.DialogLiveAnchorToolBindingImpl;
import com.lorranor.business.live.databinding.DialogLiveBeautyBindingImpl;
import com.lorranor.business.live.databinding.DialogLiveBeautyV2BindingImpl;
import com.lorranor.business.live.databinding.DialogLiveChooseTimeBindingImpl;
import com.lorranor.business.live.databinding.DialogLiveCloseBindingImpl;
import com.lorranor.business.live.databinding.DialogLiveCouponBindingImpl;
import com.lorranor.business.live.databinding.DialogLiveCouponItemBindingImpl;
import com.lorranor.business.live.databinding.DialogLiveLotteryOpenBindingImpl;
import com.lorranor.business.live.databinding.DialogLiveMirrorBindingImpl;
import com.lorranor.business.live.databinding.DialogLiveMuteManageBindingImpl;
import com.lorranor.business.live.databinding.DialogLivePlaybackSettingBindingImpl;
import com.lorranor.business.live.databinding.DialogLiveQualityBindingImpl;
import com.lorranor.business.live.databinding.DialogLiveRecommendListBindingImpl;
import com.lorranor.business.live.databinding.DialogLiveReportBindingImpl;
import com.lorranor.business.live.databinding.DialogLiveRoomProductsBindingImpl;
import com.lorranor.business.live.databinding.DialogLiveUserMuteBindingImpl;
import com.lorranor.business.live.databinding.FragmentLiveRoomBindingImpl;
import com.lorranor.business.live.databinding.ItemAdapterLiveShowSettingBindingImpl;
import com.lorranor.business.live.databinding.ItemLiveAddPdtGroupItemBindingImpl;
import com.lorranor.business.live.databinding.ItemLiveAnchorLotteryActivityBindingImpl;
import com.lorranor.business.live.databinding.ItemLiveAnchorLotteryCreateCommentBindingImpl;
import com.lorranor.business.live.databinding.ItemLiveAnchorLotteryCreateNormalBindingImpl;
import com.lorranor.business.live.databinding.ItemLiveAnchorLotteryCreateTitleBindingImpl;
import com.lorranor.business.live.databinding.ItemLiveAnchorLotteryWinnerBindingImpl;
import com.lorranor.business.live.databinding.ItemLiveChatMaterialTransBindingImpl;
import com.lorranor.business.live.databinding.ItemLiveDeleteMemberBindingImpl;
import com.lorranor.business.live.databinding.ItemLiveDetailPdtListBindingImpl;
import com.lorranor.business.live.databinding.ItemLiveFeedBindingImpl;
import com.lorranor.business.live.databinding.ItemLiveGroupMemberBindingImpl;
import com.lorranor.business.live.databinding.ItemLiveManageListBindingImpl;
import com.lorranor.business.live.databinding.ItemLiveMuteBindingImpl;
import com.lorranor.business.live.databinding.ItemLiveOtherBindingImpl;
import com.lorranor.business.live.databinding.ItemLivePicManageBindingImpl;
import com.lorranor.business.live.databinding.ItemLivePicProductBindingImpl;
import com.lorranor.business.live.databinding.ItemLiveProPicBindingImpl;
import com.lorranor.business.live.databinding.ItemLiveProductBoughtBindingImpl;
import com.lorranor.business.live.databinding.ItemLiveRoomProductsBindingImpl;
import com.lorranor.business.live.databinding.ItemLiveShowGroupItemBindingImpl;
import com.lorranor.business.live.databinding.LayoutLiveAddPdtEmptyBindingImpl;
import com.lorranor.business.live.databinding.LayoutLiveAnchorStartBindingImpl;
import com.lorranor.business.live.databinding.LayoutLiveAudienceStatusBindingImpl;
import com.lorranor.business.live.databinding.LayoutLiveBusinessContentBindingImpl;
import com.lorranor.business.live.databinding.LayoutLiveBusinessSuspendBindingImpl;
import com.lorranor.business.live.databinding.LayoutLiveCloseBindingImpl;
import com.lorranor.business.live.databinding.LayoutLiveDetailPdtListEmptyBindingImpl;
import com.lorranor.business.live.databinding.LayoutLiveFloatWindowBindingImpl;
import com.lorranor.business.live.databinding.LayoutLiveKanbanViewBindingImpl;
import com.lorranor.business.live.databinding.LayoutLivePicDetailHeadItemBindingImpl;
import com.lorranor.business.live.databinding.TabLayoutLiveTextBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides five methods of DataBinderMapper and declares no instance fields, so every instance
 * answers every call the same way from the shared static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each layout id that getDataBinder accepts to a dense internal id. The capacity of 82
   * equals the number of entries put below, so the array is sized for all of them from the start.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(82);

  static {
    // The second argument is the internal id. Numbering runs consecutively from 1 in the same
    // order as the switch cases and the tag table, so 1 is the first layout and 82 the last. 0 is
    // never assigned, because a lookup of an absent key also returns 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_add_pdt, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_anchor, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_create, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_create_album, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_create_success, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_create_title, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_creator_pre, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_delete_member, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_detail_pdt_list, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_end, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_feed, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_feed_pre, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_group_manager, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_manage, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_manage_data, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_manage_end, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_other_list, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_pic_detail, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_replay, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_room, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_search_people, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_setting_open, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_show_choose_group, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anchor_live_item_live_chat_message, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anchor_live_item_live_chat_message_coupon, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anchor_live_item_live_chat_message_lottery, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anchor_live_item_live_chat_message_mute, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anchor_live_item_recommend, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_dialog_recommend, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_coupon_push_confirm, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_anchor_lottery, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_anchor_lottery_create, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_anchor_lottery_result, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_anchor_tool, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_beauty, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_beauty_v2, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_choose_time, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_close, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_coupon, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_coupon_item, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_lottery_open, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_mirror, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_mute_manage, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_playback_setting, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_quality, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_recommend_list, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_report, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_room_products, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_user_mute, 49);
    // Internal id 50 is the last of the first block: (50 - 1) / 50 is 0, so fragment_live_room is
    // built by internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_room, 50);
    // Internal id 51 opens the second block: (51 - 1) / 50 is 1, so this id and every later one up
    // to 82 are built by internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_adapter_live_show_setting, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_add_pdt_group_item, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_anchor_lottery_activity, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_anchor_lottery_create_comment, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_anchor_lottery_create_normal, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_anchor_lottery_create_title, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_anchor_lottery_winner, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_chat_material_trans, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_delete_member, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_detail_pdt_list, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_feed, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_group_member, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_manage_list, 63);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_mute, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_other, 65);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_pic_manage, 66);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_pic_product, 67);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_pro_pic, 68);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_product_bought, 69);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_room_products, 70);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_show_group_item, 71);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_live_add_pdt_empty, 72);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_live_anchor_start, 73);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_live_audience_status, 74);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_live_business_content, 75);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_live_business_suspend, 76);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_live_close, 77);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_live_detail_pdt_list_empty, 78);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_live_float_window, 79);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_live_kanban_view, 80);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_live_pic_detail_head_item, 81);
    // A layout added after this entry would take id 83, which still falls in block 1 and needs its
    // own case in internalGetViewDataBinding1 and a tag entry in InnerLayoutIdLookup. An id of 101
    // or higher would give block 2, which getDataBinder has no case for, so it would answer null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_layout_live_text, 82);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case compares the tag with the one exact
   * string expected for its layout, then constructs that layout's binding from the component and
   * root view. A different tag throws IllegalArgumentException naming the layout and the tag
   * received. The caller has already rejected a null tag, so that case never reaches this method.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The ids handled here must agree with the block arithmetic in getDataBinder. An id outside 1
    // to 50 matches no case and falls through to the final return.
    switch(internalId) {
      // Worked case: a view tagged layout/activity_live_end_0 but passed with the
      // activity_live_add_pdt layout id arrives here with id 1, fails the comparison below and
      // throws with that tag in the message.
      case  1: {
        // The comparison calls equals on the string literal, so a tag that is not a String, or a
        // String naming another layout or suffix, simply fails to match and reaches the throw
        // instead of causing a cast error.
        if ("layout/activity_live_add_pdt_0".equals(tag)) {
          // The binding receives the DataBindingComponent and the very root view whose tag was
          // just checked. Nothing is cached here, so each call constructs a new binding object.
          return new ActivityLiveAddPdtBindingImpl(component, view);
        }
        // Throwing here, rather than returning null, stops a view from being bound with the
        // binding class of a different layout. The message carries the received tag so the
        // mismatch can be traced.
        throw new IllegalArgumentException("The tag for activity_live_add_pdt is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/activity_live_anchor_0".equals(tag)) {
          return new ActivityLiveAnchorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_anchor is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/activity_live_create_0".equals(tag)) {
          return new ActivityLiveCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_create is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/activity_live_create_album_0".equals(tag)) {
          return new ActivityLiveCreateAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_create_album is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/activity_live_create_success_0".equals(tag)) {
          return new ActivityLiveCreateSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_create_success is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/activity_live_create_title_0".equals(tag)) {
          return new ActivityLiveCreateTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_create_title is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/activity_live_creator_pre_0".equals(tag)) {
          return new ActivityLiveCreatorPreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_creator_pre is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/activity_live_delete_member_0".equals(tag)) {
          return new ActivityLiveDeleteMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_delete_member is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/activity_live_detail_pdt_list_0".equals(tag)) {
          return new ActivityLiveDetailPdtListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_detail_pdt_list is invalid. Received: " + tag);
      }
      // Worked case: for activity_live_end the lookup gives 10, and (10 - 1) / 50 is 0, so
      // getDataBinder calls this method and this case compares the tag.
      case  10: {
        if ("layout/activity_live_end_0".equals(tag)) {
          return new ActivityLiveEndBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_end is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/activity_live_feed_0".equals(tag)) {
          return new ActivityLiveFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_feed is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/activity_live_feed_pre_0".equals(tag)) {
          return new ActivityLiveFeedPreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_feed_pre is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/activity_live_group_manager_0".equals(tag)) {
          return new ActivityLiveGroupManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_group_manager is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/activity_live_manage_0".equals(tag)) {
          return new ActivityLiveManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_manage is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/activity_live_manage_data_0".equals(tag)) {
          return new ActivityLiveManageDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_manage_data is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/activity_live_manage_end_0".equals(tag)) {
          return new ActivityLiveManageEndBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_manage_end is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/activity_live_other_list_0".equals(tag)) {
          return new ActivityLiveOtherListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_other_list is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/activity_live_pic_detail_0".equals(tag)) {
          return new ActivityLivePicDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_pic_detail is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/activity_live_replay_0".equals(tag)) {
          return new ActivityLiveReplayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_replay is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/activity_live_room_0".equals(tag)) {
          return new ActivityLiveRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_room is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/activity_live_search_people_0".equals(tag)) {
          return new ActivityLiveSearchPeopleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_search_people is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/activity_live_setting_open_0".equals(tag)) {
          return new ActivityLiveSettingOpenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_setting_open is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/activity_live_show_choose_group_0".equals(tag)) {
          return new ActivityLiveShowChooseGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_show_choose_group is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/anchor_live_item_live_chat_message_0".equals(tag)) {
          return new AnchorLiveItemLiveChatMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for anchor_live_item_live_chat_message is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/anchor_live_item_live_chat_message_coupon_0".equals(tag)) {
          return new AnchorLiveItemLiveChatMessageCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for anchor_live_item_live_chat_message_coupon is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/anchor_live_item_live_chat_message_lottery_0".equals(tag)) {
          return new AnchorLiveItemLiveChatMessageLotteryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for anchor_live_item_live_chat_message_lottery is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/anchor_live_item_live_chat_message_mute_0".equals(tag)) {
          return new AnchorLiveItemLiveChatMessageMuteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for anchor_live_item_live_chat_message_mute is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/anchor_live_item_recommend_0".equals(tag)) {
          return new AnchorLiveItemRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for anchor_live_item_recommend is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/bottom_sheet_dialog_recommend_0".equals(tag)) {
          return new BottomSheetDialogRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_dialog_recommend is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/dialog_coupon_push_confirm_0".equals(tag)) {
          return new DialogCouponPushConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_coupon_push_confirm is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/dialog_live_anchor_lottery_0".equals(tag)) {
          return new DialogLiveAnchorLotteryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_anchor_lottery is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/dialog_live_anchor_lottery_create_0".equals(tag)) {
          return new DialogLiveAnchorLotteryCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_anchor_lottery_create is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/dialog_live_anchor_lottery_result_0".equals(tag)) {
          return new DialogLiveAnchorLotteryResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_anchor_lottery_result is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/dialog_live_anchor_tool_0".equals(tag)) {
          return new DialogLiveAnchorToolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_anchor_tool is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/dialog_live_beauty_0".equals(tag)) {
          return new DialogLiveBeautyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_beauty is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/dialog_live_beauty_v2_0".equals(tag)) {
          return new DialogLiveBeautyV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_beauty_v2 is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/dialog_live_choose_time_0".equals(tag)) {
          return new DialogLiveChooseTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_choose_time is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/dialog_live_close_0".equals(tag)) {
          return new DialogLiveCloseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_close is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/dialog_live_coupon_0".equals(tag)) {
          return new DialogLiveCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_coupon is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/dialog_live_coupon_item_0".equals(tag)) {
          return new DialogLiveCouponItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_coupon_item is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/dialog_live_lottery_open_0".equals(tag)) {
          return new DialogLiveLotteryOpenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_lottery_open is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/dialog_live_mirror_0".equals(tag)) {
          return new DialogLiveMirrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_mirror is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/dialog_live_mute_manage_0".equals(tag)) {
          return new DialogLiveMuteManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_mute_manage is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/dialog_live_playback_setting_0".equals(tag)) {
          return new DialogLivePlaybackSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_playback_setting is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/dialog_live_quality_0".equals(tag)) {
          return new DialogLiveQualityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_quality is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/dialog_live_recommend_list_0".equals(tag)) {
          return new DialogLiveRecommendListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_recommend_list is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/dialog_live_report_0".equals(tag)) {
          return new DialogLiveReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_report is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/dialog_live_room_products_0".equals(tag)) {
          return new DialogLiveRoomProductsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_room_products is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/dialog_live_user_mute_0".equals(tag)) {
          return new DialogLiveUserMuteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_user_mute is invalid. Received: " + tag);
      }
      // Case 50 is the upper edge of this helper. A layout renumbered above 50 must also have its
      // case moved to internalGetViewDataBinding1, or getDataBinder would route it to a switch
      // that does not handle it.
      case  50: {
        if ("layout/fragment_live_room_0".equals(tag)) {
          return new FragmentLiveRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_room is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal id with no case in this switch, which getDataBinder's block
    // arithmetic never sends here for ids from the lookup. The null goes straight back to the
    // caller.
    return null;
  }

  /**
   * Does the same work as internalGetViewDataBinding0 for internal ids 51 to 82. It uses the same
   * exact-tag check and throws the same IllegalArgumentException when a tag names another layout.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Cases here start at 51, not 1, because getDataBinder passes the internal id through
    // unchanged rather than as an offset within its block.
    switch(internalId) {
      // Case 51 is the first id routed here: item_adapter_live_show_setting maps to 51, and (51 -
      // 1) / 50 is 1.
      case  51: {
        if ("layout/item_adapter_live_show_setting_0".equals(tag)) {
          return new ItemAdapterLiveShowSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_adapter_live_show_setting is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/item_live_add_pdt_group_item_0".equals(tag)) {
          return new ItemLiveAddPdtGroupItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_add_pdt_group_item is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/item_live_anchor_lottery_activity_0".equals(tag)) {
          return new ItemLiveAnchorLotteryActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_anchor_lottery_activity is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/item_live_anchor_lottery_create_comment_0".equals(tag)) {
          return new ItemLiveAnchorLotteryCreateCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_anchor_lottery_create_comment is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/item_live_anchor_lottery_create_normal_0".equals(tag)) {
          return new ItemLiveAnchorLotteryCreateNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_anchor_lottery_create_normal is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/item_live_anchor_lottery_create_title_0".equals(tag)) {
          return new ItemLiveAnchorLotteryCreateTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_anchor_lottery_create_title is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/item_live_anchor_lottery_winner_0".equals(tag)) {
          return new ItemLiveAnchorLotteryWinnerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_anchor_lottery_winner is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/item_live_chat_material_trans_0".equals(tag)) {
          return new ItemLiveChatMaterialTransBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_chat_material_trans is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/item_live_delete_member_0".equals(tag)) {
          return new ItemLiveDeleteMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_delete_member is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/item_live_detail_pdt_list_0".equals(tag)) {
          return new ItemLiveDetailPdtListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_detail_pdt_list is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/item_live_feed_0".equals(tag)) {
          return new ItemLiveFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_feed is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/item_live_group_member_0".equals(tag)) {
          return new ItemLiveGroupMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_group_member is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/item_live_manage_list_0".equals(tag)) {
          return new ItemLiveManageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_manage_list is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/item_live_mute_0".equals(tag)) {
          return new ItemLiveMuteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_mute is invalid. Received: " + tag);
      }
      case  65: {
        if ("layout/item_live_other_0".equals(tag)) {
          return new ItemLiveOtherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_other is invalid. Received: " + tag);
      }
      case  66: {
        if ("layout/item_live_pic_manage_0".equals(tag)) {
          return new ItemLivePicManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_pic_manage is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/item_live_pic_product_0".equals(tag)) {
          return new ItemLivePicProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_pic_product is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/item_live_pro_pic_0".equals(tag)) {
          return new ItemLiveProPicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_pro_pic is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/item_live_product_bought_0".equals(tag)) {
          return new ItemLiveProductBoughtBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_product_bought is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/item_live_room_products_0".equals(tag)) {
          return new ItemLiveRoomProductsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_room_products is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/item_live_show_group_item_0".equals(tag)) {
          return new ItemLiveShowGroupItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_show_group_item is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/layout_live_add_pdt_empty_0".equals(tag)) {
          return new LayoutLiveAddPdtEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_add_pdt_empty is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/layout_live_anchor_start_0".equals(tag)) {
          return new LayoutLiveAnchorStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_anchor_start is invalid. Received: " + tag);
      }
      case  74: {
        if ("layout/layout_live_audience_status_0".equals(tag)) {
          return new LayoutLiveAudienceStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_audience_status is invalid. Received: " + tag);
      }
      case  75: {
        if ("layout/layout_live_business_content_0".equals(tag)) {
          return new LayoutLiveBusinessContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_business_content is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/layout_live_business_suspend_0".equals(tag)) {
          return new LayoutLiveBusinessSuspendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_business_suspend is invalid. Received: " + tag);
      }
      case  77: {
        if ("layout/layout_live_close_0".equals(tag)) {
          return new LayoutLiveCloseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_close is invalid. Received: " + tag);
      }
      case  78: {
        if ("layout/layout_live_detail_pdt_list_empty_0".equals(tag)) {
          return new LayoutLiveDetailPdtListEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_detail_pdt_list_empty is invalid. Received: " + tag);
      }
      case  79: {
        if ("layout/layout_live_float_window_0".equals(tag)) {
          return new LayoutLiveFloatWindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_float_window is invalid. Received: " + tag);
      }
      case  80: {
        if ("layout/layout_live_kanban_view_0".equals(tag)) {
          return new LayoutLiveKanbanViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_kanban_view is invalid. Received: " + tag);
      }
      case  81: {
        if ("layout/layout_live_pic_detail_head_item_0".equals(tag)) {
          return new LayoutLivePicDetailHeadItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_pic_detail_head_item is invalid. Received: " + tag);
      }
      // Case 82 is the highest internal id. (82 - 1) / 50 is 1, so tab_layout_live_text lands in
      // this helper.
      case  82: {
        if ("layout/tab_layout_live_text_0".equals(tag)) {
          return new TabLayoutLiveTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_layout_live_text is invalid. Received: " + tag);
      }
    }
    // Reached only for an id in block 1 with no case, such as 83 to 100 if the lookup grew without
    // this switch. The caller then receives null.
    return null;
  }

  /**
   * Returns the binding for a single root view inflated from layoutId, or null when layoutId is
   * not one of the 82 layouts listed here. For a known layout the view must carry a non-null tag,
   * and the helper then requires that tag to name the same layout. Both checks must pass before a
   * binding is constructed.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put, so an unknown layoutId yields 0
    // here. That is why internal numbering starts at 1.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive ids are handled. For 0 the method skips straight to the null return without
    // touching the view, so an unknown layout never reads or requires a tag.
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout the view was inflated from. It is read once and
      // passed into the helper for the exact comparison.
      final Object tag = view.getTag();
      // A missing tag raises a RuntimeException before any helper runs, so the helpers can assume
      // a non-null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split across the helper methods in blocks of 50
      switch((localizedLayoutId - 1) / 50) {
        // Block 0 covers internal ids 1 to 50. For id 1, (1 - 1) / 50 is 0, and for id 50, 49 / 50
        // is still 0 under integer division.
        case 0: {
          // Each id from 1 to 50 has a case that either returns a new binding or throws, so this
          // branch never returns null for an id the lookup produces.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Block 1 covers internal ids 51 to 100, of which only 51 to 82 have cases. For id 82, 81
        // / 50 is 1.
        case 1: {
          // Each id from 51 to 82 likewise has a case that returns or throws, so null comes back
          // here only for ids the lookup does not produce.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unknown layoutId, or for an internal id whose block has no case above.
    return null;
  }

  /**
   * Handles a layout whose content is an array of root views. Every path returns null, except that
   * a known layoutId whose first view has no tag throws RuntimeException, as in the single-view
   * method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup. This also keeps the read of views[0]
    // below from failing on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method, where 0 means the layout is not listed here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. Tags on the remaining views are not checked.
      final Object tag = views[0].getTag();
      // Uses the same message as the single-view method, so a missing tag reports alike on both
      // paths.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No binding is built on this path for any of the 82 listed layouts, so callers get null
    // whether or not the tag was present.
    return null;
  }

  /**
   * Maps a root-view tag such as layout/item_live_feed_0 back to the layout id it was put with in
   * InnerLayoutIdLookup. A null tag, or one not in the table, returns 0. The match is exact, so a
   * different prefix or suffix also yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null returns 0 at once. The map holds no null key, so the result matches what a lookup would
    // have given.
    if (tag == null) {
      return 0;
    }
    // The map is filled in InnerLayoutIdLookup's static initializer, which runs on the first
    // access here. The tag table is therefore built only when getLayoutId is first called.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null, which is turned into 0 here. Unboxing that null straight into the
    // int return would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name recorded for a binding-property id, for example 26 gives viewModel
   * and 0 gives _all. An id with no entry returns null, as SparseArray.get does for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup and runs its static initializer, and later calls reuse
    // the filled array.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers of the other packages this one builds on. Each call creates a new list
   * holding fourteen new mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 14 matches the add calls below, so the list never has to grow. Keep
    // the two counts equal when a dependency is added or removed.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(14);
    // The androidx base-adapters mapper comes first. The order of these adds is the order in which
    // the returned list presents the dependencies.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.component.album.DataBinderMapperImpl());
    result.add(new app.component.kit.DataBinderMapperImpl());
    result.add(new app.component.platform.DataBinderMapperImpl());
    result.add(new app.component.video.DataBinderMapperImpl());
    result.add(new com.cyvarel.android.library.style.DataBinderMapperImpl());
    result.add(new com.normenia.android.component.aliyunoss.DataBinderMapperImpl());
    result.add(new com.normenia.android.library.glide.DataBinderMapperImpl());
    result.add(new com.bridalix.android.library.net.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.imageloader.protocol.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.mvvm_sample.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.toast.DataBinderMapperImpl());
    result.add(new com.bridalix.video.DataBinderMapperImpl());
    // This is the fourteenth and last add, so the returned list always has size 14.
    result.add(new com.lorranor.foundation.DataBinderMapperImpl());
    // The list is new on each call and not shared, so a caller may keep or change it without
    // affecting later calls.
    return result;
  }

  /**
   * Holds the id-to-name table read by convertBrIdToString. As a nested static class, its table is
   * built only when that method first reaches it, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 27 matches the ids 0 to 26 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(27);

    static {
      // Id 0 is paired with _all, and the names after it follow in alphabetical order with
      // consecutive ids, so for example 7 gives data and 15 gives name.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "avatar");
      sKeys.put(3, "checkedDrawableResId");
      sKeys.put(4, "chooseMode");
      sKeys.put(5, "chosen");
      sKeys.put(6, "creator");
      sKeys.put(7, "data");
      sKeys.put(8, "detail");
      sKeys.put(9, "dialog");
      sKeys.put(10, "entity");
      sKeys.put(11, "groupVM");
      sKeys.put(12, "itemClickListener");
      sKeys.put(13, "itemName");
      sKeys.put(14, "liveData");
      sKeys.put(15, "name");
      sKeys.put(16, "operator");
      sKeys.put(17, "position");
      sKeys.put(18, "pushViewModel");
      sKeys.put(19, "replay");
      sKeys.put(20, "startViewModel");
      sKeys.put(21, "statusViewModel");
      sKeys.put(22, "text");
      sKeys.put(23, "title");
      sKeys.put(24, "type");
      sKeys.put(25, "unCheckDrawableResId");
      // 26 is the highest id. convertBrIdToString returns null for 27 or above and for any
      // negative id.
      sKeys.put(26, "viewModel");
    }
  }

  /**
   * Holds the tag-to-layout-id table read by getLayoutId. Like InnerBrLookup, it is filled only on
   * first use.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds one entry per layout, 82 in all, covering the same layouts as
     * INTERNAL_LAYOUT_ID_LOOKUP. Each key is the exact string that the corresponding switch case
     * compares the view tag against.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(82);

    static {
      // Each key is layout/ plus the layout name plus _0, matching the literal in that layout's
      // switch case. If the two disagree, getLayoutId and getDataBinder accept different tags for
      // the same layout.
      sKeys.put("layout/activity_live_add_pdt_0", R.layout.activity_live_add_pdt);
      sKeys.put("layout/activity_live_anchor_0", R.layout.activity_live_anchor);
      sKeys.put("layout/activity_live_create_0", R.layout.activity_live_create);
      sKeys.put("layout/activity_live_create_album_0", R.layout.activity_live_create_album);
      sKeys.put("layout/activity_live_create_success_0", R.layout.activity_live_create_success);
      sKeys.put("layout/activity_live_create_title_0", R.layout.activity_live_create_title);
      sKeys.put("layout/activity_live_creator_pre_0", R.layout.activity_live_creator_pre);
      sKeys.put("layout/activity_live_delete_member_0", R.layout.activity_live_delete_member);
      sKeys.put("layout/activity_live_detail_pdt_list_0", R.layout.activity_live_detail_pdt_list);
      sKeys.put("layout/activity_live_end_0", R.layout.activity_live_end);
      sKeys.put("layout/activity_live_feed_0", R.layout.activity_live_feed);
      sKeys.put("layout/activity_live_feed_pre_0", R.layout.activity_live_feed_pre);
      sKeys.put("layout/activity_live_group_manager_0", R.layout.activity_live_group_manager);
      sKeys.put("layout/activity_live_manage_0", R.layout.activity_live_manage);
      sKeys.put("layout/activity_live_manage_data_0", R.layout.activity_live_manage_data);
      sKeys.put("layout/activity_live_manage_end_0", R.layout.activity_live_manage_end);
      sKeys.put("layout/activity_live_other_list_0", R.layout.activity_live_other_list);
      sKeys.put("layout/activity_live_pic_detail_0", R.layout.activity_live_pic_detail);
      sKeys.put("layout/activity_live_replay_0", R.layout.activity_live_replay);
      sKeys.put("layout/activity_live_room_0", R.layout.activity_live_room);
      sKeys.put("layout/activity_live_search_people_0", R.layout.activity_live_search_people);
      sKeys.put("layout/activity_live_setting_open_0", R.layout.activity_live_setting_open);
      sKeys.put("layout/activity_live_show_choose_group_0", R.layout.activity_live_show_choose_group);
      sKeys.put("layout/anchor_live_item_live_chat_message_0", R.layout.anchor_live_item_live_chat_message);
      sKeys.put("layout/anchor_live_item_live_chat_message_coupon_0", R.layout.anchor_live_item_live_chat_message_coupon);
      sKeys.put("layout/anchor_live_item_live_chat_message_lottery_0", R.layout.anchor_live_item_live_chat_message_lottery);
      sKeys.put("layout/anchor_live_item_live_chat_message_mute_0", R.layout.anchor_live_item_live_chat_message_mute);
      sKeys.put("layout/anchor_live_item_recommend_0", R.layout.anchor_live_item_recommend);
      sKeys.put("layout/bottom_sheet_dialog_recommend_0", R.layout.bottom_sheet_dialog_recommend);
      sKeys.put("layout/dialog_coupon_push_confirm_0", R.layout.dialog_coupon_push_confirm);
      sKeys.put("layout/dialog_live_anchor_lottery_0", R.layout.dialog_live_anchor_lottery);
      sKeys.put("layout/dialog_live_anchor_lottery_create_0", R.layout.dialog_live_anchor_lottery_create);
      sKeys.put("layout/dialog_live_anchor_lottery_result_0", R.layout.dialog_live_anchor_lottery_result);
      sKeys.put("layout/dialog_live_anchor_tool_0", R.layout.dialog_live_anchor_tool);
      sKeys.put("layout/dialog_live_beauty_0", R.layout.dialog_live_beauty);
      sKeys.put("layout/dialog_live_beauty_v2_0", R.layout.dialog_live_beauty_v2);
      sKeys.put("layout/dialog_live_choose_time_0", R.layout.dialog_live_choose_time);
      sKeys.put("layout/dialog_live_close_0", R.layout.dialog_live_close);
      sKeys.put("layout/dialog_live_coupon_0", R.layout.dialog_live_coupon);
      sKeys.put("layout/dialog_live_coupon_item_0", R.layout.dialog_live_coupon_item);
      sKeys.put("layout/dialog_live_lottery_open_0", R.layout.dialog_live_lottery_open);
      sKeys.put("layout/dialog_live_mirror_0", R.layout.dialog_live_mirror);
      sKeys.put("layout/dialog_live_mute_manage_0", R.layout.dialog_live_mute_manage);
      sKeys.put("layout/dialog_live_playback_setting_0", R.layout.dialog_live_playback_setting);
      sKeys.put("layout/dialog_live_quality_0", R.layout.dialog_live_quality);
      sKeys.put("layout/dialog_live_recommend_list_0", R.layout.dialog_live_recommend_list);
      sKeys.put("layout/dialog_live_report_0", R.layout.dialog_live_report);
      sKeys.put("layout/dialog_live_room_products_0", R.layout.dialog_live_room_products);
      sKeys.put("layout/dialog_live_user_mute_0", R.layout.dialog_live_user_mute);
      // fragment_live_room closes the first helper block. This table is flat and does not follow
      // the blocks of 50.
      sKeys.put("layout/fragment_live_room_0", R.layout.fragment_live_room);
      // item_adapter_live_show_setting is internal id 51 in the other table, but here it is just
      // the next key. Order in this HashMap has no effect on lookups.
      sKeys.put("layout/item_adapter_live_show_setting_0", R.layout.item_adapter_live_show_setting);
      sKeys.put("layout/item_live_add_pdt_group_item_0", R.layout.item_live_add_pdt_group_item);
      sKeys.put("layout/item_live_anchor_lottery_activity_0", R.layout.item_live_anchor_lottery_activity);
      sKeys.put("layout/item_live_anchor_lottery_create_comment_0", R.layout.item_live_anchor_lottery_create_comment);
      sKeys.put("layout/item_live_anchor_lottery_create_normal_0", R.layout.item_live_anchor_lottery_create_normal);
      sKeys.put("layout/item_live_anchor_lottery_create_title_0", R.layout.item_live_anchor_lottery_create_title);
      sKeys.put("layout/item_live_anchor_lottery_winner_0", R.layout.item_live_anchor_lottery_winner);
      sKeys.put("layout/item_live_chat_material_trans_0", R.layout.item_live_chat_material_trans);
      sKeys.put("layout/item_live_delete_member_0", R.layout.item_live_delete_member);
      sKeys.put("layout/item_live_detail_pdt_list_0", R.layout.item_live_detail_pdt_list);
      sKeys.put("layout/item_live_feed_0", R.layout.item_live_feed);
      sKeys.put("layout/item_live_group_member_0", R.layout.item_live_group_member);
      sKeys.put("layout/item_live_manage_list_0", R.layout.item_live_manage_list);
      sKeys.put("layout/item_live_mute_0", R.layout.item_live_mute);
      sKeys.put("layout/item_live_other_0", R.layout.item_live_other);
      sKeys.put("layout/item_live_pic_manage_0", R.layout.item_live_pic_manage);
      sKeys.put("layout/item_live_pic_product_0", R.layout.item_live_pic_product);
      sKeys.put("layout/item_live_pro_pic_0", R.layout.item_live_pro_pic);
      sKeys.put("layout/item_live_product_bought_0", R.layout.item_live_product_bought);
      sKeys.put("layout/item_live_room_products_0", R.layout.item_live_room_products);
      sKeys.put("layout/item_live_show_group_item_0", R.layout.item_live_show_group_item);
      sKeys.put("layout/layout_live_add_pdt_empty_0", R.layout.layout_live_add_pdt_empty);
      sKeys.put("layout/layout_live_anchor_start_0", R.layout.layout_live_anchor_start);
      sKeys.put("layout/layout_live_audience_status_0", R.layout.layout_live_audience_status);
      sKeys.put("layout/layout_live_business_content_0", R.layout.layout_live_business_content);
      sKeys.put("layout/layout_live_business_suspend_0", R.layout.layout_live_business_suspend);
      sKeys.put("layout/layout_live_close_0", R.layout.layout_live_close);
      sKeys.put("layout/layout_live_detail_pdt_list_empty_0", R.layout.layout_live_detail_pdt_list_empty);
      sKeys.put("layout/layout_live_float_window_0", R.layout.layout_live_float_window);
      sKeys.put("layout/layout_live_kanban_view_0", R.layout.layout_live_kanban_view);
      sKeys.put("layout/layout_live_pic_detail_head_item_0", R.layout.layout_live_pic_detail_head_item);
      // This is the last of the 82 tags. Its value is the same layout id that maps to internal id
      // 82, so getLayoutId and getDataBinder agree on this layout.
      sKeys.put("layout/tab_layout_live_text_0", R.layout.tab_layout_live_text);
    }
  }
}

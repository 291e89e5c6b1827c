/*
 * Resolves Android data binding requests for this module's layouts. Given an R.layout id and an
 * inflated root view, or an array of root views, it checks the root's tag text and constructs the
 * matching binding class, or returns null when the id is not one of its own. A static
 * SparseIntArray turns each sparse resource id into a dense local number from 1 to 101, and that
 * number drives the switch in each getDataBinder overload. A lazily built HashMap answers the
 * reverse question, tag text to layout id, for getLayoutId, and a second nested table turns
 * binding-variable ids into names for convertBrIdToString. collectDependencies supplies one mapper
 * per dependency module, so ids this class returns null or 0 for can be answered by one of those.
 * All tables are filled in static initialisers, and no method here writes to them afterwards.
 */
package com.prirofen.akapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.databinding.ActivityAuthRealnameLayoutBindingImpl;
import com.prirofen.akapp.databinding.ActivityGuideOneBindingImpl;
import com.prirofen.akapp.databinding.ActivityMyInfoBindingImpl;
import com.prirofen.akapp.databinding.ActivityPrivacySettingBindingImpl;
import com.prirofen.akapp.databinding.ActivitySelectBankBindingImpl;
import com.prirofen.akapp.databinding.ActivityStartBindingImpl;
import com.prirofen.akapp.databinding.ActivityTiecardBindingImpl;
import com.prirofen.akapp.databinding.ActivityTiecardcodeBindingImpl;
import com.prirofen.akapp.databinding.ClearMemberLayoutBindingImpl;
import com.prirofen.akapp.databinding.CropImageLayoutBindingImpl;
import com.prirofen.akapp.databinding.DialogAddTutorBindingImpl;
import com.prirofen.akapp.databinding.DialogDownloadProgressBindingImpl;
import com.prirofen.akapp.databinding.DialogGuideForwardBindingImpl;
import com.prirofen.akapp.databinding.DialogLabelsBindingImpl;
import com.prirofen.akapp.databinding.DialogLabelsItemBindingImpl;
import com.prirofen.akapp.databinding.DialogMemberGradeLayoutBindingImpl;
import com.prirofen.akapp.databinding.DialogMenuBindingImpl;
import com.prirofen.akapp.databinding.DialogPromptBindingImpl;
import com.prirofen.akapp.databinding.FootItemLayoutBindingImpl;
import com.prirofen.akapp.databinding.FootViewLayoutBindingImpl;
import com.prirofen.akapp.databinding.FragmentLiveForwardDialogBindingImpl;
import com.prirofen.akapp.databinding.FragmentMainLayoutBindingImpl;
import com.prirofen.akapp.databinding.FragmentMaterialBindingImpl;
import com.prirofen.akapp.databinding.FragmentPersonalBindingImpl;
import com.prirofen.akapp.databinding.FragmentShopCartBindingImpl;
import com.prirofen.akapp.databinding.ItemActivityCategoryLayoutBindingImpl;
import com.prirofen.akapp.databinding.ItemBankBindingImpl;
import com.prirofen.akapp.databinding.LayoutAddressPopBindingImpl;
import com.prirofen.akapp.databinding.LayoutCategoryTabLayoutContainerBindingImpl;
import com.prirofen.akapp.databinding.LayoutTitleToolbarBindingImpl;
import com.prirofen.akapp.databinding.LayoutTopBindingImpl;
import com.prirofen.akapp.databinding.LiveListLayoutBindingImpl;
import com.prirofen.akapp.databinding.RvItemRecommendBrandBindingImpl;
import com.prirofen.akapp.databinding.SimplePagerTitleLayoutBindingImpl;
import com.prirofen.akapp.databinding.WalletTieCardDialogBindingImpl;
import com.prirofen.akapp.databinding.WidgetMemberGradeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The overrides are entry points that the androidx data binding runtime calls through the
 * DataBinderMapper base type. The class has no instance fields, and every answer comes from the
 * static tables, so any two instances give the same results. The layout table is filled when this
 * class is initialised. The two nested tables are built only on the first call that reads them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each R.layout id to a dense local index from 1 to 101. SparseIntArray.get returns 0 for a
   * missing key, so 0 must mean "not a layout of this module". No entry may ever be given 0. The
   * capacity of 101 equals the entry count.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(101);

  static {
    // Each local number on the right is also a case label in a getDataBinder switch, so a layout's
    // number, its case and the tag literal inside that case must stay in step. Example:
    // R.layout.activity_auth_realname_layout maps to 1, and case 1 then accepts only the tag
    // "layout/activity_auth_realname_layout_0". Numbers 1 to 36 follow one alphabetical run of
    // layout names and 37 to 101 follow a second one. Within the table, every number appears once
    // and none is skipped.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth_realname_layout, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide_one, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_info, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_setting, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_bank, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tiecard, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tiecardcode, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clear_member_layout, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.crop_image_layout, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_tutor, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_download_progress, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_guide_forward, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_labels, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_labels_item, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_member_grade_layout, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_menu, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_prompt, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.foot_item_layout, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.foot_view_layout, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_forward_dialog, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_layout, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_material, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_cart, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_activity_category_layout, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bank, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_address_pop, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_category_tab_layout_container, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_toolbar, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_top, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_list_layout, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_recommend_brand, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_pager_title_layout, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_tie_card_dialog, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_member_grade, 36);
    // Renumbering any entry means moving the matching case body to the new label as well.
    // Otherwise the id would reach the wrong constructor, whose tag test would then throw, or
    // reach no case at all and return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_balance, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_component_demo, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_log, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_spm_test_view, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topup, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdrawal, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdrawal_result, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.default_upgrade_dialog, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.default_upgrade_progress_scence, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.default_upgrade_scence, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soft_update_dialog_kt, 47);
    // Entries 48 to 101 all name layouts with the yx_ prefix. The prefix plays no part in the
    // lookup, which compares only the integer resource id that R.layout supplies.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_activity_edit_publish, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_activity_mine, 49);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_activity_publish_pdt_list, 50);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_activity_publish_pdt_search, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_activity_travel_list, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_activity_youxue_detail, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_activity_youxue_image_live, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_activity_youxue_live, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_dialog_detail_bottom_list, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_dialog_forward, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_dialog_save_attachs, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_fragment_publish_pdt_list, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_fragment_youxue_image_live, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_item_detail_activity, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_item_detail_emtpy, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_item_detail_material, 63);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_item_detail_pdt, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_item_detail_pdt_dialog, 65);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_item_detail_pin_tab, 66);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_item_detail_reach_bottom, 67);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_item_detail_top_detail, 68);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_item_detail_top_image_live, 69);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_item_detail_top_talent, 70);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_item_detail_trailer_image, 71);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_item_fragment, 72);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_item_image_live, 73);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_item_material_image, 74);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_item_mine_header, 75);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_item_mine_material, 76);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_item_mine_material_empty, 77);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_item_mine_material_header, 78);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_item_mine_material_header_common, 79);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_item_mine_travel_empty, 80);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_item_mine_travel_float_list, 81);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_item_mine_travel_header, 82);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_item_mine_travel_home, 83);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_item_mine_travel_list, 84);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_item_publish_pdt, 85);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_item_publish_select_img, 86);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_item_publish_tag, 87);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_item_talent, 88);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_item_youxue_live_live, 89);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_item_youxue_live_tag, 90);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_item_youxue_live_title, 91);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_layout_avatar_loop_view, 92);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_layout_material_delete, 93);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_layout_material_media, 94);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_layout_mine_travel_float_list, 95);
    // Number 94, for yx_layout_material_media two entries up, has no case in the single-view
    // switch. Only the View[] overload of getDataBinder constructs its binding, so this entry is
    // what lets that overload get past its lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_mt_dialog_forward, 96);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_mt_item_img, 97);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_mt_item_poster, 98);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_mt_item_video, 99);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_mt_share_content, 100);
    // 101 is the highest number and also the last case in the single-view switch. A layout left
    // out of this table gets 0 from the lookup, so both getDataBinder overloads return null for it
    // without reading any tag, even if a case for it existed.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yx_share_content, 101);
  }

  /**
   * Gets its result in three steps. The lookup turns the resource id into a local number, an
   * untagged root is rejected, and the switch compares the tag with the one literal expected for
   * that number. A match constructs the binding from the given component and root; a mismatch
   * throws. Ids not in the table, and the one known id without a case here, return null, which
   * tells the caller this mapper has no single-root binding for that id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray keeps its keys sorted and answers get by binary search, so this takes at most
    // about seven comparisons across the 101 ids. An id absent from the table comes back as 0
    // rather than throwing, which is why the next test checks for a positive value.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Because this test comes before view.getTag(), an unknown id returns null without touching
    // the view at all. A null view paired with an unknown id therefore yields null, while a null
    // view with a known id fails at getTag with a NullPointerException.
    if(localizedLayoutId > 0) {
      // The tag is read once and then used both for the equality test and for the error text. It
      // is typed Object because View.setTag accepts any object, which is why every case compares
      // with equals instead of casting to String.
      final Object tag = view.getTag();
      // A root with no tag cannot match any literal, so it fails here with a plain
      // RuntimeException before the switch, for every known id. That includes number 94, which has
      // no case below. Code that catches only IllegalArgumentException from this method will not
      // catch this one.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case ends in either a return or a throw, so control never falls from one case into
      // the next. Among the table's values, only 94 has no case. It leaves the switch silently and
      // reaches the final return null even though its tag was non-null.
      switch(localizedLayoutId) {
        // Worked trace: layoutId = R.layout.activity_auth_realname_layout gives local number 1. A
        // root whose tag is "layout/activity_auth_realname_layout_0" then yields a new
        // ActivityAuthRealnameLayoutBindingImpl built from the same component and view that were
        // passed in. Nothing is cached, so each call constructs a fresh binding.
        case  1: {
          // The literal is the receiver of equals, so a tag of another type, for instance an
          // Integer, compares false instead of throwing ClassCastException and goes on to the
          // IllegalArgumentException below. The comparison is exact: letter case and every
          // character must match.
          if ("layout/activity_auth_realname_layout_0".equals(tag)) {
            return new ActivityAuthRealnameLayoutBindingImpl(component, view);
          }
          // Reached when the root carries a tag with different text, for example
          // "layout/activity_auth_realname_layout_1" or the tag of another layout. The message
          // appends the tag through string concatenation, which calls its toString, so the
          // unexpected value appears in the exception text.
          throw new IllegalArgumentException("The tag for activity_auth_realname_layout is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_guide_one_0".equals(tag)) {
            return new ActivityGuideOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide_one is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_my_info_0".equals(tag)) {
            return new ActivityMyInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_info is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_privacy_setting_0".equals(tag)) {
            return new ActivityPrivacySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_setting is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_select_bank_0".equals(tag)) {
            return new ActivitySelectBankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_bank is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_start_0".equals(tag)) {
            return new ActivityStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_tiecard_0".equals(tag)) {
            return new ActivityTiecardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tiecard is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_tiecardcode_0".equals(tag)) {
            return new ActivityTiecardcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tiecardcode is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/clear_member_layout_0".equals(tag)) {
            return new ClearMemberLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for clear_member_layout is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/crop_image_layout_0".equals(tag)) {
            return new CropImageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for crop_image_layout is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/dialog_add_tutor_0".equals(tag)) {
            return new DialogAddTutorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_tutor is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/dialog_download_progress_0".equals(tag)) {
            return new DialogDownloadProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_download_progress is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/dialog_guide_forward_0".equals(tag)) {
            return new DialogGuideForwardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_guide_forward is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/dialog_labels_0".equals(tag)) {
            return new DialogLabelsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_labels is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/dialog_labels_item_0".equals(tag)) {
            return new DialogLabelsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_labels_item is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/dialog_member_grade_layout_0".equals(tag)) {
            return new DialogMemberGradeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_member_grade_layout is invalid. Received: " + tag);
        }
        // For R.layout.dialog_menu the lookup yields 17, and only the tag "layout/dialog_menu_0"
        // produces a DialogMenuBindingImpl. A root tagged "layout/dialog_prompt_0" passed with
        // this id is rejected here rather than bound as the wrong type.
        case  17: {
          if ("layout/dialog_menu_0".equals(tag)) {
            return new DialogMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_menu is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/dialog_prompt_0".equals(tag)) {
            return new DialogPromptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_prompt is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/foot_item_layout_0".equals(tag)) {
            return new FootItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for foot_item_layout is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/foot_view_layout_0".equals(tag)) {
            return new FootViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for foot_view_layout is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/fragment_live_forward_dialog_0".equals(tag)) {
            return new FragmentLiveForwardDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_forward_dialog is invalid. Received: " + tag);
        }
        // For R.layout.fragment_main_layout the lookup yields 22, and the tag
        // "layout/fragment_main_layout_0" builds a FragmentMainLayoutBindingImpl. The component
        // argument is handed to the constructor as received, so a null component reaches it
        // unchanged.
        case  22: {
          if ("layout/fragment_main_layout_0".equals(tag)) {
            return new FragmentMainLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_layout is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/fragment_material_0".equals(tag)) {
            return new FragmentMaterialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_material is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/fragment_personal_0".equals(tag)) {
            return new FragmentPersonalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/fragment_shop_cart_0".equals(tag)) {
            return new FragmentShopCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_cart is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/item_activity_category_layout_0".equals(tag)) {
            return new ItemActivityCategoryLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_activity_category_layout is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/item_bank_0".equals(tag)) {
            return new ItemBankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bank is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/layout_address_pop_0".equals(tag)) {
            return new LayoutAddressPopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_address_pop is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/layout_category_tab_layout_container_0".equals(tag)) {
            return new LayoutCategoryTabLayoutContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_category_tab_layout_container is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/layout_title_toolbar_0".equals(tag)) {
            return new LayoutTitleToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title_toolbar is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/layout_top_0".equals(tag)) {
            return new LayoutTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_top is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/live_list_layout_0".equals(tag)) {
            return new LiveListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_list_layout is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/rv_item_recommend_brand_0".equals(tag)) {
            return new RvItemRecommendBrandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_recommend_brand is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/simple_pager_title_layout_0".equals(tag)) {
            return new SimplePagerTitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for simple_pager_title_layout is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/wallet_tie_card_dialog_0".equals(tag)) {
            return new WalletTieCardDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_tie_card_dialog is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/widget_member_grade_0".equals(tag)) {
            return new WidgetMemberGradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_member_grade is invalid. Received: " + tag);
        }
        // From this case on, binding classes are written with their full package name, because the
        // imports at the top cover only the classes for numbers 1 to 36. The lookup, tag test and
        // error path behave exactly as in the cases above.
        case  37: {
          if ("layout/activity_balance_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.ActivityBalanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_balance is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/activity_component_demo_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.ActivityComponentDemoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_component_demo is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/activity_log_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.ActivityLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_log is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/activity_spm_test_view_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.ActivitySpmTestViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_spm_test_view is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/activity_topup_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.ActivityTopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topup is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/activity_withdrawal_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.ActivityWithdrawalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdrawal is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/activity_withdrawal_result_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.ActivityWithdrawalResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdrawal_result is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/default_upgrade_dialog_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.DefaultUpgradeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for default_upgrade_dialog is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/default_upgrade_progress_scence_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.DefaultUpgradeProgressScenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for default_upgrade_progress_scence is invalid. Received: " + tag);
        }
        case  46: {
          if ("layout/default_upgrade_scence_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.DefaultUpgradeScenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for default_upgrade_scence is invalid. Received: " + tag);
        }
        case  47: {
          if ("layout/soft_update_dialog_kt_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.SoftUpdateDialogKtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for soft_update_dialog_kt is invalid. Received: " + tag);
        }
        case  48: {
          if ("layout/yx_activity_edit_publish_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxActivityEditPublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_activity_edit_publish is invalid. Received: " + tag);
        }
        case  49: {
          if ("layout/yx_activity_mine_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxActivityMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_activity_mine is invalid. Received: " + tag);
        }
        case  50: {
          if ("layout/yx_activity_publish_pdt_list_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxActivityPublishPdtListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_activity_publish_pdt_list is invalid. Received: " + tag);
        }
        case  51: {
          if ("layout/yx_activity_publish_pdt_search_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxActivityPublishPdtSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_activity_publish_pdt_search is invalid. Received: " + tag);
        }
        case  52: {
          if ("layout/yx_activity_travel_list_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxActivityTravelListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_activity_travel_list is invalid. Received: " + tag);
        }
        case  53: {
          if ("layout/yx_activity_youxue_detail_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxActivityYouxueDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_activity_youxue_detail is invalid. Received: " + tag);
        }
        case  54: {
          if ("layout/yx_activity_youxue_image_live_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxActivityYouxueImageLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_activity_youxue_image_live is invalid. Received: " + tag);
        }
        case  55: {
          if ("layout/yx_activity_youxue_live_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxActivityYouxueLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_activity_youxue_live is invalid. Received: " + tag);
        }
        case  56: {
          if ("layout/yx_dialog_detail_bottom_list_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxDialogDetailBottomListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_dialog_detail_bottom_list is invalid. Received: " + tag);
        }
        case  57: {
          if ("layout/yx_dialog_forward_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxDialogForwardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_dialog_forward is invalid. Received: " + tag);
        }
        case  58: {
          if ("layout/yx_dialog_save_attachs_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxDialogSaveAttachsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_dialog_save_attachs is invalid. Received: " + tag);
        }
        case  59: {
          if ("layout/yx_fragment_publish_pdt_list_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxFragmentPublishPdtListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_fragment_publish_pdt_list is invalid. Received: " + tag);
        }
        case  60: {
          if ("layout/yx_fragment_youxue_image_live_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxFragmentYouxueImageLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_fragment_youxue_image_live is invalid. Received: " + tag);
        }
        case  61: {
          if ("layout/yx_item_detail_activity_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxItemDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_item_detail_activity is invalid. Received: " + tag);
        }
        case  62: {
          if ("layout/yx_item_detail_emtpy_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxItemDetailEmtpyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_item_detail_emtpy is invalid. Received: " + tag);
        }
        case  63: {
          if ("layout/yx_item_detail_material_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxItemDetailMaterialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_item_detail_material is invalid. Received: " + tag);
        }
        case  64: {
          if ("layout/yx_item_detail_pdt_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxItemDetailPdtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_item_detail_pdt is invalid. Received: " + tag);
        }
        case  65: {
          if ("layout/yx_item_detail_pdt_dialog_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxItemDetailPdtDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_item_detail_pdt_dialog is invalid. Received: " + tag);
        }
        case  66: {
          if ("layout/yx_item_detail_pin_tab_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxItemDetailPinTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_item_detail_pin_tab is invalid. Received: " + tag);
        }
        case  67: {
          if ("layout/yx_item_detail_reach_bottom_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxItemDetailReachBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_item_detail_reach_bottom is invalid. Received: " + tag);
        }
        case  68: {
          if ("layout/yx_item_detail_top_detail_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxItemDetailTopDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_item_detail_top_detail is invalid. Received: " + tag);
        }
        case  69: {
          if ("layout/yx_item_detail_top_image_live_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxItemDetailTopImageLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_item_detail_top_image_live is invalid. Received: " + tag);
        }
        case  70: {
          if ("layout/yx_item_detail_top_talent_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxItemDetailTopTalentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_item_detail_top_talent is invalid. Received: " + tag);
        }
        case  71: {
          if ("layout/yx_item_detail_trailer_image_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxItemDetailTrailerImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_item_detail_trailer_image is invalid. Received: " + tag);
        }
        case  72: {
          if ("layout/yx_item_fragment_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxItemFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_item_fragment is invalid. Received: " + tag);
        }
        case  73: {
          if ("layout/yx_item_image_live_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxItemImageLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_item_image_live is invalid. Received: " + tag);
        }
        case  74: {
          if ("layout/yx_item_material_image_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxItemMaterialImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_item_material_image is invalid. Received: " + tag);
        }
        case  75: {
          if ("layout/yx_item_mine_header_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxItemMineHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_item_mine_header is invalid. Received: " + tag);
        }
        case  76: {
          if ("layout/yx_item_mine_material_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxItemMineMaterialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_item_mine_material is invalid. Received: " + tag);
        }
        case  77: {
          if ("layout/yx_item_mine_material_empty_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxItemMineMaterialEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_item_mine_material_empty is invalid. Received: " + tag);
        }
        case  78: {
          if ("layout/yx_item_mine_material_header_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxItemMineMaterialHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_item_mine_material_header is invalid. Received: " + tag);
        }
        case  79: {
          if ("layout/yx_item_mine_material_header_common_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxItemMineMaterialHeaderCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_item_mine_material_header_common is invalid. Received: " + tag);
        }
        case  80: {
          if ("layout/yx_item_mine_travel_empty_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxItemMineTravelEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_item_mine_travel_empty is invalid. Received: " + tag);
        }
        case  81: {
          if ("layout/yx_item_mine_travel_float_list_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxItemMineTravelFloatListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_item_mine_travel_float_list is invalid. Received: " + tag);
        }
        case  82: {
          if ("layout/yx_item_mine_travel_header_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxItemMineTravelHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_item_mine_travel_header is invalid. Received: " + tag);
        }
        case  83: {
          if ("layout/yx_item_mine_travel_home_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxItemMineTravelHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_item_mine_travel_home is invalid. Received: " + tag);
        }
        case  84: {
          if ("layout/yx_item_mine_travel_list_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxItemMineTravelListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_item_mine_travel_list is invalid. Received: " + tag);
        }
        case  85: {
          if ("layout/yx_item_publish_pdt_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxItemPublishPdtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_item_publish_pdt is invalid. Received: " + tag);
        }
        case  86: {
          if ("layout/yx_item_publish_select_img_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxItemPublishSelectImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_item_publish_select_img is invalid. Received: " + tag);
        }
        case  87: {
          if ("layout/yx_item_publish_tag_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxItemPublishTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_item_publish_tag is invalid. Received: " + tag);
        }
        case  88: {
          if ("layout/yx_item_talent_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxItemTalentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_item_talent is invalid. Received: " + tag);
        }
        case  89: {
          if ("layout/yx_item_youxue_live_live_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxItemYouxueLiveLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_item_youxue_live_live is invalid. Received: " + tag);
        }
        case  90: {
          if ("layout/yx_item_youxue_live_tag_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxItemYouxueLiveTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_item_youxue_live_tag is invalid. Received: " + tag);
        }
        case  91: {
          if ("layout/yx_item_youxue_live_title_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxItemYouxueLiveTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_item_youxue_live_title is invalid. Received: " + tag);
        }
        case  92: {
          if ("layout/yx_layout_avatar_loop_view_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxLayoutAvatarLoopViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_layout_avatar_loop_view is invalid. Received: " + tag);
        }
        // The labels jump from 93 to 95 after this case. Number 94 is built only by the View[]
        // overload.
        case  93: {
          if ("layout/yx_layout_material_delete_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxLayoutMaterialDeleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_layout_material_delete is invalid. Received: " + tag);
        }
        case  95: {
          if ("layout/yx_layout_mine_travel_float_list_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxLayoutMineTravelFloatListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_layout_mine_travel_float_list is invalid. Received: " + tag);
        }
        case  96: {
          if ("layout/yx_mt_dialog_forward_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxMtDialogForwardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_mt_dialog_forward is invalid. Received: " + tag);
        }
        case  97: {
          if ("layout/yx_mt_item_img_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxMtItemImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_mt_item_img is invalid. Received: " + tag);
        }
        case  98: {
          if ("layout/yx_mt_item_poster_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxMtItemPosterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_mt_item_poster is invalid. Received: " + tag);
        }
        case  99: {
          if ("layout/yx_mt_item_video_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxMtItemVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_mt_item_video is invalid. Received: " + tag);
        }
        case  100: {
          if ("layout/yx_mt_share_content_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxMtShareContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_mt_share_content is invalid. Received: " + tag);
        }
        // The last case, 101, matches the highest number in INTERNAL_LAYOUT_ID_LOOKUP. A layout
        // given 102 there would also need its own case here, or single-view requests for it would
        // end at the return below.
        case  101: {
          if ("layout/yx_share_content_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxShareContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yx_share_content is invalid. Received: " + tag);
        }
      }
    }
    // Reached in two ways: the id was not in the table, or it was number 94 with a non-null tag.
    // Both mean there is no single-root binding here, and neither is reported as an error.
    return null;
  }

  /**
   * Handles layouts whose inflated content has several root views. Only number 94,
   * yx_layout_material_media, has a case. Every other id returns null here even when it is known
   * to the layout table, so those layouts are bound only through the single-view overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The guard runs before the lookup so that views[0] below always exists. A null array returns
    // null, and so does an empty array, even for number 94.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same binary-search lookup as the single-view overload. An absent id gives 0 and skips
    // straight to return null without reading any view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read. The tags on views[1] and later are not examined here,
      // so the check passes as long as the first element carries the expected tag.
      final Object tag = views[0].getTag();
      // The null-tag check comes before the switch, so an untagged first root throws even for an
      // id this overload has no case for. For example, R.layout.dialog_menu with an untagged
      // views[0] throws RuntimeException here instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch holds a single case. Any other known id with a tagged first root, such as
      // R.layout.dialog_menu with "layout/dialog_menu_0", leaves the switch unmatched and returns
      // null.
      switch(localizedLayoutId) {
        case  94: {
          // The whole array, not only views[0], is passed to the constructor, so the binding
          // receives every root in the order the caller supplied them.
          if ("layout/yx_layout_material_media_0".equals(tag)) {
            return new com.prirofen.akapp.databinding.YxLayoutMaterialMediaBindingImpl(component, views);
          }
          // A tagged first root with any other text fails here, for example a root tagged for a
          // different layout. The tag's toString is appended to the message.
          throw new IllegalArgumentException("The tag for yx_layout_material_media is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any id not in the table, and for known ids other than 94 whose first root has a
    // tag.
    return null;
  }

  /**
   * Inverse of the tag tests in getDataBinder: it turns the tag text on a root back into the
   * R.layout id, using the InnerLayoutIdLookup map rather than the switch. It returns 0 when it
   * cannot answer, the same value the layout table yields for an id that is not ours.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning 0 for null before touching InnerLayoutIdLookup.sKeys means a null tag never
    // triggers that class's static initialiser. The map is built only when a real tag is first
    // looked up.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys runs InnerLayoutIdLookup's static block. The JVM performs it once,
    // even if several threads call at the same time. After that, each call is a single hash lookup
    // on the tag's text.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The ternary avoids unboxing a null Integer, which would throw NullPointerException. An
    // unknown tag such as "layout/unknown_0" therefore gives 0, the same result as a null tag,
    // while "layout/yx_layout_material_media_0" gives R.layout.yx_layout_material_media.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name from InnerBrLookup, for example 0 gives "_all", 11
   * gives "data" and 60 gives "vm". The first call initialises the nested class and its 61
   * entries.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for keys it lacks, so an id below 0 or above 60 returns null
    // instead of throwing. That null is returned as is, with no default name put in its place.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list holding one new mapper per dependency module on every call; nothing is
   * cached between calls. The list lets layout and variable ids this class does not know be passed
   * on to the mapper of the module that owns them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 46 equals the number of add calls that follow, so the backing array is never
    // resized while the list is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(46);
    // The androidx base-adapters mapper is added first. Each later entry is the
    // DataBinderMapperImpl of one library module, constructed with no arguments, and each package
    // appears only once in the list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.component.album.DataBinderMapperImpl());
    result.add(new app.component.kit.DataBinderMapperImpl());
    result.add(new app.component.platform.DataBinderMapperImpl());
    result.add(new app.component.video.DataBinderMapperImpl());
    result.add(new com.prirofen.commonlib.DataBinderMapperImpl());
    result.add(new com.prirofen.core.share.DataBinderMapperImpl());
    result.add(new com.prirofen.lib.ui.DataBinderMapperImpl());
    result.add(new com.prirofen.protocol.share.DataBinderMapperImpl());
    result.add(new com.welrerio.im.ui.DataBinderMapperImpl());
    result.add(new com.github.galnobex.basic.DataBinderMapperImpl());
    result.add(new com.cyvarel.android.library.style.DataBinderMapperImpl());
    result.add(new com.normenia.android.business.xiangdian_live.DataBinderMapperImpl());
    result.add(new com.normenia.android.component.aliyunoss.DataBinderMapperImpl());
    result.add(new com.normenia.android.library.glide.DataBinderMapperImpl());
    result.add(new com.velvovio.lib.mediapreview.DataBinderMapperImpl());
    result.add(new com.velvovio.ui.cdv.DataBinderMapperImpl());
    result.add(new com.velvovio.ui.tagv.DataBinderMapperImpl());
    result.add(new com.velvovio.ui.tpv.DataBinderMapperImpl());
    result.add(new com.bridalix.akc.biz.widget.DataBinderMapperImpl());
    result.add(new com.bridalix.akc.channel.DataBinderMapperImpl());
    result.add(new com.bridalix.akc.home.DataBinderMapperImpl());
    result.add(new com.bridalix.akc.poster.DataBinderMapperImpl());
    result.add(new com.bridalix.akc.protocol.DataBinderMapperImpl());
    result.add(new com.bridalix.akc.router.DataBinderMapperImpl());
    result.add(new com.bridalix.akc.settings.DataBinderMapperImpl());
    result.add(new com.bridalix.akc.settings.protocol.DataBinderMapperImpl());
    result.add(new com.bridalix.android.library.net.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.apollo.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.dialog.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.download.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.download.protocol.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.gateway.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.hybrid.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.imageloader.protocol.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.media.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.mvvm_sample.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.obs.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.recyclerview.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.risk.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.share.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.storage.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.toast.DataBinderMapperImpl());
    result.add(new com.bridalix.video.DataBinderMapperImpl());
    result.add(new com.lorranor.business.live.DataBinderMapperImpl());
    result.add(new com.lorranor.foundation.DataBinderMapperImpl());
    // The ArrayList itself is returned, so a caller may add to it or remove from it without
    // affecting later calls, which each build a fresh list.
    return result;
  }

  /**
   * Maps binding-variable ids to their names for convertBrIdToString. Because it is a private
   * nested class, it is initialised only when sKeys is first read, so a process that never calls
   * that method never builds this table.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 61 matches the keys 0 through 60 put below, with no gaps, so the SparseArray does
     * not need to grow during the static block.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(61);

    static {
      // Key 0 is the entry "_all". Keys 1 to 60 then list the variable names in alphabetical
      // order, so each name's id equals its position in that sorted list counted from 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "atmosphereVisible");
      sKeys.put(3, "avatar");
      sKeys.put(4, "bannerVisible");
      sKeys.put(5, "cancelText");
      sKeys.put(6, "capsuleVisible");
      sKeys.put(7, "checkedDrawableResId");
      sKeys.put(8, "chooseMode");
      sKeys.put(9, "chosen");
      sKeys.put(10, "creator");
      sKeys.put(11, "data");
      sKeys.put(12, "dataSwitch");
      sKeys.put(13, "day");
      sKeys.put(14, "desc");
      sKeys.put(15, "detail");
      sKeys.put(16, "dialog");
      sKeys.put(17, "empty");
      sKeys.put(18, "entity");
      sKeys.put(19, "fragment");
      sKeys.put(20, "groupVM");
      sKeys.put(21, "guardianVisible");
      sKeys.put(22, "hour");
      sKeys.put(23, "imgUrl");
      sKeys.put(24, "index");
      sKeys.put(25, "innerBg");
      sKeys.put(26, "isAppointment");
      sKeys.put(27, "isLoadingShown");
      sKeys.put(28, "isMute");
      sKeys.put(29, "isXiangDianAccess");
      sKeys.put(30, "itemClickListener");
      sKeys.put(31, "itemName");
      sKeys.put(32, "label");
      sKeys.put(33, "listener");
      sKeys.put(34, "liveData");
      sKeys.put(35, "liveDetailEntity");
      sKeys.put(36, "liveRoomName");
      sKeys.put(37, "materialOrSchoolLive");
      sKeys.put(38, "message");
      sKeys.put(39, "min");
      sKeys.put(40, "name");
      sKeys.put(41, "nickName");
      sKeys.put(42, "operator");
      sKeys.put(43, "position");
      sKeys.put(44, "product_pic");
      sKeys.put(45, "pushViewModel");
      sKeys.put(46, "replay");
      sKeys.put(47, "second");
      sKeys.put(48, "shopName");
      sKeys.put(49, "size");
      sKeys.put(50, "startViewModel");
      sKeys.put(51, "statusViewModel");
      sKeys.put(52, "subContent");
      sKeys.put(53, "text");
      sKeys.put(54, "title");
      sKeys.put(55, "type");
      sKeys.put(56, "unCheckDrawableResId");
      sKeys.put(57, "url");
      sKeys.put(58, "view");
      sKeys.put(59, "viewModel");
      // 60 is the largest key, so convertBrIdToString(61) finds nothing and returns null.
      sKeys.put(60, "vm");
    }
  }

  /**
   * Maps tag text to R.layout ids for getLayoutId. Its static block runs on the first read of
   * sKeys, not when the outer class loads, so the 101 string keys are not created until a tag
   * lookup needs them.
   */
  private static class InnerLayoutIdLookup {
    /**
     * There are 101 entries, one per layout in INTERNAL_LAYOUT_ID_LOOKUP. The capacity is only an
     * initial size for the HashMap, not a limit.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(101);

    static {
      // Each key is the exact literal that the corresponding getDataBinder case compares against.
      // Each value is the id that INTERNAL_LAYOUT_ID_LOOKUP maps to a local number. Trace:
      // "layout/activity_auth_realname_layout_0" gives R.layout.activity_auth_realname_layout,
      // which the layout table maps to 1, whose case expects that same tag, so the two tables
      // round-trip.
      sKeys.put("layout/activity_auth_realname_layout_0", R.layout.activity_auth_realname_layout);
      sKeys.put("layout/activity_guide_one_0", R.layout.activity_guide_one);
      sKeys.put("layout/activity_my_info_0", R.layout.activity_my_info);
      sKeys.put("layout/activity_privacy_setting_0", R.layout.activity_privacy_setting);
      sKeys.put("layout/activity_select_bank_0", R.layout.activity_select_bank);
      sKeys.put("layout/activity_start_0", R.layout.activity_start);
      sKeys.put("layout/activity_tiecard_0", R.layout.activity_tiecard);
      sKeys.put("layout/activity_tiecardcode_0", R.layout.activity_tiecardcode);
      sKeys.put("layout/clear_member_layout_0", R.layout.clear_member_layout);
      sKeys.put("layout/crop_image_layout_0", R.layout.crop_image_layout);
      sKeys.put("layout/dialog_add_tutor_0", R.layout.dialog_add_tutor);
      sKeys.put("layout/dialog_download_progress_0", R.layout.dialog_download_progress);
      sKeys.put("layout/dialog_guide_forward_0", R.layout.dialog_guide_forward);
      sKeys.put("layout/dialog_labels_0", R.layout.dialog_labels);
      sKeys.put("layout/dialog_labels_item_0", R.layout.dialog_labels_item);
      sKeys.put("layout/dialog_member_grade_layout_0", R.layout.dialog_member_grade_layout);
      sKeys.put("layout/dialog_menu_0", R.layout.dialog_menu);
      sKeys.put("layout/dialog_prompt_0", R.layout.dialog_prompt);
      sKeys.put("layout/foot_item_layout_0", R.layout.foot_item_layout);
      sKeys.put("layout/foot_view_layout_0", R.layout.foot_view_layout);
      sKeys.put("layout/fragment_live_forward_dialog_0", R.layout.fragment_live_forward_dialog);
      sKeys.put("layout/fragment_main_layout_0", R.layout.fragment_main_layout);
      sKeys.put("layout/fragment_material_0", R.layout.fragment_material);
      sKeys.put("layout/fragment_personal_0", R.layout.fragment_personal);
      sKeys.put("layout/fragment_shop_cart_0", R.layout.fragment_shop_cart);
      sKeys.put("layout/item_activity_category_layout_0", R.layout.item_activity_category_layout);
      sKeys.put("layout/item_bank_0", R.layout.item_bank);
      sKeys.put("layout/layout_address_pop_0", R.layout.layout_address_pop);
      sKeys.put("layout/layout_category_tab_layout_container_0", R.layout.layout_category_tab_layout_container);
      sKeys.put("layout/layout_title_toolbar_0", R.layout.layout_title_toolbar);
      sKeys.put("layout/layout_top_0", R.layout.layout_top);
      sKeys.put("layout/live_list_layout_0", R.layout.live_list_layout);
      sKeys.put("layout/rv_item_recommend_brand_0", R.layout.rv_item_recommend_brand);
      sKeys.put("layout/simple_pager_title_layout_0", R.layout.simple_pager_title_layout);
      sKeys.put("layout/wallet_tie_card_dialog_0", R.layout.wallet_tie_card_dialog);
      sKeys.put("layout/widget_member_grade_0", R.layout.widget_member_grade);
      sKeys.put("layout/activity_balance_0", R.layout.activity_balance);
      sKeys.put("layout/activity_component_demo_0", R.layout.activity_component_demo);
      sKeys.put("layout/activity_log_0", R.layout.activity_log);
      sKeys.put("layout/activity_spm_test_view_0", R.layout.activity_spm_test_view);
      sKeys.put("layout/activity_topup_0", R.layout.activity_topup);
      sKeys.put("layout/activity_withdrawal_0", R.layout.activity_withdrawal);
      sKeys.put("layout/activity_withdrawal_result_0", R.layout.activity_withdrawal_result);
      sKeys.put("layout/default_upgrade_dialog_0", R.layout.default_upgrade_dialog);
      sKeys.put("layout/default_upgrade_progress_scence_0", R.layout.default_upgrade_progress_scence);
      sKeys.put("layout/default_upgrade_scence_0", R.layout.default_upgrade_scence);
      sKeys.put("layout/soft_update_dialog_kt_0", R.layout.soft_update_dialog_kt);
      sKeys.put("layout/yx_activity_edit_publish_0", R.layout.yx_activity_edit_publish);
      sKeys.put("layout/yx_activity_mine_0", R.layout.yx_activity_mine);
      sKeys.put("layout/yx_activity_publish_pdt_list_0", R.layout.yx_activity_publish_pdt_list);
      sKeys.put("layout/yx_activity_publish_pdt_search_0", R.layout.yx_activity_publish_pdt_search);
      sKeys.put("layout/yx_activity_travel_list_0", R.layout.yx_activity_travel_list);
      sKeys.put("layout/yx_activity_youxue_detail_0", R.layout.yx_activity_youxue_detail);
      sKeys.put("layout/yx_activity_youxue_image_live_0", R.layout.yx_activity_youxue_image_live);
      sKeys.put("layout/yx_activity_youxue_live_0", R.layout.yx_activity_youxue_live);
      sKeys.put("layout/yx_dialog_detail_bottom_list_0", R.layout.yx_dialog_detail_bottom_list);
      sKeys.put("layout/yx_dialog_forward_0", R.layout.yx_dialog_forward);
      sKeys.put("layout/yx_dialog_save_attachs_0", R.layout.yx_dialog_save_attachs);
      sKeys.put("layout/yx_fragment_publish_pdt_list_0", R.layout.yx_fragment_publish_pdt_list);
      sKeys.put("layout/yx_fragment_youxue_image_live_0", R.layout.yx_fragment_youxue_image_live);
      sKeys.put("layout/yx_item_detail_activity_0", R.layout.yx_item_detail_activity);
      sKeys.put("layout/yx_item_detail_emtpy_0", R.layout.yx_item_detail_emtpy);
      sKeys.put("layout/yx_item_detail_material_0", R.layout.yx_item_detail_material);
      sKeys.put("layout/yx_item_detail_pdt_0", R.layout.yx_item_detail_pdt);
      sKeys.put("layout/yx_item_detail_pdt_dialog_0", R.layout.yx_item_detail_pdt_dialog);
      sKeys.put("layout/yx_item_detail_pin_tab_0", R.layout.yx_item_detail_pin_tab);
      sKeys.put("layout/yx_item_detail_reach_bottom_0", R.layout.yx_item_detail_reach_bottom);
      sKeys.put("layout/yx_item_detail_top_detail_0", R.layout.yx_item_detail_top_detail);
      sKeys.put("layout/yx_item_detail_top_image_live_0", R.layout.yx_item_detail_top_image_live);
      sKeys.put("layout/yx_item_detail_top_talent_0", R.layout.yx_item_detail_top_talent);
      sKeys.put("layout/yx_item_detail_trailer_image_0", R.layout.yx_item_detail_trailer_image);
      sKeys.put("layout/yx_item_fragment_0", R.layout.yx_item_fragment);
      sKeys.put("layout/yx_item_image_live_0", R.layout.yx_item_image_live);
      sKeys.put("layout/yx_item_material_image_0", R.layout.yx_item_material_image);
      sKeys.put("layout/yx_item_mine_header_0", R.layout.yx_item_mine_header);
      sKeys.put("layout/yx_item_mine_material_0", R.layout.yx_item_mine_material);
      sKeys.put("layout/yx_item_mine_material_empty_0", R.layout.yx_item_mine_material_empty);
      sKeys.put("layout/yx_item_mine_material_header_0", R.layout.yx_item_mine_material_header);
      sKeys.put("layout/yx_item_mine_material_header_common_0", R.layout.yx_item_mine_material_header_common);
      sKeys.put("layout/yx_item_mine_travel_empty_0", R.layout.yx_item_mine_travel_empty);
      sKeys.put("layout/yx_item_mine_travel_float_list_0", R.layout.yx_item_mine_travel_float_list);
      sKeys.put("layout/yx_item_mine_travel_header_0", R.layout.yx_item_mine_travel_header);
      sKeys.put("layout/yx_item_mine_travel_home_0", R.layout.yx_item_mine_travel_home);
      sKeys.put("layout/yx_item_mine_travel_list_0", R.layout.yx_item_mine_travel_list);
      sKeys.put("layout/yx_item_publish_pdt_0", R.layout.yx_item_publish_pdt);
      sKeys.put("layout/yx_item_publish_select_img_0", R.layout.yx_item_publish_select_img);
      sKeys.put("layout/yx_item_publish_tag_0", R.layout.yx_item_publish_tag);
      sKeys.put("layout/yx_item_talent_0", R.layout.yx_item_talent);
      sKeys.put("layout/yx_item_youxue_live_live_0", R.layout.yx_item_youxue_live_live);
      sKeys.put("layout/yx_item_youxue_live_tag_0", R.layout.yx_item_youxue_live_tag);
      sKeys.put("layout/yx_item_youxue_live_title_0", R.layout.yx_item_youxue_live_title);
      sKeys.put("layout/yx_layout_avatar_loop_view_0", R.layout.yx_layout_avatar_loop_view);
      sKeys.put("layout/yx_layout_material_delete_0", R.layout.yx_layout_material_delete);
      // This entry is present even though the single-view switch has no case for number 94.
      // getLayoutId therefore resolves this tag, while only the View[] overload of getDataBinder
      // can build its binding.
      sKeys.put("layout/yx_layout_material_media_0", R.layout.yx_layout_material_media);
      sKeys.put("layout/yx_layout_mine_travel_float_list_0", R.layout.yx_layout_mine_travel_float_list);
      sKeys.put("layout/yx_mt_dialog_forward_0", R.layout.yx_mt_dialog_forward);
      sKeys.put("layout/yx_mt_item_img_0", R.layout.yx_mt_item_img);
      sKeys.put("layout/yx_mt_item_poster_0", R.layout.yx_mt_item_poster);
      sKeys.put("layout/yx_mt_item_video_0", R.layout.yx_mt_item_video);
      sKeys.put("layout/yx_mt_share_content_0", R.layout.yx_mt_share_content);
      // HashMap.put replaces the value of a key already present. Every key here is distinct, so no
      // entry overwrites another; a repeated key would leave the earlier id unreachable by tag.
      sKeys.put("layout/yx_share_content_0", R.layout.yx_share_content);
    }
  }
}

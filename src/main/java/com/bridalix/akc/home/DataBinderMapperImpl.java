/*
 * Maps this module's data-binding layouts to binding objects and back, using three lookup tables
 * that must agree with one another. A layout resource ID is first turned into a small local number
 * through INTERNAL_LAYOUT_ID_LOOKUP. The switch in getDataBinder then checks that the root view's
 * tag names that same layout before it builds the matching binding class. getLayoutId goes the
 * other way, from a tag string to a resource ID, through InnerLayoutIdLookup. convertBrIdToString
 * reads variable names from InnerBrLookup, and collectDependencies returns the mappers of other
 * libraries so their layouts can be resolved too.
 */
package com.bridalix.akc.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bridalix.akc.home.databinding.HomeBottomProductCodeDialogBindingImpl;
import com.bridalix.akc.home.databinding.HomeEmptyBindingImpl;
import com.bridalix.akc.home.databinding.HomeExpandViewBindingImpl;
import com.bridalix.akc.home.databinding.HomeFooterDividerViewBindingImpl;
import com.bridalix.akc.home.databinding.HomeFooterViewBindingImpl;
import com.bridalix.akc.home.databinding.HomeFragmentActivingLayoutBindingImpl;
import com.bridalix.akc.home.databinding.HomeHotRecommendViewBindingImpl;
import com.bridalix.akc.home.databinding.HomeHotRvItemMoreBindingImpl;
import com.bridalix.akc.home.databinding.HomeHotRvItemRecommendProductBindingImpl;
import com.bridalix.akc.home.databinding.HomeItemMoreBindingImpl;
import com.bridalix.akc.home.databinding.HomeItemPluginAdBindingImpl;
import com.bridalix.akc.home.databinding.HomeItemPluginShopSubItemBindingImpl;
import com.bridalix.akc.home.databinding.HomeItemPluginShopSubItemNormalBindingImpl;
import com.bridalix.akc.home.databinding.HomeItemPluginSuperDayRoomBindingImpl;
import com.bridalix.akc.home.databinding.HomeItemUnknownBindingImpl;
import com.bridalix.akc.home.databinding.HomeLayoutHeaderBindingImpl;
import com.bridalix.akc.home.databinding.HomeNoNetworkBindingImpl;
import com.bridalix.akc.home.databinding.HomeProductCountDownBindingImpl;
import com.bridalix.akc.home.databinding.HomeResourceContainerBindingImpl;
import com.bridalix.akc.home.databinding.HomeRvItemProductCodeBindingImpl;
import com.bridalix.akc.home.databinding.HomeRvItemSkuFirstValueBindingImpl;
import com.bridalix.akc.home.databinding.HomeViewCountDownBindingImpl;
import com.bridalix.akc.home.databinding.HomeViewGrandRedPacketBindingImpl;
import com.bridalix.akc.home.databinding.HomeViewLimitRedPacketBindingImpl;
import com.bridalix.akc.home.databinding.HomeViewTagLiveBindingImpl;
import com.bridalix.akc.home.databinding.SoulActivityWidgetBindingImpl;
import com.bridalix.akc.home.databinding.SoulAnimavatarAvatarBindingImpl;
import com.bridalix.akc.home.databinding.SoulCustomOrderWidgetBindingImpl;
import com.bridalix.akc.home.databinding.SoulGiveLikeWidgetBindingImpl;
import com.bridalix.akc.home.databinding.SoulMessageCardBindingImpl;
import com.bridalix.akc.home.databinding.SoulMsgDialogBindingImpl;
import com.bridalix.akc.home.databinding.SoulNormalMsgWidgetBindingImpl;
import com.bridalix.akc.home.databinding.SoulProductWidgetBindingImpl;
import com.bridalix.akc.home.databinding.SoulRobotActiveWidgetBindingImpl;
import com.bridalix.akc.home.databinding.SoulRobotSleepWidgetBindingImpl;
import com.bridalix.akc.home.databinding.SoulTitleViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A DataBinderMapper for the 36 layouts listed below. The single-view getDataBinder builds a
 * binding only when both the resource ID and the view tag match one of these layouts. Adding a
 * layout needs four edits that must agree: a new constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a
 * switch case in getDataBinder, and a tag entry in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  /**
   * Local layout numbers run densely from 1 to 36. None may be 0, because SparseIntArray.get
   * returns 0 for a missing key, and getDataBinder reads 0 as "not one of ours". A new layout
   * should take the next free number.
   */
  private static final int LAYOUT_HOMEBOTTOMPRODUCTCODEDIALOG = 1;

  private static final int LAYOUT_HOMEEMPTY = 2;

  private static final int LAYOUT_HOMEEXPANDVIEW = 3;

  private static final int LAYOUT_HOMEFOOTERDIVIDERVIEW = 4;

  private static final int LAYOUT_HOMEFOOTERVIEW = 5;

  private static final int LAYOUT_HOMEFRAGMENTACTIVINGLAYOUT = 6;

  private static final int LAYOUT_HOMEHOTRECOMMENDVIEW = 7;

  private static final int LAYOUT_HOMEHOTRVITEMMORE = 8;

  private static final int LAYOUT_HOMEHOTRVITEMRECOMMENDPRODUCT = 9;

  private static final int LAYOUT_HOMEITEMMORE = 10;

  private static final int LAYOUT_HOMEITEMPLUGINAD = 11;

  private static final int LAYOUT_HOMEITEMPLUGINSHOPSUBITEM = 12;

  private static final int LAYOUT_HOMEITEMPLUGINSHOPSUBITEMNORMAL = 13;

  private static final int LAYOUT_HOMEITEMPLUGINSUPERDAYROOM = 14;

  private static final int LAYOUT_HOMEITEMUNKNOWN = 15;

  private static final int LAYOUT_HOMELAYOUTHEADER = 16;

  private static final int LAYOUT_HOMENONETWORK = 17;

  private static final int LAYOUT_HOMEPRODUCTCOUNTDOWN = 18;

  private static final int LAYOUT_HOMERESOURCECONTAINER = 19;

  private static final int LAYOUT_HOMERVITEMPRODUCTCODE = 20;

  private static final int LAYOUT_HOMERVITEMSKUFIRSTVALUE = 21;

  private static final int LAYOUT_HOMEVIEWCOUNTDOWN = 22;

  private static final int LAYOUT_HOMEVIEWGRANDREDPACKET = 23;

  private static final int LAYOUT_HOMEVIEWLIMITREDPACKET = 24;

  private static final int LAYOUT_HOMEVIEWTAGLIVE = 25;

  private static final int LAYOUT_SOULACTIVITYWIDGET = 26;

  private static final int LAYOUT_SOULANIMAVATARAVATAR = 27;

  private static final int LAYOUT_SOULCUSTOMORDERWIDGET = 28;

  private static final int LAYOUT_SOULGIVELIKEWIDGET = 29;

  private static final int LAYOUT_SOULMESSAGECARD = 30;

  private static final int LAYOUT_SOULMSGDIALOG = 31;

  private static final int LAYOUT_SOULNORMALMSGWIDGET = 32;

  private static final int LAYOUT_SOULPRODUCTWIDGET = 33;

  private static final int LAYOUT_SOULROBOTACTIVEWIDGET = 34;

  private static final int LAYOUT_SOULROBOTSLEEPWIDGET = 35;

  /**
   * Highest local number; it equals the count of layouts, which is also the initial capacity given
   * to INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_SOULTITLEVIEW = 36;

  /**
   * Keyed by R.layout resource ID, with the LAYOUT_ constant as its value. The capacity of 36 only
   * pre-sizes the array and does not cap it. The array is filled once, by the static block when
   * the class is initialised, and only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(36);

  static {
    // Each put links one resource ID to its local number, and the order of the puts does not
    // matter. A layout missing here makes getDataBinder return null for it, even if a switch case
    // exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_bottom_product_code_dialog, LAYOUT_HOMEBOTTOMPRODUCTCODEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_empty, LAYOUT_HOMEEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_expand_view, LAYOUT_HOMEEXPANDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_footer_divider_view, LAYOUT_HOMEFOOTERDIVIDERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_footer_view, LAYOUT_HOMEFOOTERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_activing_layout, LAYOUT_HOMEFRAGMENTACTIVINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_hot_recommend_view, LAYOUT_HOMEHOTRECOMMENDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_hot_rv_item_more, LAYOUT_HOMEHOTRVITEMMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_hot_rv_item_recommend_product, LAYOUT_HOMEHOTRVITEMRECOMMENDPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_more, LAYOUT_HOMEITEMMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_plugin_ad, LAYOUT_HOMEITEMPLUGINAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_plugin_shop_sub_item, LAYOUT_HOMEITEMPLUGINSHOPSUBITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_plugin_shop_sub_item_normal, LAYOUT_HOMEITEMPLUGINSHOPSUBITEMNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_plugin_super_day_room, LAYOUT_HOMEITEMPLUGINSUPERDAYROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_unknown, LAYOUT_HOMEITEMUNKNOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_layout_header, LAYOUT_HOMELAYOUTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_no_network, LAYOUT_HOMENONETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_product_count_down, LAYOUT_HOMEPRODUCTCOUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_resource_container, LAYOUT_HOMERESOURCECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_rv_item_product_code, LAYOUT_HOMERVITEMPRODUCTCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_rv_item_sku_first_value, LAYOUT_HOMERVITEMSKUFIRSTVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_view_count_down, LAYOUT_HOMEVIEWCOUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_view_grand_red_packet, LAYOUT_HOMEVIEWGRANDREDPACKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_view_limit_red_packet, LAYOUT_HOMEVIEWLIMITREDPACKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_view_tag_live, LAYOUT_HOMEVIEWTAGLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soul_activity_widget, LAYOUT_SOULACTIVITYWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soul_animavatar_avatar, LAYOUT_SOULANIMAVATARAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soul_custom_order_widget, LAYOUT_SOULCUSTOMORDERWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soul_give_like_widget, LAYOUT_SOULGIVELIKEWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soul_message_card, LAYOUT_SOULMESSAGECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soul_msg_dialog, LAYOUT_SOULMSGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soul_normal_msg_widget, LAYOUT_SOULNORMALMSGWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soul_product_widget, LAYOUT_SOULPRODUCTWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soul_robot_active_widget, LAYOUT_SOULROBOTACTIVEWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soul_robot_sleep_widget, LAYOUT_SOULROBOTSLEEPWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soul_title_view, LAYOUT_SOULTITLEVIEW);
  }

  /**
   * Builds the binding for one root view. The resource ID is converted to a local number, then the
   * view's tag must equal "layout/<name>_0" for that same layout. For example, R.layout.home_empty
   * gives 2, and 2 needs the tag "layout/home_empty_0", which yields a new HomeEmptyBindingImpl.
   * An ID that is not in the table returns null rather than throwing. A known ID with a null tag
   * throws RuntimeException, and one with any other tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so a resource ID from another module comes
    // back as 0 and skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the ID is known to belong here, so views from other layouts are
      // never required to carry a tag.
      final Object tag = view.getTag();
      // A missing tag is kept apart from a wrong tag: it raises a plain RuntimeException, while a
      // mismatch raises IllegalArgumentException with the received value.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. The lookup only ever yields 0 or 1 to 36, and each of those 36
      // values has a case that either returns or throws, so no case falls through.
      switch(localizedLayoutId) {
        case  LAYOUT_HOMEBOTTOMPRODUCTCODEDIALOG: {
          // Calling equals on the literal means a tag of any other type, such as an Integer, fails
          // the match instead of causing a ClassCastException. The "_0" suffix is part of the
          // expected string, so a tag for the right layout name with a different suffix still
          // fails.
          if ("layout/home_bottom_product_code_dialog_0".equals(tag)) {
            return new HomeBottomProductCodeDialogBindingImpl(component, view);
          }
          // The message includes the tag actually found, which shows whether the view came from a
          // different layout or a differently suffixed variant.
          throw new IllegalArgumentException("The tag for home_bottom_product_code_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEEMPTY: {
          if ("layout/home_empty_0".equals(tag)) {
            return new HomeEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEEXPANDVIEW: {
          if ("layout/home_expand_view_0".equals(tag)) {
            return new HomeExpandViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_expand_view is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFOOTERDIVIDERVIEW: {
          if ("layout/home_footer_divider_view_0".equals(tag)) {
            return new HomeFooterDividerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_footer_divider_view is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFOOTERVIEW: {
          if ("layout/home_footer_view_0".equals(tag)) {
            return new HomeFooterViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_footer_view is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENTACTIVINGLAYOUT: {
          if ("layout/home_fragment_activing_layout_0".equals(tag)) {
            return new HomeFragmentActivingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment_activing_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEHOTRECOMMENDVIEW: {
          if ("layout/home_hot_recommend_view_0".equals(tag)) {
            return new HomeHotRecommendViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_hot_recommend_view is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEHOTRVITEMMORE: {
          if ("layout/home_hot_rv_item_more_0".equals(tag)) {
            return new HomeHotRvItemMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_hot_rv_item_more is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEHOTRVITEMRECOMMENDPRODUCT: {
          if ("layout/home_hot_rv_item_recommend_product_0".equals(tag)) {
            return new HomeHotRvItemRecommendProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_hot_rv_item_recommend_product is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMMORE: {
          if ("layout/home_item_more_0".equals(tag)) {
            return new HomeItemMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_more is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMPLUGINAD: {
          if ("layout/home_item_plugin_ad_0".equals(tag)) {
            return new HomeItemPluginAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_plugin_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMPLUGINSHOPSUBITEM: {
          if ("layout/home_item_plugin_shop_sub_item_0".equals(tag)) {
            return new HomeItemPluginShopSubItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_plugin_shop_sub_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMPLUGINSHOPSUBITEMNORMAL: {
          if ("layout/home_item_plugin_shop_sub_item_normal_0".equals(tag)) {
            return new HomeItemPluginShopSubItemNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_plugin_shop_sub_item_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMPLUGINSUPERDAYROOM: {
          if ("layout/home_item_plugin_super_day_room_0".equals(tag)) {
            return new HomeItemPluginSuperDayRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_plugin_super_day_room is invalid. Received: " + tag);
        }
        // Same pattern as every other case: the local number selects the one tag string accepted,
        // and the tag string selects the binding class.
        case  LAYOUT_HOMEITEMUNKNOWN: {
          if ("layout/home_item_unknown_0".equals(tag)) {
            return new HomeItemUnknownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_unknown is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELAYOUTHEADER: {
          if ("layout/home_layout_header_0".equals(tag)) {
            return new HomeLayoutHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_layout_header is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMENONETWORK: {
          if ("layout/home_no_network_0".equals(tag)) {
            return new HomeNoNetworkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_no_network is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPRODUCTCOUNTDOWN: {
          if ("layout/home_product_count_down_0".equals(tag)) {
            return new HomeProductCountDownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_product_count_down is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMERESOURCECONTAINER: {
          if ("layout/home_resource_container_0".equals(tag)) {
            return new HomeResourceContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_resource_container is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMERVITEMPRODUCTCODE: {
          if ("layout/home_rv_item_product_code_0".equals(tag)) {
            return new HomeRvItemProductCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_rv_item_product_code is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMERVITEMSKUFIRSTVALUE: {
          if ("layout/home_rv_item_sku_first_value_0".equals(tag)) {
            return new HomeRvItemSkuFirstValueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_rv_item_sku_first_value is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEVIEWCOUNTDOWN: {
          if ("layout/home_view_count_down_0".equals(tag)) {
            return new HomeViewCountDownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_view_count_down is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEVIEWGRANDREDPACKET: {
          if ("layout/home_view_grand_red_packet_0".equals(tag)) {
            return new HomeViewGrandRedPacketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_view_grand_red_packet is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEVIEWLIMITREDPACKET: {
          if ("layout/home_view_limit_red_packet_0".equals(tag)) {
            return new HomeViewLimitRedPacketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_view_limit_red_packet is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEVIEWTAGLIVE: {
          if ("layout/home_view_tag_live_0".equals(tag)) {
            return new HomeViewTagLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_view_tag_live is invalid. Received: " + tag);
        }
        case  LAYOUT_SOULACTIVITYWIDGET: {
          if ("layout/soul_activity_widget_0".equals(tag)) {
            return new SoulActivityWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for soul_activity_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_SOULANIMAVATARAVATAR: {
          if ("layout/soul_animavatar_avatar_0".equals(tag)) {
            return new SoulAnimavatarAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for soul_animavatar_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_SOULCUSTOMORDERWIDGET: {
          if ("layout/soul_custom_order_widget_0".equals(tag)) {
            return new SoulCustomOrderWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for soul_custom_order_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_SOULGIVELIKEWIDGET: {
          if ("layout/soul_give_like_widget_0".equals(tag)) {
            return new SoulGiveLikeWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for soul_give_like_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_SOULMESSAGECARD: {
          if ("layout/soul_message_card_0".equals(tag)) {
            return new SoulMessageCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for soul_message_card is invalid. Received: " + tag);
        }
        case  LAYOUT_SOULMSGDIALOG: {
          if ("layout/soul_msg_dialog_0".equals(tag)) {
            return new SoulMsgDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for soul_msg_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SOULNORMALMSGWIDGET: {
          if ("layout/soul_normal_msg_widget_0".equals(tag)) {
            return new SoulNormalMsgWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for soul_normal_msg_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_SOULPRODUCTWIDGET: {
          if ("layout/soul_product_widget_0".equals(tag)) {
            return new SoulProductWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for soul_product_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_SOULROBOTACTIVEWIDGET: {
          if ("layout/soul_robot_active_widget_0".equals(tag)) {
            return new SoulRobotActiveWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for soul_robot_active_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_SOULROBOTSLEEPWIDGET: {
          if ("layout/soul_robot_sleep_widget_0".equals(tag)) {
            return new SoulRobotSleepWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for soul_robot_sleep_widget is invalid. Received: " + tag);
        }
        // Last case, for local number 36. A layout added after it needs its own case here, or its
        // IDs would reach the switch and be silently ignored.
        case  LAYOUT_SOULTITLEVIEW: {
          if ("layout/soul_title_view_0".equals(tag)) {
            return new SoulTitleViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for soul_title_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource ID is not in INTERNAL_LAYOUT_ID_LOOKUP, because every case
    // inside the switch returns or throws.
    return null;
  }

  /**
   * Overload for layouts with several root views. A null or empty array returns null. For a known
   * layout ID whose first view has no tag, it throws RuntimeException. In every other case, known
   * or unknown ID, it returns null and never constructs a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check runs before views[0] is read, so an empty array cannot cause an
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only checks the tag; no layout in this module binds multiple root views.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; any remaining views in the array are not looked
      // at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Both the known-ID path and the unknown-ID path end here with null.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout resource ID. A null tag and an unrecognised
   * tag both return 0. For example, "layout/soul_title_view_0" returns R.layout.soul_title_view,
   * while "layout/soul_title_view_1" returns 0 because only the "_0" forms are stored.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check happens before the map is consulted, so a null tag gives 0 without touching
    // InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first access here triggers the class initialisation of InnerLayoutIdLookup, which fills
    // its map once on first use rather than when this mapper loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing; returning tmpVal directly would throw
    // NullPointerException for an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the binding variable name stored under the given numeric ID. For example, 9 gives
   * "data" and 45 gives "vm". Any ID outside 0 to 45 gives null, because SparseArray.get returns
   * null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the libraries this module's layouts may rely on, 17 in total, which
   * matches the list's initial capacity. A fresh instance of each mapper is created on every call,
   * in the fixed order shown.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(17);
    // The first entry is the AndroidX data binding base-adapters mapper. The rest are mappers from
    // other modules and libraries of the app.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.component.kit.DataBinderMapperImpl());
    result.add(new com.prirofen.commonlib.DataBinderMapperImpl());
    result.add(new com.cyvarel.android.library.style.DataBinderMapperImpl());
    result.add(new com.normenia.android.business.xiangdian_live.DataBinderMapperImpl());
    result.add(new com.velvovio.ui.cdv.DataBinderMapperImpl());
    result.add(new com.velvovio.ui.tagv.DataBinderMapperImpl());
    result.add(new com.bridalix.akc.protocol.DataBinderMapperImpl());
    result.add(new com.bridalix.akc.settings.protocol.DataBinderMapperImpl());
    result.add(new com.bridalix.android.library.net.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.apollo.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.dialog.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.imageloader.protocol.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.mvvm_sample.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.obs.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.recyclerview.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.toast.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table of binding variable names indexed by ID 0 to 45, 46 entries in all. Like
   * InnerLayoutIdLookup, it is a nested holder, so it is filled only when convertBrIdToString
   * first touches it.
   */
  private static class InnerBrLookup {
    /**
     * The initial capacity of 46 equals the number of puts below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(46);

    static {
      // ID 0 holds "_all". The names from ID 1 onward are in ascending alphabetical order, so the
      // position of a new name shifts the IDs of every name after it.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "atmosphereVisible");
      sKeys.put(3, "avatar");
      sKeys.put(4, "bannerVisible");
      sKeys.put(5, "cancelText");
      sKeys.put(6, "capsuleVisible");
      sKeys.put(7, "chosen");
      sKeys.put(8, "creator");
      sKeys.put(9, "data");
      sKeys.put(10, "dataSwitch");
      sKeys.put(11, "day");
      sKeys.put(12, "desc");
      sKeys.put(13, "dialog");
      sKeys.put(14, "entity");
      sKeys.put(15, "fragment");
      sKeys.put(16, "guardianVisible");
      sKeys.put(17, "hour");
      sKeys.put(18, "imgUrl");
      sKeys.put(19, "index");
      sKeys.put(20, "innerBg");
      sKeys.put(21, "isAppointment");
      sKeys.put(22, "isMute");
      sKeys.put(23, "isXiangDianAccess");
      sKeys.put(24, "itemClickListener");
      sKeys.put(25, "liveData");
      sKeys.put(26, "liveDetailEntity");
      sKeys.put(27, "liveRoomName");
      sKeys.put(28, "materialOrSchoolLive");
      sKeys.put(29, "min");
      sKeys.put(30, "name");
      sKeys.put(31, "nickName");
      sKeys.put(32, "operator");
      sKeys.put(33, "product_pic");
      sKeys.put(34, "replay");
      sKeys.put(35, "second");
      sKeys.put(36, "shopName");
      sKeys.put(37, "size");
      sKeys.put(38, "statusViewModel");
      sKeys.put(39, "subContent");
      sKeys.put(40, "text");
      sKeys.put(41, "title");
      sKeys.put(42, "url");
      sKeys.put(43, "view");
      sKeys.put(44, "viewModel");
      // Last entry, at ID 45. Any ID above this returns null from convertBrIdToString.
      sKeys.put(45, "vm");
    }
  }

  /**
   * Maps each accepted tag string to its R.layout resource ID, the inverse direction of
   * getDataBinder. Its 36 keys are the same literals the switch compares against, so renaming a
   * layout means changing the tag in both places.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 36 matches the number of layouts; HashMap still grows if more are
     * added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(36);

    static {
      // R is written fully qualified here, but it resolves to the same class that the unqualified
      // R in INTERNAL_LAYOUT_ID_LOOKUP uses, so both tables refer to the same resource IDs.
      sKeys.put("layout/home_bottom_product_code_dialog_0", com.bridalix.akc.home.R.layout.home_bottom_product_code_dialog);
      sKeys.put("layout/home_empty_0", com.bridalix.akc.home.R.layout.home_empty);
      sKeys.put("layout/home_expand_view_0", com.bridalix.akc.home.R.layout.home_expand_view);
      sKeys.put("layout/home_footer_divider_view_0", com.bridalix.akc.home.R.layout.home_footer_divider_view);
      sKeys.put("layout/home_footer_view_0", com.bridalix.akc.home.R.layout.home_footer_view);
      sKeys.put("layout/home_fragment_activing_layout_0", com.bridalix.akc.home.R.layout.home_fragment_activing_layout);
      sKeys.put("layout/home_hot_recommend_view_0", com.bridalix.akc.home.R.layout.home_hot_recommend_view);
      sKeys.put("layout/home_hot_rv_item_more_0", com.bridalix.akc.home.R.layout.home_hot_rv_item_more);
      sKeys.put("layout/home_hot_rv_item_recommend_product_0", com.bridalix.akc.home.R.layout.home_hot_rv_item_recommend_product);
      sKeys.put("layout/home_item_more_0", com.bridalix.akc.home.R.layout.home_item_more);
      sKeys.put("layout/home_item_plugin_ad_0", com.bridalix.akc.home.R.layout.home_item_plugin_ad);
      sKeys.put("layout/home_item_plugin_shop_sub_item_0", com.bridalix.akc.home.R.layout.home_item_plugin_shop_sub_item);
      sKeys.put("layout/home_item_plugin_shop_sub_item_normal_0", com.bridalix.akc.home.R.layout.home_item_plugin_shop_sub_item_normal);
      sKeys.put("layout/home_item_plugin_super_day_room_0", com.bridalix.akc.home.R.layout.home_item_plugin_super_day_room);
      sKeys.put("layout/home_item_unknown_0", com.bridalix.akc.home.R.layout.home_item_unknown);
      sKeys.put("layout/home_layout_header_0", com.bridalix.akc.home.R.layout.home_layout_header);
      sKeys.put("layout/home_no_network_0", com.bridalix.akc.home.R.layout.home_no_network);
      sKeys.put("layout/home_product_count_down_0", com.bridalix.akc.home.R.layout.home_product_count_down);
      sKeys.put("layout/home_resource_container_0", com.bridalix.akc.home.R.layout.home_resource_container);
      sKeys.put("layout/home_rv_item_product_code_0", com.bridalix.akc.home.R.layout.home_rv_item_product_code);
      sKeys.put("layout/home_rv_item_sku_first_value_0", com.bridalix.akc.home.R.layout.home_rv_item_sku_first_value);
      sKeys.put("layout/home_view_count_down_0", com.bridalix.akc.home.R.layout.home_view_count_down);
      sKeys.put("layout/home_view_grand_red_packet_0", com.bridalix.akc.home.R.layout.home_view_grand_red_packet);
      sKeys.put("layout/home_view_limit_red_packet_0", com.bridalix.akc.home.R.layout.home_view_limit_red_packet);
      sKeys.put("layout/home_view_tag_live_0", com.bridalix.akc.home.R.layout.home_view_tag_live);
      sKeys.put("layout/soul_activity_widget_0", com.bridalix.akc.home.R.layout.soul_activity_widget);
      sKeys.put("layout/soul_animavatar_avatar_0", com.bridalix.akc.home.R.layout.soul_animavatar_avatar);
      sKeys.put("layout/soul_custom_order_widget_0", com.bridalix.akc.home.R.layout.soul_custom_order_widget);
      sKeys.put("layout/soul_give_like_widget_0", com.bridalix.akc.home.R.layout.soul_give_like_widget);
      sKeys.put("layout/soul_message_card_0", com.bridalix.akc.home.R.layout.soul_message_card);
      sKeys.put("layout/soul_msg_dialog_0", com.bridalix.akc.home.R.layout.soul_msg_dialog);
      sKeys.put("layout/soul_normal_msg_widget_0", com.bridalix.akc.home.R.layout.soul_normal_msg_widget);
      sKeys.put("layout/soul_product_widget_0", com.bridalix.akc.home.R.layout.soul_product_widget);
      sKeys.put("layout/soul_robot_active_widget_0", com.bridalix.akc.home.R.layout.soul_robot_active_widget);
      sKeys.put("layout/soul_robot_sleep_widget_0", com.bridalix.akc.home.R.layout.soul_robot_sleep_widget);
      // Final tag, paired with local number 36 above. A tag without an entry here gives 0 from
      // getLayoutId, even when getDataBinder would accept it.
      sKeys.put("layout/soul_title_view_0", com.bridalix.akc.home.R.layout.soul_title_view);
    }
  }
}

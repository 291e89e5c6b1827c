/*
 * Maps this package's layout resource ids to their view binding classes, and answers the other
 * lookups a data binding mapper must provide. A static SparseIntArray turns each framework id from
 * R.layout into a small local constant. getDataBinder switches on that constant, checks the root
 * view's tag string and builds the matching binding. getLayoutId goes the other way, from tag
 * string to R.layout id, through a HashMap in a nested holder class. convertBrIdToString reads a
 * second holder that names binding variable ids, and collectDependencies lists further mappers.
 * All tables are static, filled once and never changed afterward.
 */
package com.welrerio.im.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrerio.im.ui.databinding.ActivityChatBindingImpl;
import com.welrerio.im.ui.databinding.ActivityGroupInfoBindingImpl;
import com.welrerio.im.ui.databinding.DialogConvetBindingImpl;
import com.welrerio.im.ui.databinding.ItemConsultBusinessMenuViewBindingImpl;
import com.welrerio.im.ui.databinding.ItemHighlightReplyMenuViewBindingImpl;
import com.welrerio.im.ui.databinding.ItemLayoutSearchBindingImpl;
import com.welrerio.im.ui.databinding.ItemMsgSendFailedBindingImpl;
import com.welrerio.im.ui.databinding.ItemMsgSendTwoLevelOrderBindingImpl;
import com.welrerio.im.ui.databinding.ItemMsgSmartReceivedCouponBindingImpl;
import com.welrerio.im.ui.databinding.ItemMsgSmartReceivedOrderBindingImpl;
import com.welrerio.im.ui.databinding.ItemMsgSmartReceivedProductBindingImpl;
import com.welrerio.im.ui.databinding.ItemMsgSmartReceivedProductRecommendBindingImpl;
import com.welrerio.im.ui.databinding.ItemMsgSmartReceivedServiceOrderBindingImpl;
import com.welrerio.im.ui.databinding.ItemMsgSmartSendOrderBindingImpl;
import com.welrerio.im.ui.databinding.ItemMsgSmartSendServiceOrderBindingImpl;
import com.welrerio.im.ui.databinding.ItemMsgSysSatisfactionBindingImpl;
import com.welrerio.im.ui.databinding.ItemProductRecommendBindingImpl;
import com.welrerio.im.ui.databinding.ItemSmartReplyMenuViewBindingImpl;
import com.welrerio.im.ui.databinding.LayoutAudioBindingImpl;
import com.welrerio.im.ui.databinding.RvItemConsultAfterOrderBindingImpl;
import com.welrerio.im.ui.databinding.RvItemConsultEmptyViewBindingImpl;
import com.welrerio.im.ui.databinding.RvItemConsultFooterViewBindingImpl;
import com.welrerio.im.ui.databinding.RvItemConsultHeaderViewBindingImpl;
import com.welrerio.im.ui.databinding.RvItemConsultItemHeaderBindingImpl;
import com.welrerio.im.ui.databinding.RvItemConsultOrderDetailBindingImpl;
import com.welrerio.im.ui.databinding.RvItemConsultProductViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no fields of their own and every method reads only the static tables, so separate
 * instances answer identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run from 1 to 26 and never use 0. SparseIntArray.get returns 0 for a missing key,
   * and getDataBinder treats anything not above 0 as an unknown layout. Each value must also stay
   * unique, because two equal constants would become duplicate case labels and fail to compile.
   */
  private static final int LAYOUT_ACTIVITYCHAT = 1;

  private static final int LAYOUT_DIALOGCONVET = 2;

  private static final int LAYOUT_ITEMCONSULTBUSINESSMENUVIEW = 3;

  private static final int LAYOUT_ITEMHIGHLIGHTREPLYMENUVIEW = 4;

  private static final int LAYOUT_ITEMMSGSENDFAILED = 5;

  private static final int LAYOUT_ITEMMSGSENDTWOLEVELORDER = 6;

  private static final int LAYOUT_ITEMMSGSMARTRECEIVEDCOUPON = 7;

  private static final int LAYOUT_ITEMMSGSMARTRECEIVEDORDER = 8;

  private static final int LAYOUT_ITEMMSGSMARTRECEIVEDPRODUCT = 9;

  private static final int LAYOUT_ITEMMSGSMARTRECEIVEDPRODUCTRECOMMEND = 10;

  private static final int LAYOUT_ITEMMSGSMARTRECEIVEDSERVICEORDER = 11;

  private static final int LAYOUT_ITEMMSGSMARTSENDORDER = 12;

  private static final int LAYOUT_ITEMMSGSMARTSENDSERVICEORDER = 13;

  private static final int LAYOUT_ITEMMSGSYSSATISFACTION = 14;

  private static final int LAYOUT_ITEMPRODUCTRECOMMEND = 15;

  private static final int LAYOUT_ITEMSMARTREPLYMENUVIEW = 16;

  private static final int LAYOUT_LAYOUTAUDIO = 17;

  private static final int LAYOUT_RVITEMCONSULTAFTERORDER = 18;

  private static final int LAYOUT_RVITEMCONSULTEMPTYVIEW = 19;

  private static final int LAYOUT_RVITEMCONSULTFOOTERVIEW = 20;

  private static final int LAYOUT_RVITEMCONSULTHEADERVIEW = 21;

  private static final int LAYOUT_RVITEMCONSULTITEMHEADER = 22;

  private static final int LAYOUT_RVITEMCONSULTORDERDETAIL = 23;

  private static final int LAYOUT_RVITEMCONSULTPRODUCTVIEW = 24;

  /**
   * Local ids 25 and 26 come after the rv_item layouts even though their names sort earlier in the
   * lookup tables; only uniqueness matters, not order.
   */
  private static final int LAYOUT_ACTIVITYGROUPINFO = 25;

  private static final int LAYOUT_ITEMLAYOUTSEARCH = 26;

  /**
   * The initial capacity of 26 matches the number of layouts. Adding more entries only makes the
   * array grow; nothing breaks.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

  static {
    // Each put pairs an R.layout id with its local constant, and the order of the puts does not
    // matter. If a layout is left out here, getDataBinder returns null for it even when a case
    // below handles its constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_info, LAYOUT_ACTIVITYGROUPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_convet, LAYOUT_DIALOGCONVET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_consult_business_menu_view, LAYOUT_ITEMCONSULTBUSINESSMENUVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_highlight_reply_menu_view, LAYOUT_ITEMHIGHLIGHTREPLYMENUVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_layout_search, LAYOUT_ITEMLAYOUTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_send_failed, LAYOUT_ITEMMSGSENDFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_send_two_level_order, LAYOUT_ITEMMSGSENDTWOLEVELORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_smart_received_coupon, LAYOUT_ITEMMSGSMARTRECEIVEDCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_smart_received_order, LAYOUT_ITEMMSGSMARTRECEIVEDORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_smart_received_product, LAYOUT_ITEMMSGSMARTRECEIVEDPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_smart_received_product_recommend, LAYOUT_ITEMMSGSMARTRECEIVEDPRODUCTRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_smart_received_service_order, LAYOUT_ITEMMSGSMARTRECEIVEDSERVICEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_smart_send_order, LAYOUT_ITEMMSGSMARTSENDORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_smart_send_service_order, LAYOUT_ITEMMSGSMARTSENDSERVICEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_sys_satisfaction, LAYOUT_ITEMMSGSYSSATISFACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_recommend, LAYOUT_ITEMPRODUCTRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_smart_reply_menu_view, LAYOUT_ITEMSMARTREPLYMENUVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_audio, LAYOUT_LAYOUTAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_consult_after_order, LAYOUT_RVITEMCONSULTAFTERORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_consult_empty_view, LAYOUT_RVITEMCONSULTEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_consult_footer_view, LAYOUT_RVITEMCONSULTFOOTERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_consult_header_view, LAYOUT_RVITEMCONSULTHEADERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_consult_item_header, LAYOUT_RVITEMCONSULTITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_consult_order_detail, LAYOUT_RVITEMCONSULTORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_consult_product_view, LAYOUT_RVITEMCONSULTPRODUCTVIEW);
  }

  /**
   * Resolves a binding for a single root view. Worked case: layoutId R.layout.dialog_convet looks
   * up to local id 2, the view's tag must equal "layout/dialog_convet_0", and the result is a new
   * DialogConvetBindingImpl built from the given component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that was never put in the lookup yields 0, so control goes straight to the final
    // return null without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this mapper, so views of other
      // layouts may have no tag without causing an error.
      final Object tag = view.getTag();
      // For a known layout, a root view with no tag is a hard error here rather than a null
      // result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Every case follows one pattern. It does an exact equals against the expected tag string
        // and returns a fresh binding on a match. Otherwise it throws IllegalArgumentException
        // naming the layout and echoing the received tag. Calling equals on the literal means a
        // tag of any type is compared without a cast; a tag that is not a String simply fails the
        // match.
        case  LAYOUT_ACTIVITYCHAT: {
          if("layout/activity_chat_0".equals(tag)) {
            return new ActivityChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONVET: {
          if("layout/dialog_convet_0".equals(tag)) {
            return new DialogConvetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_convet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONSULTBUSINESSMENUVIEW: {
          if("layout/item_consult_business_menu_view_0".equals(tag)) {
            return new ItemConsultBusinessMenuViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_consult_business_menu_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHIGHLIGHTREPLYMENUVIEW: {
          if("layout/item_highlight_reply_menu_view_0".equals(tag)) {
            return new ItemHighlightReplyMenuViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_highlight_reply_menu_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGSENDFAILED: {
          if("layout/item_msg_send_failed_0".equals(tag)) {
            return new ItemMsgSendFailedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_send_failed is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGSENDTWOLEVELORDER: {
          if("layout/item_msg_send_two_level_order_0".equals(tag)) {
            return new ItemMsgSendTwoLevelOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_send_two_level_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGSMARTRECEIVEDCOUPON: {
          if("layout/item_msg_smart_received_coupon_0".equals(tag)) {
            return new ItemMsgSmartReceivedCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_smart_received_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGSMARTRECEIVEDORDER: {
          if("layout/item_msg_smart_received_order_0".equals(tag)) {
            return new ItemMsgSmartReceivedOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_smart_received_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGSMARTRECEIVEDPRODUCT: {
          if("layout/item_msg_smart_received_product_0".equals(tag)) {
            return new ItemMsgSmartReceivedProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_smart_received_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGSMARTRECEIVEDPRODUCTRECOMMEND: {
          if("layout/item_msg_smart_received_product_recommend_0".equals(tag)) {
            return new ItemMsgSmartReceivedProductRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_smart_received_product_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGSMARTRECEIVEDSERVICEORDER: {
          if("layout/item_msg_smart_received_service_order_0".equals(tag)) {
            return new ItemMsgSmartReceivedServiceOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_smart_received_service_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGSMARTSENDORDER: {
          if("layout/item_msg_smart_send_order_0".equals(tag)) {
            return new ItemMsgSmartSendOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_smart_send_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGSMARTSENDSERVICEORDER: {
          if("layout/item_msg_smart_send_service_order_0".equals(tag)) {
            return new ItemMsgSmartSendServiceOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_smart_send_service_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGSYSSATISFACTION: {
          if("layout/item_msg_sys_satisfaction_0".equals(tag)) {
            return new ItemMsgSysSatisfactionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_sys_satisfaction is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTRECOMMEND: {
          if("layout/item_product_recommend_0".equals(tag)) {
            return new ItemProductRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSMARTREPLYMENUVIEW: {
          if("layout/item_smart_reply_menu_view_0".equals(tag)) {
            return new ItemSmartReplyMenuViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_smart_reply_menu_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAUDIO: {
          if("layout/layout_audio_0".equals(tag)) {
            return new LayoutAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_RVITEMCONSULTAFTERORDER: {
          if("layout/rv_item_consult_after_order_0".equals(tag)) {
            return new RvItemConsultAfterOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_consult_after_order is invalid. Received: " + tag);
        }
        case  LAYOUT_RVITEMCONSULTEMPTYVIEW: {
          if("layout/rv_item_consult_empty_view_0".equals(tag)) {
            return new RvItemConsultEmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_consult_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_RVITEMCONSULTFOOTERVIEW: {
          if("layout/rv_item_consult_footer_view_0".equals(tag)) {
            return new RvItemConsultFooterViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_consult_footer_view is invalid. Received: " + tag);
        }
        case  LAYOUT_RVITEMCONSULTHEADERVIEW: {
          if("layout/rv_item_consult_header_view_0".equals(tag)) {
            return new RvItemConsultHeaderViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_consult_header_view is invalid. Received: " + tag);
        }
        case  LAYOUT_RVITEMCONSULTITEMHEADER: {
          if("layout/rv_item_consult_item_header_0".equals(tag)) {
            return new RvItemConsultItemHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_consult_item_header is invalid. Received: " + tag);
        }
        case  LAYOUT_RVITEMCONSULTORDERDETAIL: {
          if("layout/rv_item_consult_order_detail_0".equals(tag)) {
            return new RvItemConsultOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_consult_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_RVITEMCONSULTPRODUCTVIEW: {
          if("layout/rv_item_consult_product_view_0".equals(tag)) {
            return new RvItemConsultProductViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_consult_product_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPINFO: {
          if("layout/activity_group_info_0".equals(tag)) {
            return new ActivityGroupInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_info is invalid. Received: " + tag);
        }
        // The switch has no default branch, and every constant from 1 to 26 has its own case, so
        // each registered layout reaches either a return or a throw.
        case  LAYOUT_ITEMLAYOUTSEARCH: {
          if("layout/item_layout_search_0".equals(tag)) {
            return new ItemLayoutSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_layout_search is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not own the layout id.
    return null;
  }

  /**
   * Handles layouts whose binding spans several root views. It returns null for a null or empty
   * array. For a registered layout it reads the tag from views[0] only and throws if that tag is
   * missing. In every other case the result is null, since the switch holds no cases.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check runs before the lookup so that views[0] is never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its R.layout id. For example,
   * "layout/layout_audio_0" returns R.layout.layout_audio. A null tag or any string not in the map
   * returns 0, which callers can test as not found.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup here initializes that nested class and fills its
    // map, following Java's class initialization rules.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing entry is turned into
    // 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name registered for a binding variable id, or null when there is none. For
   * example, 1 gives "cancelText" and 3 gives "vm". The id 4, or any negative id, gives null,
   * because SparseArray.get returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call, so one call's result is separate from the next. The capacity
   * of 5 equals the number of mappers added, and the list keeps the insertion order shown.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.dialog.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.imageloader.protocol.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.mvvm_sample.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.toast.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class, so the id-to-name table is built only when convertBrIdToString first
   * reads it. Its keys 0 to 3 are consecutive, and key 0 maps to "_all".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "cancelText");
      sKeys.put(2, "title");
      sKeys.put(3, "vm");
    }
  }

  /**
   * Holder for the tag-to-layout map, built the first time getLayoutId uses it. Each of its 26
   * keys must match the tag literal checked in the corresponding getDataBinder case. Otherwise
   * getLayoutId and getDataBinder would disagree about which tag identifies a layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

    static {
      // Every key has the form "layout/" plus the layout name plus "_0", the same strings
      // getDataBinder compares against.
      sKeys.put("layout/activity_chat_0", R.layout.activity_chat);
      sKeys.put("layout/activity_group_info_0", R.layout.activity_group_info);
      sKeys.put("layout/dialog_convet_0", R.layout.dialog_convet);
      sKeys.put("layout/item_consult_business_menu_view_0", R.layout.item_consult_business_menu_view);
      sKeys.put("layout/item_highlight_reply_menu_view_0", R.layout.item_highlight_reply_menu_view);
      sKeys.put("layout/item_layout_search_0", R.layout.item_layout_search);
      sKeys.put("layout/item_msg_send_failed_0", R.layout.item_msg_send_failed);
      sKeys.put("layout/item_msg_send_two_level_order_0", R.layout.item_msg_send_two_level_order);
      sKeys.put("layout/item_msg_smart_received_coupon_0", R.layout.item_msg_smart_received_coupon);
      sKeys.put("layout/item_msg_smart_received_order_0", R.layout.item_msg_smart_received_order);
      sKeys.put("layout/item_msg_smart_received_product_0", R.layout.item_msg_smart_received_product);
      sKeys.put("layout/item_msg_smart_received_product_recommend_0", R.layout.item_msg_smart_received_product_recommend);
      sKeys.put("layout/item_msg_smart_received_service_order_0", R.layout.item_msg_smart_received_service_order);
      sKeys.put("layout/item_msg_smart_send_order_0", R.layout.item_msg_smart_send_order);
      sKeys.put("layout/item_msg_smart_send_service_order_0", R.layout.item_msg_smart_send_service_order);
      sKeys.put("layout/item_msg_sys_satisfaction_0", R.layout.item_msg_sys_satisfaction);
      sKeys.put("layout/item_product_recommend_0", R.layout.item_product_recommend);
      sKeys.put("layout/item_smart_reply_menu_view_0", R.layout.item_smart_reply_menu_view);
      sKeys.put("layout/layout_audio_0", R.layout.layout_audio);
      sKeys.put("layout/rv_item_consult_after_order_0", R.layout.rv_item_consult_after_order);
      sKeys.put("layout/rv_item_consult_empty_view_0", R.layout.rv_item_consult_empty_view);
      sKeys.put("layout/rv_item_consult_footer_view_0", R.layout.rv_item_consult_footer_view);
      sKeys.put("layout/rv_item_consult_header_view_0", R.layout.rv_item_consult_header_view);
      sKeys.put("layout/rv_item_consult_item_header_0", R.layout.rv_item_consult_item_header);
      sKeys.put("layout/rv_item_consult_order_detail_0", R.layout.rv_item_consult_order_detail);
      sKeys.put("layout/rv_item_consult_product_view_0", R.layout.rv_item_consult_product_view);
    }
  }
}

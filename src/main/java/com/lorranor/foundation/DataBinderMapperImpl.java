/*
 * Turns a layout resource id and its root view into the matching binding class for this module's
 * 28 layouts, and maps tag strings and variable ids back to layout ids and names. A lookup is done
 * in two steps: INTERNAL_LAYOUT_ID_LOOKUP turns the resource id into a small local index, then a
 * switch on that index checks the root view's tag and builds the binding. getLayoutId runs the
 * other way, from a tag string to a resource id, and convertBrIdToString from a variable id to its
 * name. All tables are static, filled once during class initialization and only read afterwards.
 * collectDependencies lists the mappers of the modules this one depends on.
 */
package com.lorranor.foundation;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorranor.foundation.databinding.ActivityCommonScanBindingImpl;
import com.lorranor.foundation.databinding.ActivityCropPortraitBindingImpl;
import com.lorranor.foundation.databinding.ActivityHtml5BindingImpl;
import com.lorranor.foundation.databinding.ActivityQrScanBindingImpl;
import com.lorranor.foundation.databinding.ActivitySingleListWithToolbarBindingImpl;
import com.lorranor.foundation.databinding.ActivityVideoPlayerBindingImpl;
import com.lorranor.foundation.databinding.ActivityViewPhotoBindingImpl;
import com.lorranor.foundation.databinding.AdLayoutEditAddressPopBindingImpl;
import com.lorranor.foundation.databinding.DialogHtml5LinkShareBindingImpl;
import com.lorranor.foundation.databinding.DialogHtml5MoreBindingImpl;
import com.lorranor.foundation.databinding.DialogVideoPlayBindingImpl;
import com.lorranor.foundation.databinding.DialogViewPhotoMoreBindingImpl;
import com.lorranor.foundation.databinding.FdtActivityH5ExploreKitBindingImpl;
import com.lorranor.foundation.databinding.FdtActivitySearchPeopleBindingImpl;
import com.lorranor.foundation.databinding.FdtActivitySelectPeopleBindingImpl;
import com.lorranor.foundation.databinding.FdtActivitySingleSelectPeopleBindingImpl;
import com.lorranor.foundation.databinding.FdtItemBaseBindingViewHolderBindingImpl;
import com.lorranor.foundation.databinding.FdtItemSearchPeopleBindingImpl;
import com.lorranor.foundation.databinding.FdtItemSelectPeopleBindingImpl;
import com.lorranor.foundation.databinding.FdtItemSelectPeoplePendingBindingImpl;
import com.lorranor.foundation.databinding.FdtItemSingleSelectPeopleBindingImpl;
import com.lorranor.foundation.databinding.FragmentCommonPullToRefreshBindingImpl;
import com.lorranor.foundation.databinding.FragmentHtml5BindingImpl;
import com.lorranor.foundation.databinding.ItemBaseBottomChooseBindingImpl;
import com.lorranor.foundation.databinding.ItemCheckBottomChooseBindingImpl;
import com.lorranor.foundation.databinding.LayoutBaseInputDialogBindingImpl;
import com.lorranor.foundation.databinding.LayoutBaseSimpleRecyclerBindingImpl;
import com.lorranor.foundation.databinding.LayoutWidgetWheelDataPickBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no fields of their own, so every method result depends only on its arguments and
 * the static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes run from 1 to 28, one per layout, and serve only as switch labels. They start at
   * 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to stay free to mean "not
   * one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYCOMMONSCAN = 1;

  private static final int LAYOUT_ACTIVITYCROPPORTRAIT = 2;

  private static final int LAYOUT_ACTIVITYHTML5 = 3;

  private static final int LAYOUT_ACTIVITYQRSCAN = 4;

  private static final int LAYOUT_ACTIVITYSINGLELISTWITHTOOLBAR = 5;

  private static final int LAYOUT_ACTIVITYVIDEOPLAYER = 6;

  private static final int LAYOUT_ACTIVITYVIEWPHOTO = 7;

  private static final int LAYOUT_ADLAYOUTEDITADDRESSPOP = 8;

  private static final int LAYOUT_DIALOGHTML5LINKSHARE = 9;

  private static final int LAYOUT_DIALOGHTML5MORE = 10;

  private static final int LAYOUT_DIALOGVIDEOPLAY = 11;

  private static final int LAYOUT_DIALOGVIEWPHOTOMORE = 12;

  private static final int LAYOUT_FDTACTIVITYH5EXPLOREKIT = 13;

  private static final int LAYOUT_FDTACTIVITYSEARCHPEOPLE = 14;

  private static final int LAYOUT_FDTACTIVITYSELECTPEOPLE = 15;

  private static final int LAYOUT_FDTACTIVITYSINGLESELECTPEOPLE = 16;

  private static final int LAYOUT_FDTITEMBASEBINDINGVIEWHOLDER = 17;

  private static final int LAYOUT_FDTITEMSEARCHPEOPLE = 18;

  private static final int LAYOUT_FDTITEMSELECTPEOPLE = 19;

  private static final int LAYOUT_FDTITEMSELECTPEOPLEPENDING = 20;

  private static final int LAYOUT_FDTITEMSINGLESELECTPEOPLE = 21;

  private static final int LAYOUT_FRAGMENTCOMMONPULLTOREFRESH = 22;

  private static final int LAYOUT_FRAGMENTHTML5 = 23;

  private static final int LAYOUT_ITEMBASEBOTTOMCHOOSE = 24;

  private static final int LAYOUT_ITEMCHECKBOTTOMCHOOSE = 25;

  private static final int LAYOUT_LAYOUTBASEINPUTDIALOG = 26;

  private static final int LAYOUT_LAYOUTBASESIMPLERECYCLER = 27;

  private static final int LAYOUT_LAYOUTWIDGETWHEELDATAPICK = 28;

  /**
   * Maps each layout resource id to its local index. The capacity of 28 matches the entries put
   * below, so the array is not regrown while the table is filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // Runs once, when the class is first initialized. The entries here must stay in step with the
    // switch cases in getDataBinder: a layout put here but given no case would pass the tag check
    // and then reach the final null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_scan, LAYOUT_ACTIVITYCOMMONSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_crop_portrait, LAYOUT_ACTIVITYCROPPORTRAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_html5, LAYOUT_ACTIVITYHTML5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qr_scan, LAYOUT_ACTIVITYQRSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_single_list_with_toolbar, LAYOUT_ACTIVITYSINGLELISTWITHTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_player, LAYOUT_ACTIVITYVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_view_photo, LAYOUT_ACTIVITYVIEWPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_layout_edit_address_pop, LAYOUT_ADLAYOUTEDITADDRESSPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_html5_link_share, LAYOUT_DIALOGHTML5LINKSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_html5_more, LAYOUT_DIALOGHTML5MORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_video_play, LAYOUT_DIALOGVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_view_photo_more, LAYOUT_DIALOGVIEWPHOTOMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fdt_activity_h5_explore_kit, LAYOUT_FDTACTIVITYH5EXPLOREKIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fdt_activity_search_people, LAYOUT_FDTACTIVITYSEARCHPEOPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fdt_activity_select_people, LAYOUT_FDTACTIVITYSELECTPEOPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fdt_activity_single_select_people, LAYOUT_FDTACTIVITYSINGLESELECTPEOPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fdt_item_base_binding_view_holder, LAYOUT_FDTITEMBASEBINDINGVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fdt_item_search_people, LAYOUT_FDTITEMSEARCHPEOPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fdt_item_select_people, LAYOUT_FDTITEMSELECTPEOPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fdt_item_select_people_pending, LAYOUT_FDTITEMSELECTPEOPLEPENDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fdt_item_single_select_people, LAYOUT_FDTITEMSINGLESELECTPEOPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_pull_to_refresh, LAYOUT_FRAGMENTCOMMONPULLTOREFRESH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_html5, LAYOUT_FRAGMENTHTML5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_base_bottom_choose, LAYOUT_ITEMBASEBOTTOMCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_check_bottom_choose, LAYOUT_ITEMCHECKBOTTOMCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_base_input_dialog, LAYOUT_LAYOUTBASEINPUTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_base_simple_recycler, LAYOUT_LAYOUTBASESIMPLERECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_widget_wheel_data_pick, LAYOUT_LAYOUTWIDGETWHEELDATAPICK);
  }

  /**
   * Builds the binding for a layout whose root is a single view. The result is null when the
   * layout is not one of this module's. For a known layout the method throws when the view has no
   * tag or has the wrong tag, so it never hands back a binding for a view that does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_html5 gives 23. A layout id from another module gives 0, so the
    // method returns null without reading the view's tag at all.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here. For such a layout an
      // untagged root view is an error, not a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the layout name written as layout/<name>_0. The
      // comparison uses String.equals, so a tag that is not a String never matches.
      switch(localizedLayoutId) {
        // Trace: for R.layout.fragment_html5 the lookup gives 23, which lands in
        // LAYOUT_FRAGMENTHTML5. There a tag of "layout/fragment_html5_0" yields a new
        // FragmentHtml5BindingImpl, and every case follows this same pattern.
        case  LAYOUT_ACTIVITYCOMMONSCAN: {
          if ("layout/activity_common_scan_0".equals(tag)) {
            return new ActivityCommonScanBindingImpl(component, view);
          }
          // A tag that differs, even only in its suffix, fails here with the received value in the
          // message, instead of building a binding for a view it does not fit.
          throw new IllegalArgumentException("The tag for activity_common_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCROPPORTRAIT: {
          if ("layout/activity_crop_portrait_0".equals(tag)) {
            return new ActivityCropPortraitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_crop_portrait is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTML5: {
          if ("layout/activity_html5_0".equals(tag)) {
            return new ActivityHtml5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_html5 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRSCAN: {
          if ("layout/activity_qr_scan_0".equals(tag)) {
            return new ActivityQrScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qr_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSINGLELISTWITHTOOLBAR: {
          if ("layout/activity_single_list_with_toolbar_0".equals(tag)) {
            return new ActivitySingleListWithToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_single_list_with_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOPLAYER: {
          if ("layout/activity_video_player_0".equals(tag)) {
            return new ActivityVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIEWPHOTO: {
          if ("layout/activity_view_photo_0".equals(tag)) {
            return new ActivityViewPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_view_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ADLAYOUTEDITADDRESSPOP: {
          if ("layout/ad_layout_edit_address_pop_0".equals(tag)) {
            return new AdLayoutEditAddressPopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ad_layout_edit_address_pop is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHTML5LINKSHARE: {
          if ("layout/dialog_html5_link_share_0".equals(tag)) {
            return new DialogHtml5LinkShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_html5_link_share is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHTML5MORE: {
          if ("layout/dialog_html5_more_0".equals(tag)) {
            return new DialogHtml5MoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_html5_more is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIDEOPLAY: {
          if ("layout/dialog_video_play_0".equals(tag)) {
            return new DialogVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_video_play is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIEWPHOTOMORE: {
          if ("layout/dialog_view_photo_more_0".equals(tag)) {
            return new DialogViewPhotoMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_view_photo_more is invalid. Received: " + tag);
        }
        case  LAYOUT_FDTACTIVITYH5EXPLOREKIT: {
          if ("layout/fdt_activity_h5_explore_kit_0".equals(tag)) {
            return new FdtActivityH5ExploreKitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fdt_activity_h5_explore_kit is invalid. Received: " + tag);
        }
        case  LAYOUT_FDTACTIVITYSEARCHPEOPLE: {
          if ("layout/fdt_activity_search_people_0".equals(tag)) {
            return new FdtActivitySearchPeopleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fdt_activity_search_people is invalid. Received: " + tag);
        }
        case  LAYOUT_FDTACTIVITYSELECTPEOPLE: {
          if ("layout/fdt_activity_select_people_0".equals(tag)) {
            return new FdtActivitySelectPeopleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fdt_activity_select_people is invalid. Received: " + tag);
        }
        case  LAYOUT_FDTACTIVITYSINGLESELECTPEOPLE: {
          if ("layout/fdt_activity_single_select_people_0".equals(tag)) {
            return new FdtActivitySingleSelectPeopleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fdt_activity_single_select_people is invalid. Received: " + tag);
        }
        case  LAYOUT_FDTITEMBASEBINDINGVIEWHOLDER: {
          if ("layout/fdt_item_base_binding_view_holder_0".equals(tag)) {
            return new FdtItemBaseBindingViewHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fdt_item_base_binding_view_holder is invalid. Received: " + tag);
        }
        case  LAYOUT_FDTITEMSEARCHPEOPLE: {
          if ("layout/fdt_item_search_people_0".equals(tag)) {
            return new FdtItemSearchPeopleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fdt_item_search_people is invalid. Received: " + tag);
        }
        case  LAYOUT_FDTITEMSELECTPEOPLE: {
          if ("layout/fdt_item_select_people_0".equals(tag)) {
            return new FdtItemSelectPeopleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fdt_item_select_people is invalid. Received: " + tag);
        }
        case  LAYOUT_FDTITEMSELECTPEOPLEPENDING: {
          if ("layout/fdt_item_select_people_pending_0".equals(tag)) {
            return new FdtItemSelectPeoplePendingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fdt_item_select_people_pending is invalid. Received: " + tag);
        }
        case  LAYOUT_FDTITEMSINGLESELECTPEOPLE: {
          if ("layout/fdt_item_single_select_people_0".equals(tag)) {
            return new FdtItemSingleSelectPeopleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fdt_item_single_select_people is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMONPULLTOREFRESH: {
          if ("layout/fragment_common_pull_to_refresh_0".equals(tag)) {
            return new FragmentCommonPullToRefreshBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_pull_to_refresh is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHTML5: {
          if ("layout/fragment_html5_0".equals(tag)) {
            return new FragmentHtml5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_html5 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBASEBOTTOMCHOOSE: {
          if ("layout/item_base_bottom_choose_0".equals(tag)) {
            return new ItemBaseBottomChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_base_bottom_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHECKBOTTOMCHOOSE: {
          if ("layout/item_check_bottom_choose_0".equals(tag)) {
            return new ItemCheckBottomChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_check_bottom_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBASEINPUTDIALOG: {
          if ("layout/layout_base_input_dialog_0".equals(tag)) {
            return new LayoutBaseInputDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_base_input_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBASESIMPLERECYCLER: {
          if ("layout/layout_base_simple_recycler_0".equals(tag)) {
            return new LayoutBaseSimpleRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_base_simple_recycler is invalid. Received: " + tag);
        }
        // Adding a layout takes four matching edits: a new constant, an entry in
        // INTERNAL_LAYOUT_ID_LOOKUP, a case here and a tag entry in InnerLayoutIdLookup. Without
        // the last one, getLayoutId returns 0 for that layout's tag.
        case  LAYOUT_LAYOUTWIDGETWHEELDATAPICK: {
          if ("layout/layout_widget_wheel_data_pick_0".equals(tag)) {
            return new LayoutWidgetWheelDataPickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_widget_wheel_data_pick is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, since every index from 1 to 28 has a case that either
    // returns or throws.
    return null;
  }

  /**
   * Variant for layouts whose root is several views. It follows the same lookup and tag-check
   * steps as the single-view method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the tags of the other views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout has a case here, so for a known layout with a non-null tag the call always ends
      // in the null below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a root-view tag string back to its layout resource id, and returns 0 for a null tag or a
   * tag it does not know.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check comes first because a null key would otherwise reach the HashMap lookup
    // below.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys initializes that holder class, so its table is
    // built only when it is first needed. Example: "layout/fragment_html5_0" returns
    // R.layout.fragment_html5, while "layout/fragment_html5_1" finds no entry and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name stored under the given id in InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id outside 0 to 14 yields null.
    // Example: 10 yields "name".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call, holding one fresh mapper for each module this one depends on.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 12 matches the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    // The androidx base-adapters mapper comes first; the list keeps the order of the add calls.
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
    return result;
  }

  /**
   * Holder for the id-to-name table. As a static nested class it is initialized only when
   * convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 15 matches the ids 0 to 14 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      // This table has its own numbering, 0 to 14 in alphabetical order of names, and
      // convertBrIdToString answers only from it.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "avatar");
      sKeys.put(3, "checkedDrawableResId");
      sKeys.put(4, "chooseMode");
      sKeys.put(5, "chosen");
      sKeys.put(6, "data");
      sKeys.put(7, "dialog");
      sKeys.put(8, "itemClickListener");
      sKeys.put(9, "itemName");
      sKeys.put(10, "name");
      sKeys.put(11, "position");
      sKeys.put(12, "type");
      sKeys.put(13, "unCheckDrawableResId");
      sKeys.put(14, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-layout table. It is initialized on the first getLayoutId call that has a
   * non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      // Each key is the exact tag string that getDataBinder checks for the same layout, so a tag
      // that this table maps to a layout id is one that getDataBinder accepts for that layout.
      sKeys.put("layout/activity_common_scan_0", R.layout.activity_common_scan);
      sKeys.put("layout/activity_crop_portrait_0", R.layout.activity_crop_portrait);
      sKeys.put("layout/activity_html5_0", R.layout.activity_html5);
      sKeys.put("layout/activity_qr_scan_0", R.layout.activity_qr_scan);
      sKeys.put("layout/activity_single_list_with_toolbar_0", R.layout.activity_single_list_with_toolbar);
      sKeys.put("layout/activity_video_player_0", R.layout.activity_video_player);
      sKeys.put("layout/activity_view_photo_0", R.layout.activity_view_photo);
      sKeys.put("layout/ad_layout_edit_address_pop_0", R.layout.ad_layout_edit_address_pop);
      sKeys.put("layout/dialog_html5_link_share_0", R.layout.dialog_html5_link_share);
      sKeys.put("layout/dialog_html5_more_0", R.layout.dialog_html5_more);
      sKeys.put("layout/dialog_video_play_0", R.layout.dialog_video_play);
      sKeys.put("layout/dialog_view_photo_more_0", R.layout.dialog_view_photo_more);
      sKeys.put("layout/fdt_activity_h5_explore_kit_0", R.layout.fdt_activity_h5_explore_kit);
      sKeys.put("layout/fdt_activity_search_people_0", R.layout.fdt_activity_search_people);
      sKeys.put("layout/fdt_activity_select_people_0", R.layout.fdt_activity_select_people);
      sKeys.put("layout/fdt_activity_single_select_people_0", R.layout.fdt_activity_single_select_people);
      sKeys.put("layout/fdt_item_base_binding_view_holder_0", R.layout.fdt_item_base_binding_view_holder);
      sKeys.put("layout/fdt_item_search_people_0", R.layout.fdt_item_search_people);
      sKeys.put("layout/fdt_item_select_people_0", R.layout.fdt_item_select_people);
      sKeys.put("layout/fdt_item_select_people_pending_0", R.layout.fdt_item_select_people_pending);
      sKeys.put("layout/fdt_item_single_select_people_0", R.layout.fdt_item_single_select_people);
      sKeys.put("layout/fragment_common_pull_to_refresh_0", R.layout.fragment_common_pull_to_refresh);
      sKeys.put("layout/fragment_html5_0", R.layout.fragment_html5);
      sKeys.put("layout/item_base_bottom_choose_0", R.layout.item_base_bottom_choose);
      sKeys.put("layout/item_check_bottom_choose_0", R.layout.item_check_bottom_choose);
      sKeys.put("layout/layout_base_input_dialog_0", R.layout.layout_base_input_dialog);
      sKeys.put("layout/layout_base_simple_recycler_0", R.layout.layout_base_simple_recycler);
      sKeys.put("layout/layout_widget_wheel_data_pick_0", R.layout.layout_widget_wheel_data_pick);
    }
  }
}

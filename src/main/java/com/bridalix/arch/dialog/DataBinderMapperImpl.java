/*
 * Maps this module's layout resource ids to their generated binding classes for the data-binding
 * runtime. getDataBinder converts an Android layout id into a small internal number through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag names the same layout and
 * builds the matching BindingImpl. getLayoutId and convertBrIdToString do reverse lookups through
 * two lazily loaded holder classes. collectDependencies lists the mappers of other modules so
 * their layouts can be resolved as well.
 */
package com.bridalix.arch.dialog;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bridalix.arch.dialog.databinding.MxpdDialogActionSheetV2BindingImpl;
import com.bridalix.arch.dialog.databinding.MxpdDialogDownTranspondBindingImpl;
import com.bridalix.arch.dialog.databinding.MxpdDialogGuideBubbleBindingImpl;
import com.bridalix.arch.dialog.databinding.MxpdFloattingForwardDialogBindingImpl;
import com.bridalix.arch.dialog.databinding.MxpdForwardFloattingDialogBindingImpl;
import com.bridalix.arch.dialog.databinding.MxpdLightAlertBindingImpl;
import com.bridalix.arch.dialog.databinding.MxpdLoadingBindingImpl;
import com.bridalix.arch.dialog.databinding.MxpdShareTipsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for an id it does not hold,
   * so 0 means the layout is not in this module.
   */
  private static final int LAYOUT_MXPDDIALOGACTIONSHEETV2 = 1;

  private static final int LAYOUT_MXPDDIALOGDOWNTRANSPOND = 2;

  private static final int LAYOUT_MXPDDIALOGGUIDEBUBBLE = 3;

  private static final int LAYOUT_MXPDFLOATTINGFORWARDDIALOG = 4;

  private static final int LAYOUT_MXPDFORWARDFLOATTINGDIALOG = 5;

  private static final int LAYOUT_MXPDLIGHTALERT = 6;

  private static final int LAYOUT_MXPDLOADING = 7;

  private static final int LAYOUT_MXPDSHARETIPS = 8;

  /**
   * Sized for the eight layouts registered in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bridalix.arch.dialog.R.layout.mxpd_dialog_action_sheet_v2, LAYOUT_MXPDDIALOGACTIONSHEETV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bridalix.arch.dialog.R.layout.mxpd_dialog_down_transpond, LAYOUT_MXPDDIALOGDOWNTRANSPOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bridalix.arch.dialog.R.layout.mxpd_dialog_guide_bubble, LAYOUT_MXPDDIALOGGUIDEBUBBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bridalix.arch.dialog.R.layout.mxpd_floatting_forward_dialog, LAYOUT_MXPDFLOATTINGFORWARDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bridalix.arch.dialog.R.layout.mxpd_forward_floatting_dialog, LAYOUT_MXPDFORWARDFLOATTINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bridalix.arch.dialog.R.layout.mxpd_light_alert, LAYOUT_MXPDLIGHTALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bridalix.arch.dialog.R.layout.mxpd_loading, LAYOUT_MXPDLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bridalix.arch.dialog.R.layout.mxpd_share_tips, LAYOUT_MXPDSHARETIPS);
  }

  /**
   * Example: layoutId R.layout.mxpd_loading maps to 7; a root tag of "layout/mxpd_loading_0"
   * yields MxpdLoadingBindingImpl, and any other tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts from other modules map to 0 and fall through to the null return.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is what confirms which layout the view came from, so an untagged root of a known
      // layout is an error, not a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MXPDDIALOGACTIONSHEETV2: {
          // Each case compares the tag exactly, including the _0 suffix; calling equals on the
          // literal returns false for non-String tags instead of throwing.
          if ("layout/mxpd_dialog_action_sheet_v2_0".equals(tag)) {
            return new MxpdDialogActionSheetV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mxpd_dialog_action_sheet_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_MXPDDIALOGDOWNTRANSPOND: {
          if ("layout/mxpd_dialog_down_transpond_0".equals(tag)) {
            return new MxpdDialogDownTranspondBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mxpd_dialog_down_transpond is invalid. Received: " + tag);
        }
        case  LAYOUT_MXPDDIALOGGUIDEBUBBLE: {
          if ("layout/mxpd_dialog_guide_bubble_0".equals(tag)) {
            return new MxpdDialogGuideBubbleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mxpd_dialog_guide_bubble is invalid. Received: " + tag);
        }
        case  LAYOUT_MXPDFLOATTINGFORWARDDIALOG: {
          if ("layout/mxpd_floatting_forward_dialog_0".equals(tag)) {
            return new MxpdFloattingForwardDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mxpd_floatting_forward_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_MXPDFORWARDFLOATTINGDIALOG: {
          if ("layout/mxpd_forward_floatting_dialog_0".equals(tag)) {
            return new MxpdForwardFloattingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mxpd_forward_floatting_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_MXPDLIGHTALERT: {
          if ("layout/mxpd_light_alert_0".equals(tag)) {
            return new MxpdLightAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mxpd_light_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_MXPDLOADING: {
          if ("layout/mxpd_loading_0".equals(tag)) {
            return new MxpdLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mxpd_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_MXPDSHARETIPS: {
          if ("layout/mxpd_share_tips_0".equals(tag)) {
            return new MxpdShareTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mxpd_share_tips is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not handle the layout.
    return null;
  }

  /**
   * For a view array the result is always null: null or empty input returns null early, and a
   * known layout whose first view has no tag throws instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag to its layout id; null and unknown tags give 0, the same
   * not-found value used above.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name registered for an id, or null when the id is not registered.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists four mappers from other modules, which the runtime consults for layouts this one does
   * not know.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.imageloader.protocol.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.mvvm_sample.DataBinderMapperImpl());
    result.add(new com.bridalix.arch.toast.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class whose map is built only on first access, since a class's static block runs
   * on first use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Ids 0 to 3 are the only ones convertBrIdToString resolves; any other id returns null.
      sKeys.put(0, "_all");
      sKeys.put(1, "cancelText");
      sKeys.put(2, "title");
      sKeys.put(3, "vm");
    }
  }

  /**
   * Holds the reverse of INTERNAL_LAYOUT_ID_LOOKUP's keys, mapping tag strings to Android layout
   * ids.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      // Each key is the tag that the matching getDataBinder case checks, so the two tables must
      // change together.
      sKeys.put("layout/mxpd_dialog_action_sheet_v2_0", com.bridalix.arch.dialog.R.layout.mxpd_dialog_action_sheet_v2);
      sKeys.put("layout/mxpd_dialog_down_transpond_0", com.bridalix.arch.dialog.R.layout.mxpd_dialog_down_transpond);
      sKeys.put("layout/mxpd_dialog_guide_bubble_0", com.bridalix.arch.dialog.R.layout.mxpd_dialog_guide_bubble);
      sKeys.put("layout/mxpd_floatting_forward_dialog_0", com.bridalix.arch.dialog.R.layout.mxpd_floatting_forward_dialog);
      sKeys.put("layout/mxpd_forward_floatting_dialog_0", com.bridalix.arch.dialog.R.layout.mxpd_forward_floatting_dialog);
      sKeys.put("layout/mxpd_light_alert_0", com.bridalix.arch.dialog.R.layout.mxpd_light_alert);
      sKeys.put("layout/mxpd_loading_0", com.bridalix.arch.dialog.R.layout.mxpd_loading);
      sKeys.put("layout/mxpd_share_tips_0", com.bridalix.arch.dialog.R.layout.mxpd_share_tips);
    }
  }
}

/*
 * Tells the data-binding runtime which binding class to build for each of this module's two
 * layouts. getDataBinder turns a layout resource id into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag before it builds the matching
 * binding. getLayoutId maps a tag string back to a resource id, and convertBrIdToString names a BR
 * id. collectDependencies adds the base adapters' mapper to the list it returns.
 */
package com.velvovio.lib.mediapreview;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovio.lib.mediapreview.databinding.MpActivityMediaPreviewBindingImpl;
import com.velvovio.lib.mediapreview.databinding.MpWidgetMediaPreviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, and getDataBinder
   * reads 0 as not this module's layout.
   */
  private static final int LAYOUT_MPACTIVITYMEDIAPREVIEW = 1;

  private static final int LAYOUT_MPWIDGETMEDIAPREVIEW = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mp_activity_media_preview, LAYOUT_MPACTIVITYMEDIAPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mp_widget_media_preview, LAYOUT_MPWIDGETMEDIAPREVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id not in the lookup gives 0 and falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag says which variant of the layout the root came from; without one no binding can be
      // chosen, so it throws.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MPACTIVITYMEDIAPREVIEW: {
          // Only the exact tag string is accepted; any other tag throws instead of falling back to
          // some default binding.
          if ("layout/mp_activity_media_preview_0".equals(tag)) {
            return new MpActivityMediaPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mp_activity_media_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_MPWIDGETMEDIAPREVIEW: {
          if ("layout/mp_widget_media_preview_0".equals(tag)) {
            return new MpWidgetMediaPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mp_widget_media_preview is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Layouts with several root views are not mapped here; this always returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0 or 1.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As nested classes, these maps are built on first access, not when the mapper class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/mp_activity_media_preview_0", R.layout.mp_activity_media_preview);
      sKeys.put("layout/mp_widget_media_preview_0", R.layout.mp_widget_media_preview);
    }
  }
}

/*
 * Maps three layouts, tsv_live_foot, tsv_live_head and tsv_live_nine, to their binding classes.
 * getDataBinder first turns the global R.layout id into a local constant from 1 to 3. It then
 * checks the root view's tag for that layout and builds the matching binding. getLayoutId maps a
 * tag back to its R.layout id. The BR lookup names ids 0 and 1, and the base adapters mapper is
 * the one dependency.
 */
package com.velvovio.ui.tpv;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovio.ui.tpv.databinding.TsvLiveFootBindingImpl;
import com.velvovio.ui.tpv.databinding.TsvLiveHeadBindingImpl;
import com.velvovio.ui.tpv.databinding.TsvLiveNineBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, since SparseIntArray.get returns 0 for a missing key and 0 means the
   * layout is not known here.
   */
  private static final int LAYOUT_TSVLIVEFOOT = 1;

  private static final int LAYOUT_TSVLIVEHEAD = 2;

  private static final int LAYOUT_TSVLIVENINE = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tsv_live_foot, LAYOUT_TSVLIVEFOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tsv_live_head, LAYOUT_TSVLIVEHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tsv_live_nine, LAYOUT_TSVLIVENINE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.tsv_live_head gives 2 and leads to the head case; an unknown id gives
    // 0 and then null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout without a root tag is an error, not a null result.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own _0 tag. A tag belonging to another layout throws
      // IllegalArgumentException, even if that layout is also mapped here.
      switch(localizedLayoutId) {
        case  LAYOUT_TSVLIVEFOOT: {
          if ("layout/tsv_live_foot_0".equals(tag)) {
            return new TsvLiveFootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tsv_live_foot is invalid. Received: " + tag);
        }
        case  LAYOUT_TSVLIVEHEAD: {
          if ("layout/tsv_live_head_0".equals(tag)) {
            return new TsvLiveHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tsv_live_head is invalid. Received: " + tag);
        }
        case  LAYOUT_TSVLIVENINE: {
          if ("layout/tsv_live_nine_0".equals(tag)) {
            return new TsvLiveNineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tsv_live_nine is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Layouts with several roots are not handled; the result is always null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // 1 gives "data" and 0 gives "_all"; anything else gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings getDataBinder compares, so the two tables must change
     * together.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/tsv_live_foot_0", com.velvovio.ui.tpv.R.layout.tsv_live_foot);
      sKeys.put("layout/tsv_live_head_0", com.velvovio.ui.tpv.R.layout.tsv_live_head);
      sKeys.put("layout/tsv_live_nine_0", com.velvovio.ui.tpv.R.layout.tsv_live_nine);
    }
  }
}

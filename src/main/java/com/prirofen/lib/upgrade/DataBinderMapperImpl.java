/*
 * Maps this library's three layouts to their binding classes, and binding variable ids and view
 * tags back to names and layout ids. getDataBinder first turns a layout resource id into a small
 * internal constant. It then requires the root view's tag to be the expected layout tag before it
 * builds the matching binding. getLayoutId and convertBrIdToString are table lookups that return 0
 * or null for anything unknown. collectDependencies adds the base adapters mapper, so layouts this
 * class does not know can be resolved there.
 */
package com.prirofen.lib.upgrade;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prirofen.lib.upgrade.databinding.UdDefaultUpgradeDialogBindingImpl;
import com.prirofen.lib.upgrade.databinding.UdDefaultUpgradeProgressScenceBindingImpl;
import com.prirofen.lib.upgrade.databinding.UdDefaultUpgradeScenceBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the upgrade library's layouts (its dialog and two scenes) to their generated bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The internal constants start at 1 because SparseIntArray.get returns 0 for a missing key; 0
   * must mean "not one of this library's layouts".
   */
  private static final int LAYOUT_UDDEFAULTUPGRADEDIALOG = 1;

  private static final int LAYOUT_UDDEFAULTUPGRADEPROGRESSSCENCE = 2;

  private static final int LAYOUT_UDDEFAULTUPGRADESCENCE = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prirofen.lib.upgrade.R.layout.ud_default_upgrade_dialog, LAYOUT_UDDEFAULTUPGRADEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prirofen.lib.upgrade.R.layout.ud_default_upgrade_progress_scence, LAYOUT_UDDEFAULTUPGRADEPROGRESSSCENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prirofen.lib.upgrade.R.layout.ud_default_upgrade_scence, LAYOUT_UDDEFAULTUPGRADESCENCE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id from outside this library looks up as 0, skips everything below and gets null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is how the layout's root is recognised; a view of a known layout without one is an
      // error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_UDDEFAULTUPGRADEDIALOG: {
          // For a known layout only its exact tag string is accepted; any other tag throws and no
          // binding is built.
          if ("layout/ud_default_upgrade_dialog_0".equals(tag)) {
            return new UdDefaultUpgradeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ud_default_upgrade_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_UDDEFAULTUPGRADEPROGRESSSCENCE: {
          if ("layout/ud_default_upgrade_progress_scence_0".equals(tag)) {
            return new UdDefaultUpgradeProgressScenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ud_default_upgrade_progress_scence is invalid. Received: " + tag);
        }
        case  LAYOUT_UDDEFAULTUPGRADESCENCE: {
          if ("layout/ud_default_upgrade_scence_0".equals(tag)) {
            return new UdDefaultUpgradeScenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ud_default_upgrade_scence is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root bindings are never produced here, so this always answers null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unknown tag give 0, meaning no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in the table, for example 8.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is the only dependency listed.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Indices 0 to 7 must stay in step with the constants in BR, since convertBrIdToString reads
     * names by those ids.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "buttonsEnabled");
      sKeys.put(2, "progress");
      sKeys.put(3, "progressText");
      sKeys.put(4, "statusText");
      sKeys.put(5, "clickListener");
      sKeys.put(6, "upgrade");
      sKeys.put(7, "upgradeProgress");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings that getDataBinder checks, so a tag resolves here only if
     * getDataBinder would accept it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/ud_default_upgrade_dialog_0", com.prirofen.lib.upgrade.R.layout.ud_default_upgrade_dialog);
      sKeys.put("layout/ud_default_upgrade_progress_scence_0", com.prirofen.lib.upgrade.R.layout.ud_default_upgrade_progress_scence);
      sKeys.put("layout/ud_default_upgrade_scence_0", com.prirofen.lib.upgrade.R.layout.ud_default_upgrade_scence);
    }
  }
}

/*
 * Binds the address popup layout. mapBindings fills ten slots, the root LinearLayout at 0 and nine
 * id'd views at 1 to 9, and they are passed to the base class in its parameter order. Nothing is
 * observed and no variables are kept, so the rest is the dirty-flag pattern: invalidateAll sets
 * 0x1 under the lock and schedules a rebind, and executeBindings clears it.
 */
package com.prirofen.akapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.R;

public class LayoutAddressPopBindingImpl extends LayoutAddressPopBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow layout order, so btn_sure, put at 5, comes after the change-address
    // views at 3 and 4.
    sViewsWithIds.put(R.id.bar, 1);
    sViewsWithIds.put(R.id.btn_cancel, 2);
    sViewsWithIds.put(R.id.ly_change_address, 3);
    sViewsWithIds.put(R.id.tv_change_address, 4);
    sViewsWithIds.put(R.id.btn_sure, 5);
    sViewsWithIds.put(R.id.wheels, 6);
    sViewsWithIds.put(R.id.wv_province, 7);
    sViewsWithIds.put(R.id.wv_city, 8);
    sViewsWithIds.put(R.id.wv_area, 9);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1L;

  public LayoutAddressPopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private LayoutAddressPopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts map slots to parameters: btnSure is third but reads bindings[5], and the wheels run
    // backwards, with wvArea from 9, wvCity from 8 and wvProvince from 7.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[6]
        , (com.bridalix.android.library.kit.widget.wheel.WheelView) bindings[9]
        , (com.bridalix.android.library.kit.widget.wheel.WheelView) bindings[8]
        , (com.bridalix.android.library.kit.widget.wheel.WheelView) bindings[7]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's layout tag; setRootTag then records this binding on root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        // Set from construction until the first binding pass.
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}

/*
 * Binds a row layout whose LinearLayout root holds thirteen views found by id. A static table maps
 * each view id to a slot from 1 to 13, and the public constructor has mapBindings fill a
 * fourteen-slot array from the view tree. The private constructor casts each slot and hands it to
 * the base class in that class's parameter order. The layout declares no variables, so the binding
 * pass only clears the dirty flag.
 */
package com.bridalix.akc.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bridalix.akc.home.R;

public class HomeRvItemProductCodeBindingImpl extends HomeRvItemProductCodeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each entry pairs a view id with its array slot; slots 1 to 13 are unique, and slot 0 is left
    // for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_first_property, 1);
    sViewsWithIds.put(R.id.tv_first_property_title, 2);
    sViewsWithIds.put(R.id.tv_first_property_value, 3);
    sViewsWithIds.put(R.id.ll_second_property, 4);
    sViewsWithIds.put(R.id.tv_second_property_title, 5);
    sViewsWithIds.put(R.id.tv_second_property_value, 6);
    sViewsWithIds.put(R.id.ll_third_property, 7);
    sViewsWithIds.put(R.id.tv_third_property_title, 8);
    sViewsWithIds.put(R.id.tv_third_property_value, 9);
    sViewsWithIds.put(R.id.tv_product_stock, 10);
    sViewsWithIds.put(R.id.tv_product_code, 11);
    sViewsWithIds.put(R.id.tv_copy_product_code, 12);
    sViewsWithIds.put(R.id.view_bottom_divider, 13);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public HomeRvItemProductCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Fourteen slots: the root at index 0 plus the thirteen ids from the table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private HomeRvItemProductCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in parameter order, not slot order; for example, tvCopyProductCode comes
    // from slot 12 and tvProductCode from slot 11, matching the table. Changing the table without
    // updating these indexes would hand views to the wrong fields or fail a cast.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.view.View) bindings[13]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}

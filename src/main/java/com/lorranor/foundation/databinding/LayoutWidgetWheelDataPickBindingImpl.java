/*
 * Builds the binding by locating the root LinearLayout and five WheelViews through mapBindings,
 * then passing the wheels to the parent constructor. No variables are bound, so mDirtyFlags only
 * records whether the initial pass requested by invalidateAll has run. executeBindings does
 * nothing but clear it.
 */
package com.lorranor.foundation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorranor.foundation.R;

public class LayoutWidgetWheelDataPickBindingImpl extends LayoutWidgetWheelDataPickBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id maps to its slot in the bindings array: year 1, month 2, day 3, hour 4, minute 5;
    // slot 0 is the root.
    sViewsWithIds.put(R.id.wvYear, 1);
    sViewsWithIds.put(R.id.wvMonth, 2);
    sViewsWithIds.put(R.id.wvDay, 3);
    sViewsWithIds.put(R.id.wvHour, 4);
    sViewsWithIds.put(R.id.wvMinute, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public LayoutWidgetWheelDataPickBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the array length: the root plus the five mapped wheels.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private LayoutWidgetWheelDataPickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed as 3, 4, 5, 2, 1 so that they line up with the parent's day, hour, minute,
    // month, year parameters; swapping any two would attach the wrong wheel to a field.
    super(bindingComponent, root, 0
        , (com.bridalix.android.library.kit.widget.wheel.WheelView) bindings[3]
        , (com.bridalix.android.library.kit.widget.wheel.WheelView) bindings[4]
        , (com.bridalix.android.library.kit.widget.wheel.WheelView) bindings[5]
        , (com.bridalix.android.library.kit.widget.wheel.WheelView) bindings[2]
        , (com.bridalix.android.library.kit.widget.wheel.WheelView) bindings[1]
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

/*
 * Wraps the common header layout included under this row's root. The child binding is observed as
 * local field 0: a change to all its fields sets bit 0x1, invalidateAll sets 0x2 and invalidates
 * the child too, and every pass runs the child's bindings, so pending state and lifecycle owner
 * follow the child.
 */
package com.prirofen.akapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.R;

public class YxItemMineMaterialHeaderBindingImpl extends YxItemMineMaterialHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    // mapBindings puts the included layout's binding in slot 1, which the constructor hands to
    // super as commonHeader.
    sIncludes.setIncludes(0, new String[] {"yx_item_mine_material_header_common"}, new int[] {1}, new int[] {R.layout.yx_item_mine_material_header_common});
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1L;

  public YxItemMineMaterialHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private YxItemMineMaterialHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves the observer slot used for commonHeader.
    super(bindingComponent, root, 1
        , (com.prirofen.akapp.databinding.YxItemMineMaterialHeaderCommonBinding) bindings[1]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    // The child is invalidated too, so a full refresh also redraws the included header.
    commonHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the child counts as pending here, even with this binding's own flags clear.
    if (commonHeader.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner so the included header observes with the same lifecycle.
    commonHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeCommonHeader((com.prirofen.akapp.databinding.YxItemMineMaterialHeaderCommonBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeCommonHeader(com.prirofen.akapp.databinding.YxItemMineMaterialHeaderCommonBinding CommonHeader, int fieldId) {
    // Only a change to all fields dirties this binding; a single-field change in the child returns
    // false.
    if (fieldId == com.prirofen.akapp.BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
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
    // Runs the included header's bindings in this same pass.
    executeBindingsOn(commonHeader);
  }
}

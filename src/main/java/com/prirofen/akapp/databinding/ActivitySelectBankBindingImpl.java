/*
 * Fills in the bank choice binding: mapBindings finds the list by id and binds the included title
 * layout as a nested LayoutTopBinding. The binding has no variables of its own. Its work is
 * keeping top in step: it watches top as local field 0, passes on invalidation and the lifecycle
 * owner, and runs top's bindings in each of its own passes.
 */
package com.prirofen.akapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.R;

public class ActivitySelectBankBindingImpl extends ActivitySelectBankBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // Root slot 0 includes layout_top, whose binding goes into slot 2 of the array.
    sIncludes.setIncludes(0, new String[] {"layout_top"}, new int[] {2}, new int[] {R.layout.layout_top});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.id_recycler_view, 1);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1L;

  public ActivitySelectBankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: root 0, the list 1 and the included title 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivitySelectBankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, the included top, so a change that its binding reports reaches
    // onFieldChange as id 0.
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (com.prirofen.akapp.databinding.LayoutTopBinding) bindings[2]);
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
    // The nested binding is invalidated too, so a full rebind also refreshes the title bar.
    top.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (top.hasPendingBindings()) {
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
    top.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeTop((com.prirofen.akapp.databinding.LayoutTopBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeTop(com.prirofen.akapp.databinding.LayoutTopBinding Top, int fieldId) {
    // Only a change of all of top's fields marks 0x1; any other field id returns false.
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
    // Top's bindings run on every pass whichever bit was set, so the flags only record that a pass
    // was due.
    executeBindingsOn(top);
  }
}

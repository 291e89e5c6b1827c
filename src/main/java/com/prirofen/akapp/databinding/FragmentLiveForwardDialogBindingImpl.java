/*
 * Builds the live forward dialog binding from its root LinearLayout. sViewsWithIds numbers ten ids
 * from 1 to 10, mapBindings fills an eleven-slot array, and the constructor reorders the slots
 * into the parent's alphabetical arguments. There are no variables or observed fields, so each
 * rebind pass only clears the dirty flag.
 */
package com.prirofen.akapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.R;

public class FragmentLiveForwardDialogBindingImpl extends FragmentLiveForwardDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The numbers follow the order of the puts, from dialog_close at 1 to btn_forward at 10; each
    // cast in the constructor depends on them.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dialog_close, 1);
    sViewsWithIds.put(R.id.tabs, 2);
    sViewsWithIds.put(R.id.ll_tab_one, 3);
    sViewsWithIds.put(R.id.btn_tab_one, 4);
    sViewsWithIds.put(R.id.indicator_one, 5);
    sViewsWithIds.put(R.id.ll_tab_two, 6);
    sViewsWithIds.put(R.id.btn_tab_two, 7);
    sViewsWithIds.put(R.id.indicator_two, 8);
    sViewsWithIds.put(R.id.iv_forward_img, 9);
    sViewsWithIds.put(R.id.btn_forward, 10);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1L;

  public FragmentLiveForwardDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots: index 0 for the root and one for each of the ten mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentLiveForwardDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // btnForward comes first in the parent's list and was mapped to 10, so bindings[10] leads;
    // tabs comes last and takes bindings[2]. A slot holding a view of another type would fail its
    // cast here.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[1]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[2]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Requests the first pass; until it runs, hasPendingBindings returns true.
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

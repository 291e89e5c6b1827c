/*
 * Marks one of two tab texts selected according to a YouxueDetailVH_PinTab's tab index. The
 * constructor maps a four-slot array (root at 0, three id views) and marks everything dirty.
 * setPinTab, or setVariable with id 64, stores the holder, sets bit 0x1 and requests a rebind,
 * while invalidateAll sets 0x2. executeBindings reads the index once per pass and updates both
 * selections.
 */
package com.prirofen.akapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.R;

public class YxItemDetailPinTabBindingImpl extends YxItemDetailPinTabBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.root_layout, 1);
    sViewsWithIds.put(R.id.right_text_view, 2);
    // Slot 3 (left_text_view) is passed first to the base class and slot 2 second, so the casts
    // follow these numbers and not the insertion order.
    sViewsWithIds.put(R.id.left_text_view, 3);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1L;

  public YxItemDetailPinTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 4 is the root slot plus three ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private YxItemDetailPinTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[1]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 alone passes the 0x3 check, so both tabs are re-evaluated.
      mDirtyFlags = 0x2L;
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
    // Only id 64 is accepted, matching setPinTab's notify id. Other ids return false.
    if (64 == variableId) {
      setPinTab((com.prirofen.akapp.business.youxue.detail.view.YouxueDetailVH_PinTab) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPinTab(@Nullable com.prirofen.akapp.business.youxue.detail.view.YouxueDetailVH_PinTab pinTab) {
    this.mPinTab = pinTab;
    synchronized (this) {
      // OR keeps a pending 0x2: the flags go from 0x2 to 0x3.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(64);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are registered, so the ObservableInt read below is not watched. A change to its
    // value alone triggers no rebind until setPinTab or invalidateAll is called again.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Reads and clears the flags under the lock, so a setter during the pass causes another
      // pass.
      mDirtyFlags = 0;
    }
    com.prirofen.akapp.business.youxue.detail.view.YouxueDetailVH_PinTab pinTab = mPinTab;
    // read pinTab.getTabIndex(): tab 0 lists by time, tab 1 by talent
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.ObservableInt tabIndex = pinTab != null ? pinTab.getTabIndex() : null;
      // A null holder or a null ObservableInt both fall back to index 0.
      int index = tabIndex != null ? tabIndex.get() : 0;
      this.rightTextView.setSelected(index == 0);
      // Exactly one tab is selected for index 0 or 1. Index 1 selects leftTextView and clears
      // rightTextView, index 0 does the reverse, and any other value selects neither.
      this.leftTextView.setSelected(index == 1);
    }
  }
}

/*
 * Connects the product list page layout to its base binding. The root view is the
 * SmartRefreshLayout itself, so only two slots are mapped and there is no separate root field.
 * setVariable with id 19 stores the fragment and sets bit 0x1; invalidateAll sets 0x2.
 * executeBindings clears the bits and reads the fragment, but changes no view.
 */
package com.prirofen.akapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.R;

public class YxFragmentPublishPdtListBindingImpl extends YxFragmentPublishPdtListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the list needs an id entry; the root refresh layout is slot 0.
    sViewsWithIds.put(R.id.recycler_view, 1);
  }

  // dirty flag
  private long mDirtyFlags = -1L;

  public YxFragmentPublishPdtListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: slot 0 is the root SmartRefreshLayout and slot 1 is the list.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private YxFragmentPublishPdtListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]);
    // The refresh layout is the root, so its tag is cleared here in place of an mboundView0.
    this.refreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 marks a full invalidate; 0x1 is kept for a fragment change.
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
    // Id 19 is the fragment variable; any other id returns false and changes nothing.
    if (19 == variableId) {
      setFragment((com.prirofen.akapp.business.youxue.publish.view.YXPublishPdtListFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFragment(@Nullable com.prirofen.akapp.business.youxue.publish.view.YXPublishPdtListFragment fragment) {
    // The fragment is stored before the bit is set and the rebind is requested, so the next pass
    // reads the new value.
    this.mFragment = fragment;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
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
    // The fragment is read into a local, but no view depends on it, so this pass changes nothing
    // on screen.
    com.prirofen.akapp.business.youxue.publish.view.YXPublishPdtListFragment fragment = mFragment;
  }
}

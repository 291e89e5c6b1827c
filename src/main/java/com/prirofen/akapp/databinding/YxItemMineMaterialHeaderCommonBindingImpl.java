/*
 * Binds the header's title text and arrow rotation. setTitle and setExpanded store a value, set
 * bits 0x1 and 0x2, notify the change and request a rebind; invalidateAll sets 0x4.
 * executeBindings snapshots and clears the bits, then updates each view only when its own bit or
 * 0x4 is set.
 */
package com.prirofen.akapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.R;

public class YxItemMineMaterialHeaderCommonBindingImpl extends YxItemMineMaterialHeaderCommonBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_layout, 1);
    sViewsWithIds.put(R.id.title_text, 2);
    sViewsWithIds.put(R.id.arrow_view, 3);
    // Slots 1 to 4 go to the title layout, title text, arrow and container; slot 0 is the root.
    sViewsWithIds.put(R.id.container, 4);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1L;

  public YxItemMineMaterialHeaderCommonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private YxItemMineMaterialHeaderCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[2]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Ends with a full invalidation so the first pass sets both the title and the rotation.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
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
    // Id 54 carries the title and 61 the expanded flag; a value of the wrong type throws on the
    // cast, and any other id returns false.
    if (54 == variableId) {
      setTitle((java.lang.String) variable);
    }
    else if (61 == variableId) {
      setExpanded((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(@Nullable java.lang.String title) {
    this.mTitle = title;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(54);
    super.requestRebind();
  }

  @Override
  public void setExpanded(@Nullable java.lang.Boolean expanded) {
    this.mExpanded = expanded;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(61);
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
    // Locals keep one consistent pair of values for the rest of the pass.
    java.lang.String title = mTitle;
    java.lang.Boolean expanded = mExpanded;
    // read title
    if ((dirtyFlags & 0x5L) != 0) {
      // Mask 0x5 means the title changed or a full refresh; after setExpanded alone (0x2) this
      // step is skipped.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
    }
    // read expanded: the arrow points up while the list is open
    if ((dirtyFlags & 0x6L) != 0) {
      // Example: setExpanded(true) leaves 0x2, which meets 0x6, so the arrow turns to 180; null
      // unboxes to false and gives 0.
      this.arrowView.setRotation(androidx.databinding.ViewDataBinding.safeUnbox(expanded) ? 180f : 0f);
    }
  }
}

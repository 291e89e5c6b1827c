/*
 * Binds one label row. setLabel stores the Label, sets a dirty bit and asks for a rebind, and
 * executeBindings later copies the label's desc into txtDesc. Both the setter and the rebind pass
 * touch mDirtyFlags only under the object's lock, so a label set from another thread is picked up
 * by the next pass.
 */
package com.prirofen.akapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.R;

public class DialogLabelsItemBindingImpl extends DialogLabelsItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_tag, 1);
    sViewsWithIds.put(R.id.txt_desc, 2);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1L;

  public DialogLabelsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private DialogLabelsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 means a full refresh and is kept apart from the 0x1 label bit, so the first pass
      // after construction still writes txtDesc even before any label is set.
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
    // Only variable id 32 is accepted; any other id returns false and leaves the row untouched.
    if (32 == variableId) {
      setLabel((com.prirofen.akapp.reactnative.bridge.dialog.AKCLabelDialog.Label) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLabel(@Nullable com.prirofen.akapp.reactnative.bridge.dialog.AKCLabelDialog.Label label) {
    this.mLabel = label;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Reports the change under the same id 32 that setVariable accepts.
    notifyPropertyChanged(32);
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
    // The label is read once into a local, so the whole pass works on one value even if setLabel
    // runs again meanwhile.
    com.prirofen.akapp.reactnative.bridge.dialog.AKCLabelDialog.Label label = mLabel;
    // read label.desc
    if ((dirtyFlags & 0x3L) != 0) {
      // Mask 0x3 covers either bit. After construction the flags are 0x2; setLabel ORs in 0x1,
      // giving 0x3, and 0x3 & 0x3 is non-zero, so the text is set. A null label writes null text.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDesc, label != null ? label.getDesc() : null);
    }
  }
}

/*
 * Binds a nullable avatar string to the item's ImageView. A setter or invalidateAll sets a bit in
 * mDirtyFlags and calls requestRebind. The later executeBindings pass clears the flags and hands
 * loadCircle the view, the current avatar and the default avatar drawable. Bit 0x1 marks a changed
 * avatar and 0x2 a full rebind, but executeBindings tests neither, so every pass reloads the
 * image.
 */
package com.lorranor.foundation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorranor.foundation.BR;
import com.lorranor.foundation.R;

public class FdtItemSelectPeoplePendingBindingImpl extends FdtItemSelectPeoplePendingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Tells mapBindings to place the view with this id at index 1 of the bindings array; index 0
    // is the root.
    sViewsWithIds.put(R.id.ivItemSelectPeoplePending, 1);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public FdtItemSelectPeoplePendingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 is the bindings array length: the root FrameLayout and the ImageView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FdtItemSelectPeoplePendingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flags with 0x2 and schedules the first bind, so loadCircle
    // runs even if setAvatar is never called, with a null avatar.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    // Any other id returns false. A value that is not a String fails the cast with
    // ClassCastException.
    if (BR.avatar == variableId) {
      setAvatar((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAvatar(@Nullable java.lang.String Avatar) {
    this.mAvatar = Avatar;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.avatar);
    super.requestRebind();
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
    com.normenia.android.library.glide.GlideBindingAdapter.loadCircle(this.ivItemSelectPeoplePending, mAvatar, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivItemSelectPeoplePending.getContext(), R.drawable.fdt_default_avatar), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivItemSelectPeoplePending.getContext(), R.drawable.fdt_default_avatar), false);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}

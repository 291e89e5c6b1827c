/*
 * Concrete binding for the conference layout. A static id map assigns each named view a slot,
 * mapBindings fills a four-slot array from the root, and the constructor casts slots 1 to 3 into
 * the parent's fields and keeps slot 0 as the scroll-view root. Dirty state lives in mDirtyFlags:
 * invalidateAll marks it and requests a rebind, and executeBindings only clears it, so no view
 * content is set from mData. setData stores the value without marking anything dirty.
 */
package com.velvovio.ui.tpv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovio.ui.tpv.BR;
import com.velvovio.ui.tpv.NoScrollHVScrollView;
import com.velvovio.ui.tpv.R;
import com.velvovio.ui.tpv.RetryImageView;
import com.velvovio.ui.xd.entity.IConference;
import com.velvovio.ui.xd.view.ProductQRView;

public class TsvConferenceViewBindingImpl extends TsvConferenceViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // These slot numbers must match the casts in the private constructor: container 1, image 2, QR
    // 3, with slot 0 for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.x_conference_cl, 1);
    sViewsWithIds.put(R.id.conference_iv, 2);
    sViewsWithIds.put(R.id.conference_qr, 3);
  }

  @NonNull
  private final NoScrollHVScrollView mboundView0;

  private long mDirtyFlags = -1L;

  public TsvConferenceViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 4 is the slot count: the root plus the three mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private TsvConferenceViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (RetryImageView) bindings[2]
        , (ProductQRView) bindings[3]
        , (ConstraintLayout) bindings[1]
        );
    this.mboundView0 = (NoScrollHVScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Synchronized so this flag write does not interleave with the reads in hasPendingBindings
        // and executeBindings.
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
    if (BR.data == variableId) {
      setData((IConference) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setData(@Nullable IConference Data) {
        this.mData = Data;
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
}

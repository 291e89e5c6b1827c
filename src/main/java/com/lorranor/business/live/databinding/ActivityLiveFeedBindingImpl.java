/*
 * Binds the live feed layout, which has no variables and no view expressions. The constructor only
 * locates the views and clears the root's binding tag. Each rebind pass just resets the dirty
 * flag, so the views stay as the screen's code sets them.
 */
package com.lorranor.business.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorranor.business.live.R;

public class ActivityLiveFeedBindingImpl extends ActivityLiveFeedBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each id gets its own slot from 1 to 5. Slot 0 is the root, which is found through its
    // binding tag instead.
    sViewsWithIds.put(R.id.layout1, 1);
    sViewsWithIds.put(R.id.ivBaseToolBarLeft, 2);
    sViewsWithIds.put(R.id.clLiveFeedEmpty, 3);
    sViewsWithIds.put(R.id.ivBaseThreeStateEmptyIcon, 4);
    sViewsWithIds.put(R.id.tvBaseThreeStateEmptyTip, 5);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1;

  public ActivityLiveFeedBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Allocates six slots: the tagged root and the five views listed in sViewsWithIds.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityLiveFeedBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes the id-mapped slots in the order the base constructor expects, which is not the slot
    // order. For example, slot 3, the empty-state container, comes first.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[3],
        (ImageView) bindings[4],
        (ImageView) bindings[2],
        (LinearLayout) bindings[1],
        (TextView) bindings[5]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only one bit exists, a full refresh, because no variable can mark part of the layout as
      // changed.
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
    // No variable is held, so nothing is stored. The method returns true whatever the id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // With no view expressions, a pass only needs to clear the flag so that hasPendingBindings
    // reports false afterwards.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

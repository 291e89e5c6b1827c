/*
 * Implements the binding for that layout with no includes and no observed fields: eight views with
 * ids plus the root fill nine slots, and a single dirty bit set by invalidateAll is cleared by
 * executeBindings, which evaluates nothing.
 */
package com.prirofen.akapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.R;

public class ActivityGuideOneBindingImpl extends ActivityGuideOneBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Values are bindings[] indices; e.g. v_top_bg lands in slot 2 and the constructor passes it
    // as the vTopBg argument.
    sViewsWithIds.put(R.id.activity_bg_rl, 1);
    sViewsWithIds.put(R.id.v_top_bg, 2);
    sViewsWithIds.put(R.id.v_bottom_bg, 3);
    sViewsWithIds.put(R.id.activity_img_iv, 4);
    sViewsWithIds.put(R.id.video_player_vv, 5);
    sViewsWithIds.put(R.id.loading_msg_tv, 6);
    sViewsWithIds.put(R.id.step_video_bt, 7);
    sViewsWithIds.put(R.id.tv_time, 8);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ActivityGuideOneBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityGuideOneBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means nothing is observed, so onFieldChange always reports no
    // change.
    super(bindingComponent, root, 0, (android.widget.RelativeLayout) bindings[1],
        (android.widget.ImageView) bindings[4], (android.widget.TextView) bindings[6],
        (android.widget.Button) bindings[7], (android.widget.TextView) bindings[8],
        (android.view.View) bindings[3], (android.view.View) bindings[2],
        (android.widget.VideoView) bindings[5]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // setRootTag stores this binding on the root view so it can later be looked up from that view.
    setRootTag(root);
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Both arguments are ignored and true is returned for any id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Only clears the dirty bit; there are no expressions to evaluate.
      mDirtyFlags = 0;
    }
  }
}

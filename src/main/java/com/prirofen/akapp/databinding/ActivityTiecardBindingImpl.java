/*
 * Builds the card binding page's binding: mapBindings walks the inflated tree into a 13-slot array
 * using the static id and include tables, and the private constructor casts each slot into a
 * base-class field. The included top bar is a child binding watched as local field 0, so
 * invalidation, pending checks, the lifecycle owner and execution are passed down to it. Dirty
 * state is one long guarded by this object's lock, where 0x2 marks a full invalidate and 0x1 a
 * change reported by the top bar.
 */
package com.prirofen.akapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.R;

public class ActivityTiecardBindingImpl extends ActivityTiecardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 13 slots: index 0 for the root, 1 to 11 for the views with ids below, and 12 for the
    // included top bar.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    // The root at slot 0 contains one include, layout_top, whose binding goes into slot 12.
    sIncludes.setIncludes(0, new String[] {"layout_top"}, new int[] {12}, new int[] {R.layout.layout_top});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.name_view, 1);
    sViewsWithIds.put(R.id.idcard_view, 2);
    sViewsWithIds.put(R.id.bank_no_view, 3);
    sViewsWithIds.put(R.id.bank_layout, 4);
    sViewsWithIds.put(R.id.tie_bank_logo_iv, 5);
    sViewsWithIds.put(R.id.tie_bank_name_tv, 6);
    sViewsWithIds.put(R.id.phone_view, 7);
    sViewsWithIds.put(R.id.protocol_layout, 8);
    sViewsWithIds.put(R.id.select_view, 9);
    sViewsWithIds.put(R.id.goto_protocol, 10);
    sViewsWithIds.put(R.id.next_btn, 11);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1L;

  public ActivityTiecardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ActivityTiecardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast follows the id table; for example, R.id.bank_layout maps to 4, so bindings[4]
    // becomes bankLayout, and bindings[12] is the nested top bar binding.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[4]
        , (com.prirofen.akapp.widget.TitleClearEditView) bindings[3]
        , (android.widget.TextView) bindings[10]
        , (com.prirofen.akapp.widget.TitleClearEditView) bindings[2]
        , (com.prirofen.akapp.widget.TitleClearEditView) bindings[1]
        , (android.widget.Button) bindings[11]
        , (com.prirofen.akapp.widget.TitleClearEditView) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (com.prirofen.akapp.databinding.LayoutTopBinding) bindings[12]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's layout tag read during mapping; setRootTag then attaches this binding to
    // the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    // Invalidates the child as well, so the top bar is rebound in the same pass.
    titleLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // This binding's own flags are checked first; when they are clear, pending work in the top bar
    // still counts.
    if (titleLayout.hasPendingBindings()) {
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
    titleLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeTitleLayout((com.prirofen.akapp.databinding.LayoutTopBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeTitleLayout(com.prirofen.akapp.databinding.LayoutTopBinding TitleLayout, int fieldId) {
    // Only a whole-object change (BR._all) from the top bar sets bit 0x1 and returns true; any
    // other field id returns false.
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
    // This binding applies no expressions of its own, so after the flags are reset the only work
    // is running the top bar's pending bindings.
    executeBindingsOn(titleLayout);
  }
}

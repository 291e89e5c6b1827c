/*
 * Implements the binding for that layout: mapBindings fills nine slots from a static table of ids
 * and one include, the constructor casts each slot into the base class fields, and mDirtyFlags
 * records pending work. Bit 0x2 comes from invalidateAll and bit 0x1 from changes reported by the
 * nested toolbar binding; executeBindings clears both and does no work beyond running that nested
 * binding.
 */
package com.prirofen.akapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.prirofen.akapp.R;

public class ActivityAuthRealnameLayoutBindingImpl extends ActivityAuthRealnameLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // View slot 1 hosts the include; the toolbar's own binding lands in slot 2, which the
    // constructor passes as titleBar.
    sIncludes.setIncludes(1, new String[] {"layout_title_toolbar"}, new int[] {2}, new int[] {
        R.layout.layout_title_toolbar});
    sViewsWithIds = new SparseIntArray();
    // Each id maps to its bindings[] slot, e.g. id_card_code goes to slot 6, which the constructor
    // passes as idCardCode.
    sViewsWithIds.put(R.id.item_list, 3);
    sViewsWithIds.put(R.id.id_card_type, 4);
    sViewsWithIds.put(R.id.id_card_name, 5);
    sViewsWithIds.put(R.id.id_card_code, 6);
    sViewsWithIds.put(R.id.real_name_faq, 7);
    sViewsWithIds.put(R.id.tv_update_auth_realname, 8);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * -1L sets every bit, so the binding counts as dirty until the constructor's invalidateAll
   * replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;

  public ActivityAuthRealnameLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityAuthRealnameLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A count of 1 gives one observed local field, id 0, which onFieldChange treats as the toolbar
    // binding.
    super(bindingComponent, root, 1, (android.widget.TextView) bindings[6],
        (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[4],
        (androidx.appcompat.widget.LinearLayoutCompat) bindings[3],
        (android.widget.TextView) bindings[7], (LayoutTitleToolbarBinding) bindings[2],
        (android.widget.LinearLayout) bindings[1], (android.widget.TextView) bindings[8]);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.titleBar);
    // The toolbar container has no id entry, so mapBindings finds it by its binding tag; that tag
    // is reset afterwards like the root's.
    this.toolbarLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    titleBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included toolbar counts as pending for this binding too.
    if (titleBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    titleBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeTitleBar((LayoutTitleToolbarBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeTitleBar(LayoutTitleToolbarBinding TitleBar, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Flags are cleared under the lock before the child runs, so a change arriving meanwhile
      // sets a fresh bit for a later pass.
      mDirtyFlags = 0;
    }
    // batch finished
    executeBindingsOn(titleBar);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}

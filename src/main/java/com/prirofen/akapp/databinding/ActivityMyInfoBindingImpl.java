/*
 * Implements the binding for the profile layout: mapBindings fills fourteen slots from a static
 * table of ids and one include, the constructor casts each slot into the base class fields, and
 * mDirtyFlags records pending work. Bit 0x2 comes from invalidateAll and bit 0x1 from changes
 * reported by the nested toolbar binding; executeBindings clears both and only runs that nested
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

public class ActivityMyInfoBindingImpl extends ActivityMyInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    // View slot 1 hosts the include; the toolbar's binding sits in slot 2, which the constructor
    // passes as titleBar.
    sIncludes.setIncludes(1, new String[] {"layout_title_toolbar"}, new int[] {2}, new int[] {
        R.layout.layout_title_toolbar});
    sViewsWithIds = new SparseIntArray();
    // Each entry maps an id to a bindings[] index; e.g. tv_birthday lands in slot 12 and is passed
    // as tvBirthday. The fourteen slots are the root at 0, the toolbar container at 1, the include
    // at 2 and eleven views with ids.
    sViewsWithIds.put(R.id.ll_content_part, 3);
    sViewsWithIds.put(R.id.layout_avatar_select, 4);
    sViewsWithIds.put(R.id.avatar_arrow_iv, 5);
    sViewsWithIds.put(R.id.head_image, 6);
    sViewsWithIds.put(R.id.layout_nickname_edit, 7);
    sViewsWithIds.put(R.id.user_nick_name, 8);
    sViewsWithIds.put(R.id.layout_sex_select, 9);
    sViewsWithIds.put(R.id.tv_sex, 10);
    sViewsWithIds.put(R.id.layout_birthday_select, 11);
    sViewsWithIds.put(R.id.tv_birthday, 12);
    sViewsWithIds.put(R.id.tv_delete_person_info, 13);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Starting at -1L marks everything dirty until invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public ActivityMyInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ActivityMyInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1, (android.widget.ImageView) bindings[5],
        (android.widget.ImageView) bindings[6], (android.widget.RelativeLayout) bindings[4],
        (android.widget.LinearLayout) bindings[11], (android.widget.LinearLayout) bindings[7],
        (android.widget.LinearLayout) bindings[9], (android.widget.LinearLayout) bindings[3],
        (LayoutTitleToolbarBinding) bindings[2], (android.widget.LinearLayout) bindings[1],
        (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[13],
        (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[8]);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Marks titleBar as contained in this binding before the first invalidation.
    setContainedBinding(this.titleBar);
    this.toolbarLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    // Invalidating the toolbar too means a full rebind also covers the included views.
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
    if (titleBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Forwarding keeps the nested toolbar observing the same lifecycle owner as this binding.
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
    // Only fieldId 0 from local field 0 sets bit 0x1; any other field id is ignored and reported
    // as no change.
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
      // Flags clear under the lock before the child runs, so changes arriving meanwhile set new
      // bits for a later pass.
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

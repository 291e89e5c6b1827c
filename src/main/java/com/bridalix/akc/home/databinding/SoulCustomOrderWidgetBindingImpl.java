/*
 * Builds the custom order widget binding from an inflated root and drives the included title
 * binding along with it. Static tables map the root to slot 0, the title include to slot 1 and
 * four views to slots 2 to 5 of the array that mapBindings returns. Invalidation, pending checks,
 * the lifecycle owner and each bind pass are all passed on to titleContainer, since this layout
 * has no variables or observed fields of its own.
 */
package com.bridalix.akc.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bridalix.akc.home.R;

public class SoulCustomOrderWidgetBindingImpl extends SoulCustomOrderWidgetBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, new String[] {"soul_title_view"}, new int[] {1}, new int[] {R.layout.soul_title_view});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 2);
    sViewsWithIds.put(R.id.animation_avatar_view, 3);
    sViewsWithIds.put(R.id.tv_custom_name, 4);
    sViewsWithIds.put(R.id.tv_custom_number, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public SoulCustomOrderWidgetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private SoulCustomOrderWidgetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the slot table, so bindings[3] is animation_avatar_view and becomes
    // animationAvatarView. A mismatched view type throws ClassCastException.
    super(bindingComponent, root, 0
        , (com.bridalix.akc.home.soul.widget.AnimationAvatarView) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (com.bridalix.akc.home.databinding.SoulTitleViewBinding) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.titleContainer);
    setRootTag(root);
    // This is the first bind request; the flags go from all set to 0x1L.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    titleContainer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Own flags are checked first; even when they are clear, a dirty title binding still makes
    // this report true.
    if (titleContainer.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = false;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The child gets the same owner, so any lifecycle-aware bindings in the title layout follow
    // this one.
    super.setLifecycleOwner(lifecycleOwner);
    titleContainer.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(titleContainer);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}

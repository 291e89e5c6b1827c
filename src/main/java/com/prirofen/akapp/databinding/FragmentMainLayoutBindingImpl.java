/*
 * Binds the main fragment layout by mapping its id'd views and one included layout into slots,
 * handing them to the base class, and tracking rebind work in mDirtyFlags under the instance lock.
 * The included clear_member_layout binding is observed as local field 0, so its changes set a
 * dirty bit. executeBindings, invalidateAll, hasPendingBindings and setLifecycleOwner all pass
 * through to it, which keeps the two bindings in step.
 */
package com.prirofen.akapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.R;

public class FragmentMainLayoutBindingImpl extends FragmentMainLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 34 slots: 0 is the root, 1 to 32 are the views put below, and 33 is the included binding;
    // mapBindings is given the same count.
    sIncludes = new ViewDataBinding.IncludedLayouts(34);
    // The root at slot 0 includes clear_member_layout, whose binding goes to slot 33.
    sIncludes.setIncludes(0, new String[] {"clear_member_layout"}, new int[] {33}, new int[] {R.layout.clear_member_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_bg, 1);
    sViewsWithIds.put(R.id.top_img, 2);
    sViewsWithIds.put(R.id.top_layout, 3);
    sViewsWithIds.put(R.id.gap, 4);
    sViewsWithIds.put(R.id.title_layout, 5);
    sViewsWithIds.put(R.id.tv_title, 6);
    sViewsWithIds.put(R.id.layout_brand, 7);
    sViewsWithIds.put(R.id.iv_brand, 8);
    sViewsWithIds.put(R.id.txt_brand, 9);
    sViewsWithIds.put(R.id.main_input_search, 10);
    sViewsWithIds.put(R.id.search_hint, 11);
    sViewsWithIds.put(R.id.search_split, 12);
    sViewsWithIds.put(R.id.search_camera_icon, 13);
    sViewsWithIds.put(R.id.btn_search, 14);
    sViewsWithIds.put(R.id.layout_right, 15);
    sViewsWithIds.put(R.id.btn_right, 16);
    sViewsWithIds.put(R.id.tv_msg, 17);
    sViewsWithIds.put(R.id.tv_msg_count, 18);
    sViewsWithIds.put(R.id.view_pager, 19);
    sViewsWithIds.put(R.id.status_view, 20);
    sViewsWithIds.put(R.id.main_no_network_layout, 21);
    sViewsWithIds.put(R.id.try_again, 22);
    sViewsWithIds.put(R.id.notification_content, 23);
    sViewsWithIds.put(R.id.tv_notification_open, 24);
    sViewsWithIds.put(R.id.iv_notification_close, 25);
    sViewsWithIds.put(R.id.rl_forward, 26);
    sViewsWithIds.put(R.id.iv_forward_gold, 27);
    sViewsWithIds.put(R.id.iv_star_one, 28);
    sViewsWithIds.put(R.id.iv_star_two, 29);
    sViewsWithIds.put(R.id.iv_star_three, 30);
    sViewsWithIds.put(R.id.cs_to_about, 31);
    sViewsWithIds.put(R.id.soul_view, 32);
  }

  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1L;

  public FragmentMainLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root once and returns the filled slot array that the private constructor
    // reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
  }

  private FragmentMainLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 is the observed field count, matching case 0 in onFieldChange. Arguments follow the base
    // constructor's order, not slot order: btn_right was put at 16, so bindings[16] becomes the
    // first view, cast to ImageView.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[16]
        , (android.widget.TextView) bindings[14]
        , (com.prirofen.akapp.databinding.ClearMemberLayoutBinding) bindings[33]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
        , (android.view.View) bindings[4]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[27]
        , (android.widget.ImageView) bindings[25]
        , (android.widget.ImageView) bindings[28]
        , (android.widget.ImageView) bindings[30]
        , (android.widget.ImageView) bindings[29]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.RelativeLayout) bindings[23]
        , (android.widget.RelativeLayout) bindings[26]
        , (android.widget.ImageView) bindings[13]
        , (com.prirofen.akapp.widget.marqeeview.MarqueeView) bindings[11]
        , (android.view.View) bindings[12]
        , (com.bridalix.akc.home.soul.SoulWidget) bindings[32]
        , (com.prirofen.akapp.widget.statusview.MXStatusView) bindings[20]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.view.View) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[22]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (com.prirofen.akapp.widget.NoScrollViewPager) bindings[19]);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Comes last because invalidateAll uses clearMember, which the super call has just set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assignment replaces the -1L set at construction with the invalidate-all bit 0x2.
      mDirtyFlags = 0x2L;
    }
    // The included binding is invalidated too, so its views are rebound as well.
    clearMember.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // If either binding has pending work, the whole layout has.
    if (clearMember.hasPendingBindings()) {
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
    // The included binding gets the same owner so its observers follow the same lifecycle.
    clearMember.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only field 0, the included binding, is observed; any other id returns false.
    switch (localFieldId) {
      case 0:
        return onChangeClearMember((com.prirofen.akapp.databinding.ClearMemberLayoutBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeClearMember(com.prirofen.akapp.databinding.ClearMemberLayoutBinding ClearMember, int fieldId) {
    // Only BR._all marks this binding dirty; a single-field change returns false and requests no
    // rebind.
    if (fieldId == com.prirofen.akapp.BR._all) {
      synchronized (this) {
        // OR keeps an invalidate-all bit already set: 0x2 | 0x1 = 0x3.
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are read and cleared under the lock, so a change arriving during the pass sets fresh
    // bits for the next one.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Runs the included layout's pending bindings, which is all this pass does.
    executeBindingsOn(clearMember);
  }
}

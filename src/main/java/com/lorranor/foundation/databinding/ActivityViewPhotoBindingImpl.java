/*
 * Ties the photo viewer layout to a ViewPhotoActivity. The constructor maps four slots (root
 * FrameLayout, pager, indicator, save text), passes them to the base class with one observed field
 * and schedules a first rebind. On every rebind, executeBindings re-registers the activity's
 * savePhotoVisibility observable. A later change to that observable reaches onFieldChange and
 * leads to another rebind. executeBindings also sets the save text's click listener and its
 * visibility from that flag.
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

public class ActivityViewPhotoBindingImpl extends ActivityViewPhotoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Pager to 1, indicator to 2, save text to 3. Slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vpViewPhoto, 1);
    sViewsWithIds.put(R.id.wcpiViewPhoto, 2);
    sViewsWithIds.put(R.id.tvViewPhotoSave, 3);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ActivityViewPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityViewPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 observed field: updateRegistration uses local field 0 for savePhotoVisibility. The save
    // text is the first constructor argument but comes from slot 3.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[3]
        , (androidx.viewpager.widget.ViewPager) bindings[1]
        , (com.lorranor.foundation.widget.CirclePagerIndicator) bindings[2]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 marks a full invalidation. executeBindings never tests the bits, so any set bit causes
      // a complete rebind.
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
    // Only BR.activity is accepted. Any other id leaves the binding unchanged and returns false.
    if (BR.activity == variableId) {
      setActivity((com.lorranor.foundation.common.viewphoto.ViewPhotoActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(@Nullable com.lorranor.foundation.common.viewphoto.ViewPhotoActivity Activity) {
    this.mActivity = Activity;
    synchronized(this) {
      // The OR keeps earlier pending bits until executeBindings clears everything.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.activity);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only a whole-object change (BR._all) of the observed field counts. Returning true lets the
    // base class schedule a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Registration happens before the flag is read, so changes to the current activity's
    // observable are tracked. Passing null drops the old registration when the activity is
    // cleared.
    updateRegistration(0, mActivity == null ? null : mActivity.savePhotoVisibility);
    this.tvViewPhotoSave.setOnClickListener(mActivity == null ? null : new OnClickListenerImplOnSaveClick().setValue(mActivity));
    // VISIBLE only when an activity is set and its flag reads true. A null activity or a false
    // flag both give GONE, which also removes the text from the layout.
    this.tvViewPhotoSave.setVisibility(mActivity != null && mActivity.savePhotoVisibility.get() ? android.view.View.VISIBLE : android.view.View.GONE);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public static class OnClickListenerImplOnSaveClick implements android.view.View.OnClickListener {
    private com.lorranor.foundation.common.viewphoto.ViewPhotoActivity value;

    public OnClickListenerImplOnSaveClick setValue(com.lorranor.foundation.common.viewphoto.ViewPhotoActivity value) {
      this.value = value;
      // Returns null for a null activity, so the save text is left without a listener.
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      // Passes the clicked save text to the activity's handler.
      this.value.onSaveClick(arg0);
    }
  }
}

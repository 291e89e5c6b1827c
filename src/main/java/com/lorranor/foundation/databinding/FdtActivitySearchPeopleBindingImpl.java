/*
 * Binds a BaseSearchPeopleActivity's observable hint, error and input values, and its click
 * handlers, to the search screen. Each pass registers three observable slots (0 hint, 1 error, 2
 * input). Their change notifications arrive in onFieldChange, which sets dirty bits that
 * executeBindings reads. The bits are 0x1 activity set, 0x2 full invalidate, 0x4 input changed,
 * and 0x8 hint or error changed. All flag updates lock on this.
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

public class FdtActivitySearchPeopleBindingImpl extends FdtActivitySearchPeopleBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.edtInput, 1);
    sViewsWithIds.put(R.id.ivSearchPeopleClear, 2);
    sViewsWithIds.put(R.id.tvSearchPeopleCancel, 3);
    sViewsWithIds.put(R.id.tvSearchPeopleError, 4);
    sViewsWithIds.put(R.id.rvSearchPeople, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FdtActivitySearchPeopleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus the five id-mapped views numbered 1 to 5 above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FdtActivitySearchPeopleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three local observable slots, matching the three updateRegistration calls in
    // executeBindings.
    super(bindingComponent, root, 3
        , (android.widget.EditText) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
    if (BR.activity == variableId) {
      setActivity((com.lorranor.foundation.common.selectmember.BaseSearchPeopleActivity<?>) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(@Nullable com.lorranor.foundation.common.selectmember.BaseSearchPeopleActivity<?> Activity) {
    this.mActivity = Activity;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.activity);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only whole-object notifications (BR._all) are handled. A property-specific change on a
    // watched observable returns false and schedules nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
        // Slot 2 is the input, which gives 0x4; slots 0 and 1 (hint and error) share 0x8.
        // Returning true makes the parent request a rebind.
        mDirtyFlags |= localFieldId == 2 ? 0x4L : 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes a snapshot and clears the flags under the lock, so a change made during this pass
      // sets fresh bits for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if (mActivity != null) {
      // Re-registering on each pass moves the listeners to whichever observables the current
      // activity holds.
      updateRegistration(0, mActivity.hint);
      updateRegistration(1, mActivity.error);
      updateRegistration(2, mActivity.input);
      // The text watcher is reattached only when the activity was set or everything was
      // invalidated (0x3); an input change (0x4) alone skips this step.
      if ((dirtyFlags & 0x3L) != 0) {
        com.lorranor.foundation.util.databinding.BaseBindingAdapter.setTextWatcher(this.edtInput, mActivity.searchTextWatcher);
      }
      // Example: typing that updates input sets 0x4, so among the masked steps only this text
      // write runs. A hint change (0x8) skips it.
      if ((dirtyFlags & 0x7L) != 0) {
        // This adapter skips the write when the content is unchanged, so echoing the field's own
        // text back does not reset the cursor.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtInput, mActivity.input.get());
      }
      // While an activity is set, hint and error are re-read on every pass, whatever bits are
      // dirty.
      this.edtInput.setHint(mActivity.hint.get());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSearchPeopleError, mActivity.error.get());
    }
    // The click listeners are set outside the null check so that a null activity clears them.
    this.ivSearchPeopleClear.setOnClickListener(mActivity == null ? null : new OnClickListenerImplOnClearClick().setValue(mActivity));
    this.tvSearchPeopleCancel.setOnClickListener(mActivity == null ? null : new OnClickListenerImplOnCancelClick().setValue(mActivity));
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public static class OnClickListenerImplOnClearClick implements android.view.View.OnClickListener {
    private com.lorranor.foundation.common.selectmember.BaseSearchPeopleActivity<?> value;

    public OnClickListenerImplOnClearClick setValue(com.lorranor.foundation.common.selectmember.BaseSearchPeopleActivity<?> value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClearClick(arg0);
    }
  }

  public static class OnClickListenerImplOnCancelClick implements android.view.View.OnClickListener {
    private com.lorranor.foundation.common.selectmember.BaseSearchPeopleActivity<?> value;

    public OnClickListenerImplOnCancelClick setValue(com.lorranor.foundation.common.selectmember.BaseSearchPeopleActivity<?> value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onCancelClick(arg0);
    }
  }
}

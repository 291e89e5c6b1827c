/*
 * Binds a RobotViewModel to the robot widget, so the badge view is VISIBLE when the model's
 * showBadge ObservableBoolean is true and GONE otherwise. setVm or setVariable stores the model
 * and marks it dirty, and a change on the observed boolean marks another bit. executeBindings
 * reads both, re-registers the observable at local field 0 and sets the badge visibility.
 */
package com.bridalix.akc.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bridalix.akc.home.BR;
import com.bridalix.akc.home.R;

public class SoulRobotActiveWidgetBindingImpl extends SoulRobotActiveWidgetBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.show_view, 1);
    sViewsWithIds.put(R.id.badge, 2);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public SoulRobotActiveWidgetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private SoulRobotActiveWidgetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves one local observable slot, which executeBindings fills with the showBadge
    // observable.
    super(bindingComponent, root, 1
        , (android.view.View) bindings[2]
        , (android.widget.ImageView) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4L is the invalidate-all bit; 0x2L means vm changed, and 0x1L means showBadge changed.
      mDirtyFlags = 0x4L;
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
    // Only BR.vm is accepted; a value of another type throws ClassCastException in the cast, and
    // other ids return false.
    if (BR.vm == variableId) {
      setVm((com.bridalix.akc.home.soul.RobotViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.bridalix.akc.home.soul.RobotViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Listeners on this binding hear of the vm change before the rebind is scheduled.
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeVmShowBadge((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }

  private boolean onChangeVmShowBadge(androidx.databinding.ObservableBoolean VmShowBadge, int fieldId) {
    // Only a BR._all notification marks the badge dirty; any other field id is ignored and returns
    // false, so no rebind follows.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableBoolean vmShowBadge = null;
    com.bridalix.akc.home.soul.RobotViewModel vm = mVm;
    boolean vmShowBadgeGet = false;
    int vmShowBadgeViewVISIBLEViewGONE = 0;

    // Any of the three bits triggers a refresh: setVm gives 0x2L, and 0x2L & 0x7L is nonzero. With
    // a null vm or a null showBadge, vmShowBadgeGet stays false and the badge goes GONE.
    if ((dirtyFlags & 0x7L) != 0) {
      if (vm != null) {
        vmShowBadge = vm.getShowBadge();
      }
      updateRegistration(0, vmShowBadge);
      if (vmShowBadge != null) {
        vmShowBadgeGet = vmShowBadge.get();
      }
      vmShowBadgeViewVISIBLEViewGONE = vmShowBadgeGet ? android.view.View.VISIBLE : android.view.View.GONE;
    }
    if ((dirtyFlags & 0x7L) != 0) {
      this.badge.setVisibility(vmShowBadgeViewVISIBLEViewGONE);
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Fills in the privacy settings binding. At creation it looks up the layout's views by id, then
 * wires four taps, on the floating window row and three text views, to methods of the bound
 * PrivacySettingActivity. Two dirty bits drive it: 0x2 from invalidateAll attaches the listeners
 * on the next executeBindings, and 0x1 from setVm only schedules a rebind. Taps come back through
 * _internalCallbackOnClick with their callback id and read mVm at click time, so a replaced
 * activity gets later taps without rewiring.
 */
package com.prirofen.akapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.R;
import com.prirofen.akapp.generated.callback.OnClickListener;

public class ActivityPrivacySettingBindingImpl extends ActivityPrivacySettingBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each view id maps to a slot in the array that mapBindings fills, with slot 0 being the root.
    // The constructor reads the views back by these slot numbers.
    sViewsWithIds.put(R.id.tv_location_state, 1);
    sViewsWithIds.put(R.id.tv_camera_state, 2);
    sViewsWithIds.put(R.id.tv_microphone_state, 3);
    sViewsWithIds.put(R.id.tv_calendar_state, 4);
    sViewsWithIds.put(R.id.tv_cache_state, 5);
    sViewsWithIds.put(R.id.ll_floating_window, 6);
    sViewsWithIds.put(R.id.tv_floating_window_state, 7);
    sViewsWithIds.put(R.id.switch_recommend, 8);
    sViewsWithIds.put(R.id.tv_privacy_protocol, 9);
    sViewsWithIds.put(R.id.tv_icpi, 10);
    sViewsWithIds.put(R.id.tv_third_party, 11);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  @Nullable
  private final android.view.View.OnClickListener mCallback2;

  @Nullable
  private final android.view.View.OnClickListener mCallback3;

  @Nullable
  private final android.view.View.OnClickListener mCallback4;

  // dirty flag
  private long mDirtyFlags = -1L;

  public ActivityPrivacySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 slots: the root at 0 plus the eleven ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ActivityPrivacySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means no observable field is watched, so onFieldChange never sees a
    // change. Slots follow the id map; for example, bindings[6] is the floating window row.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[6]
        , (androidx.appcompat.widget.SwitchCompat) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[11]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new OnClickListener(this, 1);
    // listeners
    mCallback2 = new OnClickListener(this, 2);
    // listeners
    mCallback3 = new OnClickListener(this, 3);
    // listeners
    mCallback4 = new OnClickListener(this, 4);
    // Sets 0x2 so the first executeBindings attaches the four listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the flags rather than ORing them, so the starting -1 or a pending 0x1 becomes a
      // full rebind.
      mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 60 is taken, as the activity. Any other id returns false, so the caller
    // knows this binding lacks it.
    if (60 == variableId) {
      setVm((com.prirofen.akapp.PrivacySettingActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.prirofen.akapp.PrivacySettingActivity vm) {
    this.mVm = vm;
    synchronized (this) {
      // 0x1 is set, but executeBindings acts only on 0x2, so this rebind changes no view. The
      // listeners already read mVm when clicked.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(60);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Flags are read and cleared under the lock, so a change during the pass sets fresh bits for
      // the next one. For example, after construction the flags are 0x2 and all four listeners are
      // attached; a later setVm leaves 0x1, and attaching is skipped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.prirofen.akapp.PrivacySettingActivity vm = mVm;
    // batch finished
    if ((dirtyFlags & 0x2L) != 0) {
      // api target 1
      this.llFloatingWindow.setOnClickListener(mCallback1);
      this.tvPrivacyProtocol.setOnClickListener(mCallback2);
      this.tvIcpi.setOnClickListener(mCallback3);
      this.tvThirdParty.setOnClickListener(mCallback4);
    }
  }

  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // sourceId is the number each OnClickListener got in the constructor, from 1 to 4. With no
    // activity bound, a tap does nothing.
    switch (sourceId) {
      case 1: {
        com.prirofen.akapp.PrivacySettingActivity vm = mVm;
        if (vm != null) {
          vm.onFloatingWindow();
        }
        break;
      }
      case 2: {
        com.prirofen.akapp.PrivacySettingActivity vm = mVm;
        if (vm != null) {
          vm.onPrivacyProtocol();
        }
        break;
      }
      case 3: {
        com.prirofen.akapp.PrivacySettingActivity vm = mVm;
        if (vm != null) {
          vm.onICPI();
        }
        break;
      }
      case 4: {
        com.prirofen.akapp.PrivacySettingActivity vm = mVm;
        if (vm != null) {
          vm.onThirdPartyCheckList();
        }
        break;
      }
    }
  }
}

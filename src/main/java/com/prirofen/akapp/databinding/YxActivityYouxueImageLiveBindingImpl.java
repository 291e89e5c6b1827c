/*
 * Binds the image live activity layout to a YouxueImageLiveActivity and forwards its clicks to it.
 * The constructor maps 18 view slots, builds five click listeners numbered 1 to 5, and marks
 * everything for binding. Dirty bits record what changed: 0x1 when setActivity runs, 0x2 when
 * activity.tabIndex changes, 0x4 when activity.selectedCount changes, and 0x8 when invalidateAll
 * runs. executeBindings takes and clears those bits under the lock, then updates the two tab
 * views' selected state and the count text. On a full invalidate it also attaches the listeners,
 * and each listener reports back through _internalCallbackOnClick.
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

public class YxActivityYouxueImageLiveBindingImpl extends YxActivityYouxueImageLiveBinding implements OnClickListener.Listener {

  /**
   * Null because this layout has no included layouts for mapBindings to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to its slot in the bindings array; for example R.id.download goes to slot
   * 17, which becomes mboundView17.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_bar, 1);
    sViewsWithIds.put(R.id.view1, 2);
    sViewsWithIds.put(R.id.title_text, 3);
    sViewsWithIds.put(R.id.choose, 4);
    sViewsWithIds.put(R.id.content_layout, 5);
    sViewsWithIds.put(R.id.cover_image, 6);
    sViewsWithIds.put(R.id.subtitle_text, 7);
    sViewsWithIds.put(R.id.price_text, 8);
    sViewsWithIds.put(R.id.tabs, 9);
    sViewsWithIds.put(R.id.youxuePinTabGoods, 10);
    sViewsWithIds.put(R.id.youxuePinTabBrands, 11);
    sViewsWithIds.put(R.id.image_pager, 12);
    sViewsWithIds.put(R.id.overlay_view, 13);
    sViewsWithIds.put(R.id.bottom_layout, 14);
    sViewsWithIds.put(R.id.follow_switch, 15);
    sViewsWithIds.put(R.id.count_text, 16);
    sViewsWithIds.put(R.id.download, 17);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * The view in slot 2 (R.id.view1); it gets mCallback1.
   */
  @NonNull
  private final android.widget.ImageView mboundView2;

  @NonNull
  private final android.widget.TextView mboundView4;

  @NonNull
  private final android.widget.TextView mboundView10;

  @NonNull
  private final android.widget.TextView mboundView11;

  @NonNull
  private final android.widget.TextView mboundView17;

  /**
   * Each callback is an OnClickListener holding a source id from 1 to 5 and this binding, so a
   * click on any of them lands in _internalCallbackOnClick with that id.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  @Nullable
  private final android.view.View.OnClickListener mCallback2;

  @Nullable
  private final android.view.View.OnClickListener mCallback3;

  @Nullable
  private final android.view.View.OnClickListener mCallback4;

  @Nullable
  private final android.view.View.OnClickListener mCallback5;

  // dirty flag
  private long mDirtyFlags = -1L;

  /**
   * mapBindings walks the root view tree and fills an 18-slot array, using sViewsWithIds to place
   * views by id.
   */
  public YxActivityYouxueImageLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  /**
   * The 2 passed to super is the number of observed local fields: slot 0 is tabIndex and slot 1 is
   * selectedCount, matching the cases in onFieldChange.
   */
  private YxActivityYouxueImageLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[13]
        , (androidx.appcompat.widget.SwitchCompat) bindings[15]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (com.bridalix.android.library.kit.widget.ScrollControlViewPager) bindings[12]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[16]);
    // Clearing the root's tag once it has been mapped, then setRootTag, ties this binding to the
    // root view.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.ImageView) bindings[2];
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView10 = (android.widget.TextView) bindings[10];
    this.mboundView11 = (android.widget.TextView) bindings[11];
    this.mboundView17 = (android.widget.TextView) bindings[17];
    setRootTag(root);
    // listeners
    mCallback1 = new OnClickListener(this, 1);
    // listeners
    mCallback2 = new OnClickListener(this, 2);
    // listeners
    mCallback3 = new OnClickListener(this, 3);
    // listeners
    mCallback4 = new OnClickListener(this, 4);
    // listeners
    mCallback5 = new OnClickListener(this, 5);
    // This must run after the listeners are built, because the 0x8 pass it schedules attaches
    // mCallback1 to mCallback5.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Writing 0x8 replaces any bits set before. Both read masks (0xb and 0xd) contain 0x8, so a
      // full invalidate refreshes the tabs and the count and attaches listeners in one pass.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True whenever any bit is set, for example after setActivity and before the next
      // executeBindings clears the bits.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Variable id 1 is the activity. Any other id returns false and changes nothing.
    if (1 == variableId) {
      setActivity((com.prirofen.akapp.business.youxue.live.view.YouxueImageLiveActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(@Nullable com.prirofen.akapp.business.youxue.live.view.YouxueImageLiveActivity activity) {
    // The field is stored before the bit is set and the rebind is requested, so the next pass
    // reads the new activity. Bit 0x1 lies in both 0xb and 0xd, so both the tab section and the
    // count section rerun.
    this.activity = activity;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the index given to updateRegistration in executeBindings. Returning true for
    // indexes 0 and 1 asks for a rebind; any other index returns false.
    switch (localFieldId) {
      case 0:
        // activity.tabIndex changed
        synchronized (this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      case 1:
        // activity.selectedCount changed
        synchronized (this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The bits are copied and cleared inside the lock. A change that arrives while binding is
    // running sets new bits and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.prirofen.akapp.business.youxue.live.view.YouxueImageLiveActivity activity = this.activity;
    // read activity.tabIndex: the chosen page's tab is selected
    if ((dirtyFlags & 0xbL) != 0) {
      androidx.databinding.ObservableInt tabIndex = activity != null ? activity.tabIndex : null;
      // The listener moves to the current ObservableInt, so later changes to it reach case 0 of
      // onFieldChange.
      updateRegistration(0, tabIndex);
      // With no activity or no field, index is 0, so the first tab is selected. For index 1, view
      // 10 is unselected and view 11 is selected; for 2, neither is.
      int index = tabIndex != null ? tabIndex.get() : 0;
      this.mboundView10.setSelected(index == 0);
      this.mboundView11.setSelected(index == 1);
    }
    // read activity.selectedCount
    if ((dirtyFlags & 0xdL) != 0) {
      androidx.databinding.ObservableInt selectedCount = activity != null ? activity.selectedCount : null;
      updateRegistration(1, selectedCount);
      // The count is formatted into the yx_mt_select_num string; it is 0 when there is no activity
      // or field.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, this.countText.getResources().getString(com.prirofen.akapp.R.string.yx_mt_select_num, selectedCount != null ? selectedCount.get() : 0));
    }
    // batch finished
    if ((dirtyFlags & 0x8L) != 0) {
      // api target 1
      this.mboundView2.setOnClickListener(mCallback1);
      // Listeners are attached only on the 0x8 pass. They read this.activity at click time, so
      // replacing the activity needs no new listeners.
      this.mboundView4.setOnClickListener(mCallback2);
      this.mboundView10.setOnClickListener(mCallback3);
      this.mboundView11.setOnClickListener(mCallback4);
      this.mboundView17.setOnClickListener(mCallback5);
    }
  }

  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // Source ids 1 to 5 belong to views 2, 4, 10, 11 and 17. Every case calls the same onViewClick
    // with the clicked view, so the activity tells them apart by that view. A click with no
    // activity set does nothing.
    switch (sourceId) {
      case 1: {
        // The field is read once into a local, so the null check and the call use the same
        // reference.
        com.prirofen.akapp.business.youxue.live.view.YouxueImageLiveActivity activity = this.activity;
        if (activity != null) {
          activity.onViewClick(callbackArg_0);
        }
        break;
      }
      case 2: {
        com.prirofen.akapp.business.youxue.live.view.YouxueImageLiveActivity activity = this.activity;
        if (activity != null) {
          activity.onViewClick(callbackArg_0);
        }
        break;
      }
      case 3: {
        com.prirofen.akapp.business.youxue.live.view.YouxueImageLiveActivity activity = this.activity;
        if (activity != null) {
          activity.onViewClick(callbackArg_0);
        }
        break;
      }
      case 4: {
        com.prirofen.akapp.business.youxue.live.view.YouxueImageLiveActivity activity = this.activity;
        if (activity != null) {
          activity.onViewClick(callbackArg_0);
        }
        break;
      }
      case 5: {
        com.prirofen.akapp.business.youxue.live.view.YouxueImageLiveActivity activity = this.activity;
        if (activity != null) {
          activity.onViewClick(callbackArg_0);
        }
        break;
      }
    }
  }
}

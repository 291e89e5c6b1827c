/*
 * Connects one bottom-bar tab to a FootItemView. setVm stores the item and marks the binding
 * dirty, a rebind pass attaches a click listener to goToTop, and a tap routes back through
 * _internalCallbackOnClick to the item's onGoToTop. The listener is built once in the constructor
 * and never replaced, so changing the item needs no new listener.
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

public class FootItemLayoutBindingImpl extends FootItemLayoutBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_item_foot, 1);
    sViewsWithIds.put(R.id.tv_item_foot, 2);
    sViewsWithIds.put(R.id.go_to_top, 3);
    sViewsWithIds.put(R.id.iv_item_tips, 4);
    sViewsWithIds.put(R.id.unread_count, 5);
  }

  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  /**
   * Created once with source id 1 and this binding as target; that id is the value
   * _internalCallbackOnClick switches on.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  // dirty flag
  private long mDirtyFlags = -1L;

  public FootItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FootItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new OnClickListener(this, 1);
    // This call must come after mCallback1 is assigned, because the pass it requests attaches
    // mCallback1 to goToTop.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 marks a full refresh and is the only bit that attaches the listener; setVm uses 0x1.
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
    // Only id 60 is accepted, which matches the id that setVm reports through
    // notifyPropertyChanged.
    if (60 == variableId) {
      setVm((com.prirofen.akapp.business.home.widget.FootItemView) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.prirofen.akapp.business.home.widget.FootItemView vm) {
    this.mVm = vm;
    synchronized (this) {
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
    // Only a pass carrying bit 0x2 attaches the listener. After construction the flags are 0x2, so
    // the first pass sets it. A later setVm gives 0x1, and 0x1 & 0x2 is 0, so the listener is left
    // as it is and still reads the new mVm when clicked.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.prirofen.akapp.business.home.widget.FootItemView vm = mVm;
    // batch finished
    if ((dirtyFlags & 0x2L) != 0) {
      // api target 1
      this.goToTop.setOnClickListener(mCallback1);
    }
  }

  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // The switch is on the source id given to OnClickListener; only 1, the goToTop listener,
    // exists.
    switch (sourceId) {
      case 1: {
        // mVm is read into a local once, so the null check and the call see the same item even if
        // setVm runs on another thread. With no item set, the tap does nothing.
        com.prirofen.akapp.business.home.widget.FootItemView vm = mVm;
        // localize variables for thread safety
        if (vm != null) {
          vm.onGoToTop();
        }
        break;
      }
    }
  }
}

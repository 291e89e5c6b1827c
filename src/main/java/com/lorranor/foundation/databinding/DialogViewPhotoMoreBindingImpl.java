/*
 * Binds the layout's three text views to a ViewPhotoMoreDialog: once a dialog is set, each view
 * gets its own listener that forwards the click, with the clicked view, to the dialog's
 * onViewClick. Pending work lives in mDirtyFlags, guarded by synchronized(this): setDialog sets
 * bit 0x1, invalidateAll sets 0x2, and executeBindings clears the flags before rebinding.
 * Construction order matters: mapBindings fills the view array, the parent stores the views, and
 * invalidateAll schedules the first binding pass.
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

public class DialogViewPhotoMoreBindingImpl extends DialogViewPhotoMoreBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps layout ids to slots in the array that mapBindings returns. Slot 0 is the root, so the
    // four ids take slots 1 to 4, and the constructor picks each view by these numbers.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvViewPhotoMoreSend, 1);
    sViewsWithIds.put(R.id.tvViewPhotoMoreSave, 2);
    sViewsWithIds.put(R.id.vViewPhotoMoreQRLine, 3);
    sViewsWithIds.put(R.id.tvViewPhotoMoreQR, 4);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public DialogViewPhotoMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the array size: the root plus the four id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DialogViewPhotoMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable is registered, so onFieldChange never has
    // anything to react to.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets a dirty bit and requests a pass, so the listeners are applied even if setDialog is
    // never called; in that case they are set to null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the bit just above the dialog's 0x1, and any nonzero value makes hasPendingBindings
      // report true.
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
    if (BR.dialog == variableId) {
      setDialog((com.lorranor.foundation.common.viewphoto.ViewPhotoMoreDialog) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDialog(@Nullable com.lorranor.foundation.common.viewphoto.ViewPhotoMoreDialog Dialog) {
    this.mDialog = Dialog;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.dialog);
    super.requestRebind();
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
    // Each view gets a fresh listener on every pass; with no dialog, passing null removes any
    // listener.
    this.tvViewPhotoMoreSend.setOnClickListener(mDialog == null ? null : new OnClickListenerImplOnViewClick().setValue(mDialog));
    this.tvViewPhotoMoreSave.setOnClickListener(mDialog == null ? null : new OnClickListenerImplOnViewClick().setValue(mDialog));
    this.tvViewPhotoMoreQR.setOnClickListener(mDialog == null ? null : new OnClickListenerImplOnViewClick().setValue(mDialog));
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public static class OnClickListenerImplOnViewClick implements android.view.View.OnClickListener {
    private com.lorranor.foundation.common.viewphoto.ViewPhotoMoreDialog value;

    public OnClickListenerImplOnViewClick setValue(com.lorranor.foundation.common.viewphoto.ViewPhotoMoreDialog value) {
      this.value = value;
      // Returning null for a null value lets the caller hand the result straight to
      // setOnClickListener, so a listener with a null target is never installed.
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onViewClick(arg0);
    }
  }
}

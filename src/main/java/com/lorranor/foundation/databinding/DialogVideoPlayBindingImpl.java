/*
 * Ties the video options dialog layout to a VideoPlayerMoreDialog. The constructor maps four slots
 * (the root LinearLayout plus the share, save and cancel texts), hands them to the base class and
 * schedules a first rebind. setDialog stores the dialog, sets a dirty bit and requests a rebind.
 * executeBindings then gives each text its own listener class. The share text calls shareTo, the
 * save text calls saveToPhotoAlbum and the cancel text calls cancel, each passing the clicked
 * view.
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

public class DialogVideoPlayBindingImpl extends DialogVideoPlayBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Share, save and cancel take slots 1, 2 and 3. Slot 0 is the root.
    sViewsWithIds.put(R.id.tvVideoPlayShare, 1);
    sViewsWithIds.put(R.id.tvVideoPlaySave, 2);
    sViewsWithIds.put(R.id.tvVideoPlayCancel, 3);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public DialogVideoPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the array size: the root plus the three ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DialogVideoPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parameter order (cancel, save, share) is the reverse of the slot order, so the slot
    // indices run 3, 2, 1.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 marks a full invalidation. executeBindings rebinds every view whichever bit is set.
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
    // Only BR.dialog is accepted. Any other id returns false and leaves the binding unchanged.
    if (BR.dialog == variableId) {
      setDialog((com.lorranor.foundation.common.video.VideoPlayerMoreDialog) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDialog(@Nullable com.lorranor.foundation.common.video.VideoPlayerMoreDialog Dialog) {
    this.mDialog = Dialog;
    synchronized(this) {
      // The OR keeps a pending 0x2 from invalidateAll until executeBindings resets the flags to 0.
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
    // Unlike the other dialogs, each view here has its own listener class bound to a different
    // dialog method. A null dialog gives all three views null listeners, which removes any earlier
    // handlers.
    this.tvVideoPlayShare.setOnClickListener(mDialog == null ? null : new OnClickListenerImplShareTo().setValue(mDialog));
    this.tvVideoPlaySave.setOnClickListener(mDialog == null ? null : new OnClickListenerImplSaveToPhotoAlbum().setValue(mDialog));
    this.tvVideoPlayCancel.setOnClickListener(mDialog == null ? null : new OnClickListenerImplCancel().setValue(mDialog));
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public static class OnClickListenerImplShareTo implements android.view.View.OnClickListener {
    private com.lorranor.foundation.common.video.VideoPlayerMoreDialog value;

    public OnClickListenerImplShareTo setValue(com.lorranor.foundation.common.video.VideoPlayerMoreDialog value) {
      this.value = value;
      // Returns null for a null dialog, so the view gets no listener instead of one without a
      // target.
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      // Share click: value is non-null because setValue would have returned null otherwise.
      this.value.shareTo(arg0);
    }
  }

  public static class OnClickListenerImplSaveToPhotoAlbum implements android.view.View.OnClickListener {
    private com.lorranor.foundation.common.video.VideoPlayerMoreDialog value;

    public OnClickListenerImplSaveToPhotoAlbum setValue(com.lorranor.foundation.common.video.VideoPlayerMoreDialog value) {
      this.value = value;
      // Same null rule as the share listener: a null dialog yields no listener at all.
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      // Save click: the dialog receives the view that was pressed.
      this.value.saveToPhotoAlbum(arg0);
    }
  }

  public static class OnClickListenerImplCancel implements android.view.View.OnClickListener {
    private com.lorranor.foundation.common.video.VideoPlayerMoreDialog value;

    public OnClickListenerImplCancel setValue(com.lorranor.foundation.common.video.VideoPlayerMoreDialog value) {
      this.value = value;
      // A null dialog again yields null, so the cancel text is left without a handler.
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      // Cancel click: forwards the pressed view to the dialog's cancel method.
      this.value.cancel(arg0);
    }
  }
}

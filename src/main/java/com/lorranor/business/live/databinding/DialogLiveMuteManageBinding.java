/*
 * Holds the mute-management dialog's list view and mute switch as public final fields, plus the
 * dialog object that layout expressions read. The subclass supplies both views at construction and
 * implements setDialog, which stores mDialog and schedules a rebind. getDialog returns whatever
 * was last stored, or null before any set.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import android.widget.CompoundButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.bridalix.android.library.kit.widget.MaxWidthHeightRecyclerView;
import com.lorranor.business.live.business.view.LiveMuteDialog;

/**
 * Generated-style binding of dialog_live_mute_manage: the views with ids and the variables its callers use.
 */
public abstract class DialogLiveMuteManageBinding extends ViewDataBinding {
  @NonNull
  public final MaxWidthHeightRecyclerView idRvMute;

  @NonNull
  public final CompoundButton idSwitchMute;

  /**
   * Marked Bindable, which provides the BR.dialog id that the subclass matches in setVariable and
   * passes to notifyPropertyChanged.
   */
  @Bindable
  protected LiveMuteDialog mDialog;

  protected DialogLiveMuteManageBinding(Object _bindingComponent, View _root, int _localFieldCount, MaxWidthHeightRecyclerView idRvMute, CompoundButton idSwitchMute) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idRvMute = idRvMute;
    this.idSwitchMute = idSwitchMute;
  }

  /**
   * Implementations must store the dialog and request a rebind so the views pick up the new
   * dialog's state and click handler.
   */
  public abstract void setDialog(@Nullable LiveMuteDialog dialog);

  @Nullable
  public LiveMuteDialog getDialog() {
    return mDialog;
  }
}

/*
 * Declares the binding for the mute-manage dialog. It exposes its one switch view and has no
 * layout variables.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.CompoundButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding of live_dialog_live_mute_manage: the views with ids and the variables its callers use.
 */
public abstract class LiveDialogLiveMuteManageBinding extends ViewDataBinding {
  /**
   * Typed as CompoundButton, so callers can use its checked state and change listener whatever
   * concrete switch the layout uses.
   */
  @NonNull
  public final CompoundButton idSwitchMute;

  /**
   * Stores the switch as given; it is final and fixed for the binding's life.
   */
  protected LiveDialogLiveMuteManageBinding(Object _bindingComponent, View _root, int _localFieldCount, CompoundButton idSwitchMute) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idSwitchMute = idSwitchMute;
  }
}

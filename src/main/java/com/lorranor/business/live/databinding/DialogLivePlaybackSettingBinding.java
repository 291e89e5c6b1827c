/*
 * Abstract binding for the playback-setting dialog layout. It exposes no views and holds only the
 * LivePlayBackSettingDialog that layout expressions read. Subclasses implement setDialog to store
 * mDialog and schedule a rebind; getDialog returns the last stored dialog or null.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.lorranor.business.live.manage.view.LivePlayBackSettingDialog;

/**
 * Generated-style binding of dialog_live_playback_setting: the views with ids and the variables its callers use.
 */
public abstract class DialogLivePlaybackSettingBinding extends ViewDataBinding {
  /**
   * Marked Bindable, giving it the BR.dialog id that the subclass checks in setVariable.
   */
  @Bindable
  protected LivePlayBackSettingDialog mDialog;

  protected DialogLivePlaybackSettingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDialog(@Nullable LivePlayBackSettingDialog dialog);

  @Nullable
  public LivePlayBackSettingDialog getDialog() {
    return mDialog;
  }
}

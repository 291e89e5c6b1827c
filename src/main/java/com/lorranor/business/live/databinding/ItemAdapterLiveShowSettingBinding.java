/*
 * Declares the binding contract for a show setting list row: a compound button, a plain view and
 * two text views, all found by id and handed in through the constructor. The layout declares no
 * variables, so callers work with these views directly.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding of item_adapter_live_show_setting: the views with ids and the variables its callers use.
 */
public abstract class ItemAdapterLiveShowSettingBinding extends ViewDataBinding {
  @NonNull
  public final CompoundButton liveCircleSwitch;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View liveCircleSwitchClick;

  @NonNull
  public final TextView liveOpenGroupState;

  @NonNull
  public final TextView liveOpenGroupTitle;

  protected ItemAdapterLiveShowSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, CompoundButton liveCircleSwitch, View liveCircleSwitchClick, TextView liveOpenGroupState, TextView liveOpenGroupTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveCircleSwitch = liveCircleSwitch;
    this.liveCircleSwitchClick = liveCircleSwitchClick;
    this.liveOpenGroupState = liveOpenGroupState;
    this.liveOpenGroupTitle = liveOpenGroupTitle;
  }
}

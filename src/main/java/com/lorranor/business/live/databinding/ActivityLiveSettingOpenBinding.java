package com.lorranor.business.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding of activity_live_setting_open: the views with ids and the variables its callers use.
 */
public abstract class ActivityLiveSettingOpenBinding extends ViewDataBinding {
  protected ActivityLiveSettingOpenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

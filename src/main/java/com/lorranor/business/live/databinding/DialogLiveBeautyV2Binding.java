package com.lorranor.business.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding of dialog_live_beauty_v2: the views with ids and the variables its callers use.
 */
public abstract class DialogLiveBeautyV2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout panelLayout;

  protected DialogLiveBeautyV2Binding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout panelLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.panelLayout = panelLayout;
  }
}

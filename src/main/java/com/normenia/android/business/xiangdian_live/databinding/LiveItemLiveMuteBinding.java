/*
 * Holds the name and mute-label text views of a muted-user row, both set once by the subclass
 * constructor.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding of live_item_live_mute: the views with ids and the variables its callers use.
 */
public abstract class LiveItemLiveMuteBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView idTxtMute;

  @NonNull
  public final android.widget.TextView idTxtName;

  /**
   * Takes the name view before the mute view. The subclass passes array slots 1 and 2 in that
   * order, so reordering either side would swap the two fields.
   */
  protected LiveItemLiveMuteBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView idTxtName, android.widget.TextView idTxtMute) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idTxtMute = idTxtMute;
    this.idTxtName = idTxtName;
  }
}

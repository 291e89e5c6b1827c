/*
 * Holds the single root ConstraintLayout of the live room layout as a public handle; it declares
 * no bindable variables.
 */
package com.lorranor.business.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLiveRoomBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLiveRoom;

  /**
   * The root layout is assigned as given; _localFieldCount goes unchanged to the base.
   */
  protected ActivityLiveRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clLiveRoom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLiveRoom = clLiveRoom;
  }
}

/*
 * Abstract binding for an address-editing popup. It exposes two LinearLayouts, two TextViews and
 * three WheelViews from the kit library. It declares no bindable variables, so all it does is hold
 * the view references that the subclass constructor passes in. view1 is the popup's root, because
 * the subclass takes it from slot 0.
 */
package com.lorranor.foundation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AdLayoutEditAddressPopBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout view1;

  @NonNull
  public final android.widget.LinearLayout view2;

  @NonNull
  public final android.widget.TextView view3;

  @NonNull
  public final android.widget.TextView view4;

  @NonNull
  public final com.bridalix.android.library.kit.widget.wheel.WheelView w1;

  @NonNull
  public final com.bridalix.android.library.kit.widget.wheel.WheelView w2;

  @NonNull
  public final com.bridalix.android.library.kit.widget.wheel.WheelView w3;

  protected AdLayoutEditAddressPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout view1,
      android.widget.LinearLayout view2,
      android.widget.TextView view3,
      android.widget.TextView view4,
      com.bridalix.android.library.kit.widget.wheel.WheelView w1,
      com.bridalix.android.library.kit.widget.wheel.WheelView w2,
      com.bridalix.android.library.kit.widget.wheel.WheelView w3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.w1 = w1;
    this.w2 = w2;
    this.w3 = w3;
  }
}

/*
 * Exposes the nine views of a popup: bar, two buttons, a change-address row with its text, a wheel
 * container and three WheelView wheels, all final and set once by the constructor.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bridalix.android.library.kit.widget.wheel.WheelView;

/**
 * Binding of the area wheels popup.
 */
public abstract class LayoutAddressPopBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bar;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final LinearLayout lyChangeAddress;

  @NonNull
  public final TextView tvChangeAddress;

  @NonNull
  public final LinearLayout wheels;

  /**
   * wvArea, wvCity and wvProvince are WheelView instances from the imported kit library; their
   * order on screen comes from the layout, not from field order.
   */
  @NonNull
  public final WheelView wvArea;

  @NonNull
  public final WheelView wvCity;

  @NonNull
  public final WheelView wvProvince;

  /**
   * Parameters arrive in alphabetical field order, which the Impl matches when casting slots.
   */
  protected LayoutAddressPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bar,
      TextView btnCancel,
      TextView btnSure,
      LinearLayout lyChangeAddress,
      TextView tvChangeAddress,
      LinearLayout wheels,
      WheelView wvArea,
      WheelView wvCity,
      WheelView wvProvince) {
    // Calls the base constructor first, then stores each view exactly as passed.
    super(_bindingComponent, _root, _localFieldCount);
    this.bar = bar;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.lyChangeAddress = lyChangeAddress;
    this.tvChangeAddress = tvChangeAddress;
    this.wheels = wheels;
    this.wvArea = wvArea;
    this.wvCity = wvCity;
    this.wvProvince = wvProvince;
  }
}

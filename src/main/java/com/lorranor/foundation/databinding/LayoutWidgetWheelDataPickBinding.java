/*
 * Holds the layout's five WheelView children as public final fields, each assigned once in the
 * constructor. It declares no variables, so callers drive the wheels directly through these
 * fields.
 */
package com.lorranor.foundation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutWidgetWheelDataPickBinding extends ViewDataBinding {
  @NonNull
  public final com.bridalix.android.library.kit.widget.wheel.WheelView wvDay;

  @NonNull
  public final com.bridalix.android.library.kit.widget.wheel.WheelView wvHour;

  @NonNull
  public final com.bridalix.android.library.kit.widget.wheel.WheelView wvMinute;

  @NonNull
  public final com.bridalix.android.library.kit.widget.wheel.WheelView wvMonth;

  @NonNull
  public final com.bridalix.android.library.kit.widget.wheel.WheelView wvYear;

  /**
   * The parameter order is alphabetical (day, hour, minute, month, year), not the index order in
   * the bindings array. The subclass's casts must follow this order.
   */
  protected LayoutWidgetWheelDataPickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.bridalix.android.library.kit.widget.wheel.WheelView wvDay,
      com.bridalix.android.library.kit.widget.wheel.WheelView wvHour,
      com.bridalix.android.library.kit.widget.wheel.WheelView wvMinute,
      com.bridalix.android.library.kit.widget.wheel.WheelView wvMonth,
      com.bridalix.android.library.kit.widget.wheel.WheelView wvYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wvDay = wvDay;
    this.wvHour = wvHour;
    this.wvMinute = wvMinute;
    this.wvMonth = wvMonth;
    this.wvYear = wvYear;
  }
}

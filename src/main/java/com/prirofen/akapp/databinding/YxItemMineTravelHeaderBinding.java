/*
 * Declares the header row's root layout, title view and background view plus a bindable count;
 * setCount is left to a subclass so that it can also schedule a view refresh.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class YxItemMineTravelHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View bgView;

  /**
   * Written only by setCount implementations; stays 0 until the first call.
   */
  @Bindable
  protected int count;

  protected YxItemMineTravelHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutRoot, TextView titleView, View bgView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.titleView = titleView;
    this.bgView = bgView;
  }

  /**
   * getCount just returns the stored field.
   */
  public abstract void setCount(int count);

  @Nullable
  public int getCount() {
    return count;
  }
}

/*
 * Declares the binding contract for a lottery activity row: twelve views found by id and the row
 * entity variable. Ten of the views are TextViews, view23 is an ImageView and view4 a plain View.
 * The subclass passes them through the constructor and implements setData, while getData returns
 * the stored entity.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.lorranor.business.live.business.view.lottery.LiveAnchorLotteryActivityItemEntity;

/**
 * Generated-style binding of ItemLiveAnchorLotteryActivity's layout: its views with ids and its layout variables; the Impl binds them.
 */
public abstract class ItemLiveAnchorLotteryActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView view1;

  @NonNull
  public final TextView view10;

  @NonNull
  public final TextView view11;

  @NonNull
  public final TextView view2;

  @NonNull
  public final ImageView view23;

  @NonNull
  public final TextView view3;

  @NonNull
  public final View view4;

  @NonNull
  public final TextView view5;

  @NonNull
  public final TextView view6;

  @NonNull
  public final TextView view7;

  @NonNull
  public final TextView view8;

  @NonNull
  public final TextView view9;

  /**
   * Null until setData is called.
   */
  @Bindable
  protected LiveAnchorLotteryActivityItemEntity mData;

  /**
   * Arguments run in name order (view1, view10, view11, view2, …), not numeric order. Because ten
   * share the TextView type, a swapped pair would still compile and bind the wrong views.
   */
  protected ItemLiveAnchorLotteryActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView view1, TextView view10, TextView view11, TextView view2, ImageView view23, TextView view3, View view4, TextView view5, TextView view6, TextView view7, TextView view8, TextView view9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view1 = view1;
    this.view10 = view10;
    this.view11 = view11;
    this.view2 = view2;
    this.view23 = view23;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
    this.view9 = view9;
  }

  public abstract void setData(@Nullable LiveAnchorLotteryActivityItemEntity data);

  @Nullable
  public LiveAnchorLotteryActivityItemEntity getData() {
    return mData;
  }
}

/*
 * Holds the two text views of the lottery-create title row as public final fields, so callers
 * reach them without lookups; the layout declares no bindable variables.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding of item_live_anchor_lottery_create_title: the views with ids and the variables its callers use.
 */
public abstract class ItemLiveAnchorLotteryCreateTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView view1;

  @NonNull
  public final TextView view2;

  /**
   * The subclass passes the views it has already mapped; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected ItemLiveAnchorLotteryCreateTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView view1, TextView view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view1 = view1;
    this.view2 = view2;
  }
}

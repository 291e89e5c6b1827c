/*
 * Exposes the winner row's root as view0 and keeps the bound entity in mData. setData is abstract
 * and left to the subclass, and getData returns whatever was last set, which is null before any
 * call.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.lorranor.live.sdk.business.entity.LiveLotteryRewardPeopleEntity;

/**
 * Generated-style binding of item_live_anchor_lottery_winner: the views with ids and the variables its callers use.
 */
public abstract class ItemLiveAnchorLotteryWinnerBinding extends ViewDataBinding {
  @NonNull
  public final View view0;

  @Bindable
  protected LiveLotteryRewardPeopleEntity mData;

  protected ItemLiveAnchorLotteryWinnerBinding(Object _bindingComponent, View _root, int _localFieldCount, View view0) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view0 = view0;
  }

  public abstract void setData(@Nullable LiveLotteryRewardPeopleEntity data);

  @Nullable
  public LiveLotteryRewardPeopleEntity getData() {
    return mData;
  }
}

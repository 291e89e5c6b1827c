/*
 * Declares the typed handle for the reward list item layout. It holds four view references that
 * are fixed at construction and one bindable reward entity. The concrete subclass finds these
 * views by id and implements setData. Callers use the view fields directly and read the entity
 * back through getData.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.lorranor.live.sdk.business.entity.LiveLotteryRewardEntity;

/**
 * Generated-style binding of live_dialog_lottery_reward_list_item: the views with ids and the variables its callers use.
 */
public abstract class LiveDialogLotteryRewardListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnEditAddress;

  @NonNull
  public final LinearLayout llRewardList;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvDividerDesc;

  /**
   * Holds the last value passed to setData in the subclass. It starts null, so getData returns
   * null until a value is set.
   */
  @Bindable
  protected LiveLotteryRewardEntity mData;

  /**
   * The view parameters arrive in the order the subclass casts its array slots 1 to 4.
   */
  protected LiveDialogLotteryRewardListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnEditAddress, LinearLayout llRewardList, RecyclerView rvList, TextView tvDividerDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEditAddress = btnEditAddress;
    this.llRewardList = llRewardList;
    this.rvList = rvList;
    this.tvDividerDesc = tvDividerDesc;
  }

  public abstract void setData(@Nullable LiveLotteryRewardEntity data);

  @Nullable
  public LiveLotteryRewardEntity getData() {
    return mData;
  }
}

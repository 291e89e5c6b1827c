/*
 * Declares the typed handle for the lottery task item layout. It holds nine view references, two
 * of them SVGA animation views, all fixed at construction. It also has two bindable variables: an
 * untyped data object and a LiveLotteryNotAnnounceVM. The concrete subclass finds the views and
 * implements both setters, and the getters return whatever was last stored.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.lottery.LiveLotteryNotAnnounceVM;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Generated-style binding of live_dialog_lottery_task_item: the views with ids and the variables its callers use.
 */
public abstract class LiveDialogLotteryTaskItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnEditAddress;

  @NonNull
  public final TextView btnJoin;

  @NonNull
  public final FrameLayout flLikeAnimContainer;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final RecyclerView rvTaskList;

  @NonNull
  public final SVGAImageView sivLikeAnim1;

  @NonNull
  public final SVGAImageView sivLikeAnim2;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvDesc;

  /**
   * Typed as Object, so any value is accepted and callers must cast what getData returns.
   */
  @Bindable
  protected Object mData;

  /**
   * Null until setVm is called. getVm returns the last value set, null included.
   */
  @Bindable
  protected LiveLotteryNotAnnounceVM mVm;

  /**
   * The parameters follow the order in which the subclass passes array slots 1 to 9. Reordering
   * them here needs the same change in the subclass call.
   */
  protected LiveDialogLotteryTaskItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnEditAddress, TextView btnJoin, FrameLayout flLikeAnimContainer, LinearLayout llButtons, RecyclerView rvTaskList, SVGAImageView sivLikeAnim1, SVGAImageView sivLikeAnim2, TextView tvButton, TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEditAddress = btnEditAddress;
    this.btnJoin = btnJoin;
    this.flLikeAnimContainer = flLikeAnimContainer;
    this.llButtons = llButtons;
    this.rvTaskList = rvTaskList;
    this.sivLikeAnim1 = sivLikeAnim1;
    this.sivLikeAnim2 = sivLikeAnim2;
    this.tvButton = tvButton;
    this.tvDesc = tvDesc;
  }

  public abstract void setData(@Nullable Object data);

  @Nullable
  public Object getData() {
    return mData;
  }

  public abstract void setVm(@Nullable LiveLotteryNotAnnounceVM vm);

  @Nullable
  public LiveLotteryNotAnnounceVM getVm() {
    return mVm;
  }
}

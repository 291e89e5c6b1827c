/*
 * Binds a lottery detail dialog layout to a LiveLotteryDetailEntity that is passed in later
 * through setData. Nine view references are set once in the constructor, among them four reward
 * text views, a close image and a header image. Both the entity and a dialog reference are marked
 * @Bindable and kept in protected fields that subclasses can read.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.lottery.LiveLotteryDialog;
import com.lorranor.live.sdk.business.entity.LiveLotteryDetailEntity;

public abstract class LiveDialogLotteryDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBody;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView idImgClose;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final ConstraintLayout llRewardInfo;

  @NonNull
  public final TextView tvRewardCountDesc;

  @NonNull
  public final TextView tvRewardCountTitle;

  @NonNull
  public final TextView tvRewardName;

  @NonNull
  public final TextView tvRewardTitle;

  @Bindable
  protected LiveLotteryDetailEntity mData;

  @Bindable
  protected LiveLotteryDialog mDialog;

  /**
   * The four TextView parameters come one after another, and two parameters are ConstraintLayouts,
   * so a caller that reorders same-typed arguments still compiles yet points fields at the wrong
   * views.
   */
  protected LiveDialogLotteryDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clBody, FrameLayout flContent, ImageView idImgClose,
      ImageView imgHeader, ConstraintLayout llRewardInfo, TextView tvRewardCountDesc,
      TextView tvRewardCountTitle, TextView tvRewardName, TextView tvRewardTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBody = clBody;
    this.flContent = flContent;
    this.idImgClose = idImgClose;
    this.imgHeader = imgHeader;
    this.llRewardInfo = llRewardInfo;
    this.tvRewardCountDesc = tvRewardCountDesc;
    this.tvRewardCountTitle = tvRewardCountTitle;
    this.tvRewardName = tvRewardName;
    this.tvRewardTitle = tvRewardTitle;
  }

  /**
   * Implemented by a concrete subclass, and the annotation permits passing null.
   */
  public abstract void setData(@Nullable LiveLotteryDetailEntity data);
}

package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.lorranor.live.sdk.business.entity.LiveRoomPromotionEntity.LiveRoomPromotionBean;
import com.normenia.android.business.xiangdian_live.kit.countdownview.CountdownView;
import java.lang.Boolean;

/**
 * Generated-style binding of LiveItemActivityApplyProducts's layout: its views with ids and its layout variables; the Impl binds them.
 */
public abstract class LiveItemActivityApplyProductsBinding extends ViewDataBinding {
  @NonNull
  public final CountdownView applyCountdownView;

  @NonNull
  public final ConstraintLayout applyCutOff;

  @NonNull
  public final ConstraintLayout applyInProgress;

  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final CountdownView cvCountdownView;

  @NonNull
  public final TextView ivProductCover;

  @NonNull
  public final ImageView ivProductCoverLabel;

  @NonNull
  public final ConstraintLayout llApplicationProgress;

  @NonNull
  public final LinearLayout labelAnimator;

  @NonNull
  public final LinearLayout llTagRoot;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView terrace;

  @NonNull
  public final TextView tvActivityApplied;

  @NonNull
  public final TextView tvActivityPrice;

  @NonNull
  public final TextView tvApplicationStatus;

  @NonNull
  public final TextView tvActivityPriceFlag;

  @NonNull
  public final TextView tvApplyPromotionPrice;

  @NonNull
  public final TextView tvApplyFloatMinPriceGray;

  @NonNull
  public final TextView tvApplyPromotionUnit;

  @NonNull
  public final TextView tvApplyStatus;

  @NonNull
  public final TextView tvCancelApply;

  @NonNull
  public final TextView tvFailedReason;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductTitle;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvProgressValue;

  @NonNull
  public final TextView tvProductSort;

  @NonNull
  public final TextView tvProductSpec;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvPromotionEndTime;

  @NonNull
  public final TextView tvPromotionMsg;

  @Bindable
  protected LiveRoomPromotionBean mBean;

  @Bindable
  protected Boolean mSelectedFlag;

  @Bindable
  protected Boolean mHiddenFlag;

  @Bindable
  protected Boolean mEnabledFlag;

  @Bindable
  protected Boolean mLoadingFlag;

  protected LiveItemActivityApplyProductsBinding(Object _bindingComponent, View _root, int _localFieldCount, CountdownView applyCountdownView, ConstraintLayout applyCutOff, ConstraintLayout applyInProgress, ConstraintLayout clRootView, CountdownView cvCountdownView, TextView ivProductCover, ImageView ivProductCoverLabel, ConstraintLayout llApplicationProgress, LinearLayout labelAnimator, LinearLayout llTagRoot, ProgressBar progressBar, TextView terrace, TextView tvActivityApplied, TextView tvActivityPrice, TextView tvApplicationStatus, TextView tvActivityPriceFlag, TextView tvApplyPromotionPrice, TextView tvApplyFloatMinPriceGray, TextView tvApplyPromotionUnit, TextView tvApplyStatus, TextView tvCancelApply, TextView tvFailedReason, TextView tvPrice, TextView tvProductTitle, TextView tvProductPrice, TextView tvProgressValue, TextView tvProductSort, TextView tvProductSpec, TextView tvStatus, TextView tvPromotionEndTime, TextView tvPromotionMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyCountdownView = applyCountdownView;
    this.applyCutOff = applyCutOff;
    this.applyInProgress = applyInProgress;
    this.clRootView = clRootView;
    this.cvCountdownView = cvCountdownView;
    this.ivProductCover = ivProductCover;
    this.ivProductCoverLabel = ivProductCoverLabel;
    this.llApplicationProgress = llApplicationProgress;
    this.labelAnimator = labelAnimator;
    this.llTagRoot = llTagRoot;
    this.progressBar = progressBar;
    this.terrace = terrace;
    this.tvActivityApplied = tvActivityApplied;
    this.tvActivityPrice = tvActivityPrice;
    this.tvApplicationStatus = tvApplicationStatus;
    this.tvActivityPriceFlag = tvActivityPriceFlag;
    this.tvApplyPromotionPrice = tvApplyPromotionPrice;
    this.tvApplyFloatMinPriceGray = tvApplyFloatMinPriceGray;
    this.tvApplyPromotionUnit = tvApplyPromotionUnit;
    this.tvApplyStatus = tvApplyStatus;
    this.tvCancelApply = tvCancelApply;
    this.tvFailedReason = tvFailedReason;
    this.tvPrice = tvPrice;
    this.tvProductTitle = tvProductTitle;
    this.tvProductPrice = tvProductPrice;
    this.tvProgressValue = tvProgressValue;
    this.tvProductSort = tvProductSort;
    this.tvProductSpec = tvProductSpec;
    this.tvStatus = tvStatus;
    this.tvPromotionEndTime = tvPromotionEndTime;
    this.tvPromotionMsg = tvPromotionMsg;
  }

  public abstract void setBean(@Nullable LiveRoomPromotionBean bean);

  @Nullable
  public LiveRoomPromotionBean getBean() {
    return mBean;
  }

  public abstract void setSelectedFlag(@Nullable Boolean selectedFlag);

  @Nullable
  public Boolean getSelectedFlag() {
    return mSelectedFlag;
  }

  public abstract void setHiddenFlag(@Nullable Boolean hiddenFlag);

  @Nullable
  public Boolean getHiddenFlag() {
    return mHiddenFlag;
  }

  public abstract void setEnabledFlag(@Nullable Boolean enabledFlag);

  @Nullable
  public Boolean getEnabledFlag() {
    return mEnabledFlag;
  }

  public abstract void setLoadingFlag(@Nullable Boolean loadingFlag);

  @Nullable
  public Boolean getLoadingFlag() {
    return mLoadingFlag;
  }
}

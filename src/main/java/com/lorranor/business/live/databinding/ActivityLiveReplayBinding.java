/*
 * Declares typed view handles and two bindable variables for the live replay layout, and leaves
 * the variable setters abstract. The constructor receives each view already located by the caller
 * and stores it in a public final field, so screen code reaches views directly instead of looking
 * them up by ID. A replay detail entity and the hosting replay activity are held in protected
 * fields. Subclasses fill these fields through setData and setActivity and read them when they
 * re-bind views.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bridalix.android.library.kit.widget.StatusBarFillView;
import com.lorranor.business.live.replay.view.LiveReplayActivity;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Abstract, so an instance comes from a concrete subclass that supplies the located views and
 * implements both setters.
 */
public abstract class ActivityLiveReplayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLiveReplayError;

  @NonNull
  public final ConstraintLayout idClHead;

  @NonNull
  public final ImageView idImgBusinessClose;

  @NonNull
  public final ImageView idImgHead;

  @NonNull
  public final ImageView idImgLogo;

  @NonNull
  public final ImageView idImgProduct;

  @NonNull
  public final StatusBarFillView idSbfTop;

  @NonNull
  public final StatusBarFillView idSbfTopError;

  @NonNull
  public final TextView idTxtProductCount;

  @NonNull
  public final TextView idTxtRefresh;

  @NonNull
  public final ImageView imageView29;

  @NonNull
  public final ImageView ivLiveReplayCover;

  @NonNull
  public final ImageView ivLiveReplayErrorClose;

  @NonNull
  public final ImageView ivLiveReplayErrorCover;

  @NonNull
  public final ImageView ivLiveReplaySmallControl;

  @NonNull
  public final ProgressBar pbLiveReplay;

  @NonNull
  public final SeekBar sbLiveReplay;

  @NonNull
  public final TextView textView241;

  @NonNull
  public final TextView tvLiveReplayCurrentTime;

  @NonNull
  public final TextView tvLiveReplayTotalTime;

  @NonNull
  public final TXCloudVideoView vpLiveReplay;

  /**
   * Source of the replay details shown in the header; it may be null, as the setter annotation
   * allows.
   */
  @Bindable
  protected LiveDetailEntity mData;

  /**
   * Activity that bound views can call back into; it may be null.
   */
  @Bindable
  protected LiveReplayActivity mActivity;

  /**
   * Each view parameter is assigned to the same-named field without any type or null check, so
   * callers must pass views in exactly this order; _localFieldCount goes unchanged to the
   * ViewDataBinding base.
   */
  protected ActivityLiveReplayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clLiveReplayError, ConstraintLayout idClHead, ImageView idImgBusinessClose,
      ImageView idImgHead, ImageView idImgLogo, ImageView idImgProduct,
      StatusBarFillView idSbfTop, StatusBarFillView idSbfTopError, TextView idTxtProductCount,
      TextView idTxtRefresh, ImageView imageView29, ImageView ivLiveReplayCover,
      ImageView ivLiveReplayErrorClose, ImageView ivLiveReplayErrorCover,
      ImageView ivLiveReplaySmallControl, ProgressBar pbLiveReplay, SeekBar sbLiveReplay,
      TextView textView241, TextView tvLiveReplayCurrentTime, TextView tvLiveReplayTotalTime,
      TXCloudVideoView vpLiveReplay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLiveReplayError = clLiveReplayError;
    this.idClHead = idClHead;
    this.idImgBusinessClose = idImgBusinessClose;
    this.idImgHead = idImgHead;
    this.idImgLogo = idImgLogo;
    this.idImgProduct = idImgProduct;
    this.idSbfTop = idSbfTop;
    this.idSbfTopError = idSbfTopError;
    this.idTxtProductCount = idTxtProductCount;
    this.idTxtRefresh = idTxtRefresh;
    this.imageView29 = imageView29;
    this.ivLiveReplayCover = ivLiveReplayCover;
    this.ivLiveReplayErrorClose = ivLiveReplayErrorClose;
    this.ivLiveReplayErrorCover = ivLiveReplayErrorCover;
    this.ivLiveReplaySmallControl = ivLiveReplaySmallControl;
    this.pbLiveReplay = pbLiveReplay;
    this.sbLiveReplay = sbLiveReplay;
    this.textView241 = textView241;
    this.tvLiveReplayCurrentTime = tvLiveReplayCurrentTime;
    this.tvLiveReplayTotalTime = tvLiveReplayTotalTime;
    this.vpLiveReplay = vpLiveReplay;
  }

  /**
   * In the shown subclass this stores the entity, marks the data-driven views dirty and schedules
   * a rebind; null is accepted.
   */
  public abstract void setData(@Nullable LiveDetailEntity data);

  /**
   * In the shown subclass this stores the activity and schedules rebinding of the click listeners;
   * null is accepted.
   */
  public abstract void setActivity(@Nullable LiveReplayActivity activity);
}

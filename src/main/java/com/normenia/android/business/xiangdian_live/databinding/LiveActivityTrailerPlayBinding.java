/*
 * Declares the views of the trailer playback layout: a cloud video view, cover image, progress
 * bar, bottom bar, an error panel with its own cover, close and refresh controls, and status bar
 * fillers. It also holds a bindable reference to the playback activity. The class is abstract, so
 * a subclass supplies setActivity and the binding logic.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.view.LiveTrailerVideoPlayActivity;
import com.bridalix.android.library.kit.widget.StatusBarFillView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public abstract class LiveActivityTrailerPlayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLiveReplayError;

  @NonNull
  public final ImageView idImgBusinessClose;

  @NonNull
  public final StatusBarFillView idSbfTop;

  @NonNull
  public final StatusBarFillView idSbfTopError;

  @NonNull
  public final TextView idTxtRefresh;

  @NonNull
  public final ImageView imageView29;

  @NonNull
  public final ImageView ivLiveReplayErrorClose;

  @NonNull
  public final ImageView ivLiveReplayErrorCover;

  @NonNull
  public final ImageView ivLiveTrailerCover;

  @NonNull
  public final View liveBottomBar;

  @NonNull
  public final ProgressBar pbLiveTrailer;

  @NonNull
  public final TextView textView241;

  @NonNull
  public final TXCloudVideoView vpLiveTrailer;

  /**
   * The activity that the layout's binding expressions read; setActivity assigns it.
   */
  @Bindable
  protected LiveTrailerVideoPlayActivity mActivity;

  /**
   * _localFieldCount goes to the base class as the number of observables the subclass watches, and
   * each view argument is kept in its matching final field.
   */
  protected LiveActivityTrailerPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clLiveReplayError, ImageView idImgBusinessClose, StatusBarFillView idSbfTop,
      StatusBarFillView idSbfTopError, TextView idTxtRefresh, ImageView imageView29,
      ImageView ivLiveReplayErrorClose, ImageView ivLiveReplayErrorCover,
      ImageView ivLiveTrailerCover, View liveBottomBar, ProgressBar pbLiveTrailer,
      TextView textView241, TXCloudVideoView vpLiveTrailer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLiveReplayError = clLiveReplayError;
    this.idImgBusinessClose = idImgBusinessClose;
    this.idSbfTop = idSbfTop;
    this.idSbfTopError = idSbfTopError;
    this.idTxtRefresh = idTxtRefresh;
    this.imageView29 = imageView29;
    this.ivLiveReplayErrorClose = ivLiveReplayErrorClose;
    this.ivLiveReplayErrorCover = ivLiveReplayErrorCover;
    this.ivLiveTrailerCover = ivLiveTrailerCover;
    this.liveBottomBar = liveBottomBar;
    this.pbLiveTrailer = pbLiveTrailer;
    this.textView241 = textView241;
    this.vpLiveTrailer = vpLiveTrailer;
  }

  /**
   * Only declared here, so the subclass decides when a new activity triggers a rebind.
   */
  public abstract void setActivity(@Nullable LiveTrailerVideoPlayActivity activity);
}

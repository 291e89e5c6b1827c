/*
 * Exposes final, non-null references to six views of the float window layout, including a
 * TXCloudVideoView from the Tencent SDK. It declares no bindable properties, so subclasses only
 * pass views in and have no setters to implement.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Generated-style binding of live_layout_live_float_window: the views with ids and the variables its callers use.
 */
public abstract class LiveLayoutLiveFloatWindowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivCoverForeground;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvLiving;

  /**
   * Typed to the SDK's TXCloudVideoView, so callers get that type directly without casting.
   */
  @NonNull
  public final TXCloudVideoView txLiveView;

  /**
   * Views arrive by position in this order; the subclass's casts must produce each argument with
   * the matching type.
   */
  protected LiveLayoutLiveFloatWindowBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCover, ImageView ivCoverForeground, TextView tvClose, TextView tvFinish, TextView tvLiving, TXCloudVideoView txLiveView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivCoverForeground = ivCoverForeground;
    this.tvClose = tvClose;
    this.tvFinish = tvFinish;
    this.tvLiving = tvLiving;
    this.txLiveView = txLiveView;
  }
}

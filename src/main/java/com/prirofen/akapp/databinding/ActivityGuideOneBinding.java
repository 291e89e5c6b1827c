/*
 * Declares typed view references for a layout with a background container, top and bottom
 * background views, an image, a video player, a loading message, a button and a time text. The
 * generated implementation locates these views and passes them to the protected constructor, which
 * stores them in public final fields.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityGuideOneBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout activityBgRl;

  @NonNull
  public final ImageView activityImgIv;

  @NonNull
  public final TextView loadingMsgTv;

  @NonNull
  public final Button stepVideoBt;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vBottomBg;

  @NonNull
  public final View vTopBg;

  @NonNull
  public final VideoView videoPlayerVv;

  protected ActivityGuideOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout activityBgRl, ImageView activityImgIv, TextView loadingMsgTv, Button stepVideoBt,
      TextView tvTime, View vBottomBg, View vTopBg, VideoView videoPlayerVv) {
    // ViewDataBinding takes the component, the root and the observed-field count; the eight views
    // are stored after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityBgRl = activityBgRl;
    this.activityImgIv = activityImgIv;
    this.loadingMsgTv = loadingMsgTv;
    this.stepVideoBt = stepVideoBt;
    this.tvTime = tvTime;
    this.vBottomBg = vBottomBg;
    this.vTopBg = vTopBg;
    this.videoPlayerVv = videoPlayerVv;
  }
}

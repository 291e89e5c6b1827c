/*
 * Abstract data binding for the crop layout. It exposes a ClipZoomImageView, a RelativeLayout
 * container and two TextViews as final non-null fields.
 */
package com.lorranor.foundation.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bridalix.android.library.kit.widget.crop.ClipZoomImageView;

public abstract class ActivityCropPortraitBinding extends ViewDataBinding {

  @NonNull
  public final ClipZoomImageView clipimag;

  @NonNull
  public final RelativeLayout cropImg;

  @NonNull
  public final TextView tvCropPortraitCancel;

  @NonNull
  public final TextView tvCropPortraitDone;

  /**
   * Arguments are stored in the order given, so the subclass must pass the views in exactly this
   * order.
   */
  protected ActivityCropPortraitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClipZoomImageView clipimag, RelativeLayout cropImg,
      TextView tvCropPortraitCancel, TextView tvCropPortraitDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clipimag = clipimag;
    this.cropImg = cropImg;
    this.tvCropPortraitCancel = tvCropPortraitCancel;
    this.tvCropPortraitDone = tvCropPortraitDone;
  }
}

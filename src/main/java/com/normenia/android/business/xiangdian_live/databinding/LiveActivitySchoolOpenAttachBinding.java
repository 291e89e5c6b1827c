package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.normenia.android.business.xiangdian_live.module.liveroom.school.view.LiveSchoolOpenAttachActivity;
import com.bridalix.android.library.kit.widget.MaxLinesFileNameTextView;
import com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView;
import com.lorranor.live.sdk.business.entity.LiveSchoolAttachEntity;

/**
 * Holds the five views of the attachment screen and the data and activity variables. Subclasses
 * supply the setters and the rebinding.
 */
public abstract class LiveActivitySchoolOpenAttachBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RoundedImageView roundedImageView;

  @NonNull
  public final MaxLinesFileNameTextView fileNameTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  @Bindable
  protected LiveSchoolAttachEntity mData;

  @Bindable
  protected LiveSchoolOpenAttachActivity mActivity;

  protected LiveActivitySchoolOpenAttachBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, RoundedImageView roundedImageView,
      MaxLinesFileNameTextView fileNameTextView, ProgressBar progressBar, TextView textView) {
    // _localFieldCount is how many observable fields a subclass may register for change tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.roundedImageView = roundedImageView;
    this.fileNameTextView = fileNameTextView;
    this.progressBar = progressBar;
    this.textView = textView;
  }

  /**
   * Null is accepted here, so bindings on mData must tolerate a missing entity.
   */
  public abstract void setData(@Nullable LiveSchoolAttachEntity Data);

  public abstract void setActivity(@Nullable LiveSchoolOpenAttachActivity Activity);
}

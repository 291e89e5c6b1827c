/*
 * Holds three views of an image-live item (a rounded cover image, a divider and a title text) plus
 * one bindable YouxueDetailImageLiveItemEntity. The subclass constructor hands in the resolved
 * views and implements setImageLiveItem, whose stored value getImageLiveItem reads back.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.business.youxue.detail.model.YouxueDetailImageLiveItemEntity;
import com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView;

public abstract class YxItemDetailTopImageLiveBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  /**
   * Null until setImageLiveItem stores an item. The subclass reads it when it binds the views.
   */
  @Bindable
  protected YouxueDetailImageLiveItemEntity mImageLiveItem;

  protected YxItemDetailTopImageLiveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedImageView coverImage, View divider, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.divider = divider;
    this.titleText = titleText;
  }

  public abstract void setImageLiveItem(@Nullable YouxueDetailImageLiveItemEntity imageLiveItem);

  @Nullable
  public YouxueDetailImageLiveItemEntity getImageLiveItem() {
    return mImageLiveItem;
  }
}

/*
 * Holds the rounded cover image of a trailer image item and one bindable
 * YXMaterialAttachmentEntity. The subclass constructor supplies the view and implements
 * setAttachment, whose stored value getAttachment returns.
 */
package com.prirofen.akapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialAttachmentEntity;
import com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView;

public abstract class YxItemDetailTrailerImageBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView coverImage;

  /**
   * Null until setAttachment stores a value; getAttachment returns it unchanged.
   */
  @Bindable
  protected YXMaterialAttachmentEntity mAttachment;

  protected YxItemDetailTrailerImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedImageView coverImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
  }

  public abstract void setAttachment(@Nullable YXMaterialAttachmentEntity attachment);

  @Nullable
  public YXMaterialAttachmentEntity getAttachment() {
    return mAttachment;
  }
}

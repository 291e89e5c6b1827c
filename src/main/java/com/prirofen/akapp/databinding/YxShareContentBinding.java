/*
 * Holds the twenty-nine views of a share layout and one bound YXForwardEntity, whose setter a
 * concrete subclass supplies. The constructor passes the binding component, root and local field
 * count to ViewDataBinding, then stores each view. The view fields therefore stay fixed for the
 * life of the binding, while the entity may change.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.business.youxue.forward.model.entity.YXForwardEntity;

import com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView;

public abstract class YxShareContentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout idClContent;

  @NonNull
  public final ConstraintLayout focusLayout;

  @NonNull
  public final ConstraintLayout threePicLayout;

  @NonNull
  public final ConstraintLayout idClUserItem;

  @NonNull
  public final ImageView studytourLogoImage;

  @NonNull
  public final ImageView memberAvatar1Image;

  @NonNull
  public final ImageView memberAvatar2Image;

  @NonNull
  public final ImageView pic4Thumb;

  @NonNull
  public final ImageView idImgLine;

  /**
   * pic1Image is typed as RoundedImageView, while pic2Image and pic3Image are plain ImageViews, so
   * only the first picture exposes that widget's own methods without a cast.
   */
  @NonNull
  public final RoundedImageView pic1Image;

  @NonNull
  public final ImageView idImgPrompt;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final ImageView pic2Image;

  @NonNull
  public final ImageView pic3Image;

  @NonNull
  public final ImageView forwarderAvatarImage;

  @NonNull
  public final LinearLayout idLlMoreLeft;

  @NonNull
  public final LinearLayout idLlMoreRight;

  @NonNull
  public final LinearLayout idLlRight;

  @NonNull
  public final ImageView memberAvatar3Image;

  @NonNull
  public final ImageView pic2Thumb;

  @NonNull
  public final ImageView pic1Thumb;

  @NonNull
  public final ImageView pic3Thumb;

  /**
   * backgroundLayout is the only RelativeLayout among the fields.
   */
  @NonNull
  public final RelativeLayout backgroundLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView studytourTitleText;

  @NonNull
  public final TextView studytourDescText;

  @NonNull
  public final TextView idTxtPosterHint;

  @NonNull
  public final TextView statusText;

  /**
   * Uses YXForwardEntity, not the MTForwardEntity of the other share binding, and its accessors
   * drop the m prefix.
   */
  @Bindable
  protected YXForwardEntity mForwardEntity;

  /**
   * The parameters are positional and not grouped by type. ImageViews come both before and after
   * the three LinearLayouts, and the thumbs run pic4, then pic2, pic1 and pic3. A subclass must
   * follow this order exactly, because swapping two ImageViews would still compile.
   */
  protected YxShareContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout idClContent,
      ConstraintLayout focusLayout,
      ConstraintLayout threePicLayout,
      ConstraintLayout idClUserItem,
      ImageView studytourLogoImage,
      ImageView memberAvatar1Image,
      ImageView memberAvatar2Image,
      ImageView pic4Thumb,
      ImageView idImgLine,
      RoundedImageView pic1Image,
      ImageView idImgPrompt,
      ImageView qrImage,
      ImageView pic2Image,
      ImageView pic3Image,
      ImageView forwarderAvatarImage,
      LinearLayout idLlMoreLeft,
      LinearLayout idLlMoreRight,
      LinearLayout idLlRight,
      ImageView memberAvatar3Image,
      ImageView pic2Thumb,
      ImageView pic1Thumb,
      ImageView pic3Thumb,
      RelativeLayout backgroundLayout,
      TextView timeText,
      TextView addressText,
      TextView studytourTitleText,
      TextView studytourDescText,
      TextView idTxtPosterHint,
      TextView statusText) {
    // Java requires this super call before any field is stored. The @NonNull fields are non-null
    // only if the caller passes non-null views, since nothing here checks them.
    super(_bindingComponent, _root, _localFieldCount);
    this.idClContent = idClContent;
    this.focusLayout = focusLayout;
    this.threePicLayout = threePicLayout;
    this.idClUserItem = idClUserItem;
    this.studytourLogoImage = studytourLogoImage;
    this.memberAvatar1Image = memberAvatar1Image;
    this.memberAvatar2Image = memberAvatar2Image;
    this.pic4Thumb = pic4Thumb;
    this.idImgLine = idImgLine;
    this.pic1Image = pic1Image;
    this.idImgPrompt = idImgPrompt;
    this.qrImage = qrImage;
    this.pic2Image = pic2Image;
    this.pic3Image = pic3Image;
    this.forwarderAvatarImage = forwarderAvatarImage;
    this.idLlMoreLeft = idLlMoreLeft;
    this.idLlMoreRight = idLlMoreRight;
    this.idLlRight = idLlRight;
    this.memberAvatar3Image = memberAvatar3Image;
    this.pic2Thumb = pic2Thumb;
    this.pic1Thumb = pic1Thumb;
    this.pic3Thumb = pic3Thumb;
    this.backgroundLayout = backgroundLayout;
    this.timeText = timeText;
    this.addressText = addressText;
    this.studytourTitleText = studytourTitleText;
    this.studytourDescText = studytourDescText;
    this.idTxtPosterHint = idTxtPosterHint;
    this.statusText = statusText;
  }

  public abstract void setForwardEntity(@Nullable YXForwardEntity forwardEntity);

  /**
   * Returns the stored entity, or null until one has been set.
   */
  @Nullable
  public YXForwardEntity getForwardEntity() {
    return mForwardEntity;
  }
}

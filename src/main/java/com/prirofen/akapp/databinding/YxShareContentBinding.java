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
  public final ConstraintLayout memberAvatar3Image;

  @NonNull
  public final ConstraintLayout pic3Image;

  @NonNull
  public final ConstraintLayout idClUserItem;

  @NonNull
  public final ImageView pic1Thumb;

  @NonNull
  public final ImageView pic2Thumb;

  @NonNull
  public final ImageView pic3Thumb;

  @NonNull
  public final ImageView statusText;

  @NonNull
  public final ImageView idImgLine;

  @NonNull
  public final RoundedImageView threePicLayout;

  @NonNull
  public final ImageView idImgPrompt;

  @NonNull
  public final ImageView idImgQr;

  @NonNull
  public final ImageView forwarderAvatarImage;

  @NonNull
  public final ImageView studytourLogoImage;

  @NonNull
  public final ImageView memberAvatar1Image;

  @NonNull
  public final LinearLayout idLlMoreLeft;

  @NonNull
  public final LinearLayout idLlMoreRight;

  @NonNull
  public final LinearLayout idLlRight;

  @NonNull
  public final ImageView pic4Thumb;

  @NonNull
  public final ImageView addressText;

  @NonNull
  public final ImageView backgroundLayout;

  @NonNull
  public final ImageView studytourTitleText;

  @NonNull
  public final RelativeLayout timeText;

  @NonNull
  public final TextView pic2Image;

  @NonNull
  public final TextView focusLayout;

  @NonNull
  public final TextView pic1Image;

  @NonNull
  public final TextView memberAvatar2Image;

  @NonNull
  public final TextView idTxtPosterHint;

  @NonNull
  public final TextView studytourDescText;

  @Bindable
  protected YXForwardEntity mForwardEntity;

  protected YxShareContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout idClContent,
      ConstraintLayout memberAvatar3Image,
      ConstraintLayout pic3Image,
      ConstraintLayout idClUserItem,
      ImageView pic1Thumb,
      ImageView pic2Thumb,
      ImageView pic3Thumb,
      ImageView statusText,
      ImageView idImgLine,
      RoundedImageView threePicLayout,
      ImageView idImgPrompt,
      ImageView idImgQr,
      ImageView forwarderAvatarImage,
      ImageView studytourLogoImage,
      ImageView memberAvatar1Image,
      LinearLayout idLlMoreLeft,
      LinearLayout idLlMoreRight,
      LinearLayout idLlRight,
      ImageView pic4Thumb,
      ImageView addressText,
      ImageView backgroundLayout,
      ImageView studytourTitleText,
      RelativeLayout timeText,
      TextView pic2Image,
      TextView focusLayout,
      TextView pic1Image,
      TextView memberAvatar2Image,
      TextView idTxtPosterHint,
      TextView studytourDescText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idClContent = idClContent;
    this.memberAvatar3Image = memberAvatar3Image;
    this.pic3Image = pic3Image;
    this.idClUserItem = idClUserItem;
    this.pic1Thumb = pic1Thumb;
    this.pic2Thumb = pic2Thumb;
    this.pic3Thumb = pic3Thumb;
    this.statusText = statusText;
    this.idImgLine = idImgLine;
    this.threePicLayout = threePicLayout;
    this.idImgPrompt = idImgPrompt;
    this.idImgQr = idImgQr;
    this.forwarderAvatarImage = forwarderAvatarImage;
    this.studytourLogoImage = studytourLogoImage;
    this.memberAvatar1Image = memberAvatar1Image;
    this.idLlMoreLeft = idLlMoreLeft;
    this.idLlMoreRight = idLlMoreRight;
    this.idLlRight = idLlRight;
    this.pic4Thumb = pic4Thumb;
    this.addressText = addressText;
    this.backgroundLayout = backgroundLayout;
    this.studytourTitleText = studytourTitleText;
    this.timeText = timeText;
    this.pic2Image = pic2Image;
    this.focusLayout = focusLayout;
    this.pic1Image = pic1Image;
    this.memberAvatar2Image = memberAvatar2Image;
    this.idTxtPosterHint = idTxtPosterHint;
    this.studytourDescText = studytourDescText;
  }

  public abstract void setForwardEntity(@Nullable YXForwardEntity forwardEntity);

  @Nullable
  public YXForwardEntity getForwardEntity() {
    return mForwardEntity;
  }
}

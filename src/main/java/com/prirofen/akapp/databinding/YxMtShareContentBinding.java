package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class YxMtShareContentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout idCl;

  @NonNull
  public final ConstraintLayout idClContentPic;

  @NonNull
  public final ConstraintLayout pic4Image;

  @NonNull
  public final ConstraintLayout backgroundImage;

  @NonNull
  public final ImageView contentLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView brandLogoImage;

  @NonNull
  public final ImageView pic1Image;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final ImageView pic2Overlay;

  @NonNull
  public final ImageView productLayout;

  @NonNull
  public final ImageView contentPicLayout;

  @NonNull
  public final ImageView idImgQr;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView pic2Image;

  @NonNull
  public final ImageView pic3Image;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final LinearLayout descriptionText;

  @NonNull
  public final TextView pic3Overlay;

  @NonNull
  public final TextView idTxtLabel;

  @NonNull
  public final TextView idTxtProNum;

  @NonNull
  public final TextView text1;

  @Bindable
  protected MTForwardEntity mForwardEntity;

  protected YxMtShareContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout idCl,
      ConstraintLayout idClContentPic,
      ConstraintLayout pic4Image,
      ConstraintLayout backgroundImage,
      ImageView contentLayout,
      ImageView avatarImage,
      ImageView brandLogoImage,
      ImageView pic1Image,
      ImageView productImage,
      ImageView pic2Overlay,
      ImageView productLayout,
      ImageView contentPicLayout,
      ImageView idImgQr,
      ImageView coverImage,
      ImageView pic2Image,
      ImageView pic3Image,
      LinearLayout tagLayout,
      LinearLayout descriptionText,
      TextView pic3Overlay,
      TextView idTxtLabel,
      TextView idTxtProNum,
      TextView text1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idCl = idCl;
    this.idClContentPic = idClContentPic;
    this.pic4Image = pic4Image;
    this.backgroundImage = backgroundImage;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.brandLogoImage = brandLogoImage;
    this.pic1Image = pic1Image;
    this.productImage = productImage;
    this.pic2Overlay = pic2Overlay;
    this.productLayout = productLayout;
    this.contentPicLayout = contentPicLayout;
    this.idImgQr = idImgQr;
    this.coverImage = coverImage;
    this.pic2Image = pic2Image;
    this.pic3Image = pic3Image;
    this.tagLayout = tagLayout;
    this.descriptionText = descriptionText;
    this.pic3Overlay = pic3Overlay;
    this.idTxtLabel = idTxtLabel;
    this.idTxtProNum = idTxtProNum;
    this.text1 = text1;
  }

  public abstract void setForwardEntity(@Nullable MTForwardEntity forwardEntity);

  @Nullable
  public MTForwardEntity getForwardEntity() {
    return mForwardEntity;
  }
}

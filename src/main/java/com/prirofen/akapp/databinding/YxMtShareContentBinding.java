/*
 * Holds the twenty-two views of a forward share layout: four constraint layouts, twelve images,
 * two linear layouts and four texts. It also holds one bound forward entity. The constructor
 * passes the binding component, root and local field count to ViewDataBinding, then stores each
 * view in a final field. Only the entity can change after that, through the abstract setter that a
 * concrete subclass provides.
 */
package com.prirofen.akapp.databinding;

import com.prirofen.akapp.business.youxue.forward.model.entity.MTForwardEntity;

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
  public final ConstraintLayout contentPicLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView backgroundImage;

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
  public final ImageView pic3Overlay;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final ImageView pic2Image;

  @NonNull
  public final ImageView pic3Image;

  @NonNull
  public final ImageView pic4Image;

  @NonNull
  public final LinearLayout productLayout;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView idTxtLabel;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView text1;

  /**
   * The field carries an m prefix, but its accessors drop it, so the variable is reached through
   * setForwardEntity and getForwardEntity.
   */
  @Bindable
  protected MTForwardEntity mForwardEntity;

  /**
   * The arguments are positional and grouped by type. There are twelve ImageView parameters in a
   * row, so passing two in the wrong order would compile and attach, for example, pic2Image to the
   * pic3Image field.
   */
  protected YxMtShareContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout idCl,
      ConstraintLayout idClContentPic,
      ConstraintLayout contentPicLayout,
      ConstraintLayout contentLayout,
      ImageView backgroundImage,
      ImageView avatarImage,
      ImageView brandLogoImage,
      ImageView pic1Image,
      ImageView productImage,
      ImageView pic2Overlay,
      ImageView pic3Overlay,
      ImageView coverImage,
      ImageView imgQrCode,
      ImageView pic2Image,
      ImageView pic3Image,
      ImageView pic4Image,
      LinearLayout productLayout,
      LinearLayout tagLayout,
      TextView descriptionText,
      TextView idTxtLabel,
      TextView txtCount,
      TextView text1) {
    // The @NonNull mark on each field holds only if the subclass passes non-null views, because
    // this constructor does no check of its own.
    super(_bindingComponent, _root, _localFieldCount);
    this.idCl = idCl;
    this.idClContentPic = idClContentPic;
    this.contentPicLayout = contentPicLayout;
    this.contentLayout = contentLayout;
    this.backgroundImage = backgroundImage;
    this.avatarImage = avatarImage;
    this.brandLogoImage = brandLogoImage;
    this.pic1Image = pic1Image;
    this.productImage = productImage;
    this.pic2Overlay = pic2Overlay;
    this.pic3Overlay = pic3Overlay;
    this.coverImage = coverImage;
    this.imgQrCode = imgQrCode;
    this.pic2Image = pic2Image;
    this.pic3Image = pic3Image;
    this.pic4Image = pic4Image;
    this.productLayout = productLayout;
    this.tagLayout = tagLayout;
    this.descriptionText = descriptionText;
    this.idTxtLabel = idTxtLabel;
    this.txtCount = txtCount;
    this.text1 = text1;
  }

  public abstract void setForwardEntity(@Nullable MTForwardEntity forwardEntity);

  /**
   * Returns the entity last stored, or null before any has been set.
   */
  @Nullable
  public MTForwardEntity getForwardEntity() {
    return mForwardEntity;
  }
}

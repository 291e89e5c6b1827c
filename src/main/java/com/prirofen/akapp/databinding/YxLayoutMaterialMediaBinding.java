/*
 * Abstract binding for a media layout that exposes a rounded image view and a RecyclerView plus
 * four bindable inputs: a size, a margin, an image URL and a show-image flag. The concrete binding
 * implements the abstract setters and stores each value in the protected field here. The getters
 * return that stored value, or null until its setter is called.
 */
package com.prirofen.akapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView;

public abstract class YxLayoutMaterialMediaBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView mediaImage;

  @NonNull
  public final RecyclerView mediaList;

  @Bindable
  protected Integer sizeValue;

  @Bindable
  protected Boolean showImage;

  @Bindable
  protected Integer marginValue;

  @Bindable
  protected String imageUrl;

  /**
   * The views arrive already looked up, so the fields are final and non-null after construction.
   */
  protected YxLayoutMaterialMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView mediaImage, RecyclerView mediaList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mediaImage = mediaImage;
    this.mediaList = mediaList;
  }

  public abstract void setSizeValue(@Nullable Integer sizeValue);

  public abstract void setShowImage(@Nullable Boolean showImage);

  public abstract void setMarginValue(@Nullable Integer marginValue);

  public abstract void setImageUrl(@Nullable String imageUrl);

  @Nullable
  public Integer getSizeValue() {
    return sizeValue;
  }

  @Nullable
  public Boolean getShowImage() {
    return showImage;
  }

  @Nullable
  public Integer getMarginValue() {
    return marginValue;
  }

  @Nullable
  public String getImageUrl() {
    return imageUrl;
  }
}

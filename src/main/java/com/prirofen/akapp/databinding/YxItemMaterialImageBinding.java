/*
 * Abstract binding for one rounded image: it holds the RoundedImageView plus a bindable URL and
 * corner radius. A subclass implements the setters, and the getters return the last values stored,
 * null until set.
 */
package com.prirofen.akapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView;

public abstract class YxItemMaterialImageBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView image;

  @Bindable
  protected String imageUrl;

  /**
   * The radius is a boxed Integer, so an unset radius is null until the implementation unboxes it.
   */
  @Bindable
  protected Integer radius;

  protected YxItemMaterialImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  public abstract void setImageUrl(@Nullable String imageUrl);

  public abstract void setRadius(@Nullable Integer radius);

  @Nullable
  public String getImageUrl() {
    return imageUrl;
  }

  @Nullable
  public Integer getRadius() {
    return radius;
  }
}

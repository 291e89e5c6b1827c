/*
 * Holds a rounded poster view and a selection icon along with the item entity they display. The
 * concrete subclass implements setItem. getItem returns the last stored entity, or null if none
 * was set.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.business.youxue.forward.model.entity.MTForwardItemEntity;
import com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView;

public abstract class YxMtItemPosterBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView poster;

  @NonNull
  public final ImageView selectIcon;

  /**
   * Bindable, so that the notifyPropertyChanged call made by the subclass reaches listeners of
   * this variable.
   */
  @Bindable
  protected MTForwardItemEntity item;

  protected YxMtItemPosterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView poster, ImageView selectIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.poster = poster;
    this.selectIcon = selectIcon;
  }

  public abstract void setItem(@Nullable MTForwardItemEntity item);

  @Nullable
  public MTForwardItemEntity getItem() {
    return item;
  }
}

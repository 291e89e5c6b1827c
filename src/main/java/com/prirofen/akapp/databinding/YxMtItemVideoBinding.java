/*
 * Holds a play icon, a picture and a selection icon together with the item entity they show.
 * setItem is left to the subclass. getItem returns the last stored entity, or null before any
 * call.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.business.youxue.forward.model.entity.MTForwardItemEntity;

public abstract class YxMtItemVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView selectIcon;

  /**
   * Bindable, so that the subclass's notifyPropertyChanged reaches listeners of this variable.
   */
  @Bindable
  protected MTForwardItemEntity item;

  protected YxMtItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView playIcon, ImageView image, ImageView selectIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playIcon = playIcon;
    this.image = image;
    this.selectIcon = selectIcon;
  }

  public abstract void setItem(@Nullable MTForwardItemEntity item);

  @Nullable
  public MTForwardItemEntity getItem() {
    return item;
  }
}

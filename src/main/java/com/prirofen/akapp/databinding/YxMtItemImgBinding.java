/*
 * Holds the picture and selection-icon views of one item layout together with the item entity they
 * show. Subclasses supply setItem, which stores the entity and schedules a rebind. getItem returns
 * whatever was last stored, which is null until a first call.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.business.youxue.forward.model.entity.MTForwardItemEntity;

public abstract class YxMtItemImgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView selectIcon;

  /**
   * Marked bindable so that the notifyPropertyChanged call in the subclass reaches listeners of
   * this variable.
   */
  @Bindable
  protected MTForwardItemEntity item;

  protected YxMtItemImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, ImageView selectIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.selectIcon = selectIcon;
  }

  public abstract void setItem(@Nullable MTForwardItemEntity item);

  @Nullable
  public MTForwardItemEntity getItem() {
    return item;
  }
}

/*
 * Holds the views of a product row: a selection image, product image, name, description, price
 * with its prefix, earnings text and a divider inside a root constraint layout, together with the
 * product entity and a publish status. Subclasses pass the views in and implement both setters;
 * the getters only read the fields.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.business.youxue.publish.model.entity.YXPdtEntity;

public abstract class YxItemPublishPdtBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView selectImageView;

  @NonNull
  public final ImageView productImageView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView tvPricePrefix;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView earnMoneyView;

  @NonNull
  public final View vDivider;

  /**
   * Null until the concrete setPdtEntity stores an entity.
   */
  @Bindable
  protected YXPdtEntity pdtEntity;

  /**
   * Boxed and nullable; getPublishStatus returns null until a concrete setPublishStatus stores a
   * value.
   */
  @Bindable
  protected Integer publishStatus;

  /**
   * Each view argument is kept unchanged in its same-named field.
   */
  protected YxItemPublishPdtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout,
      ImageView selectImageView,
      ImageView productImageView,
      TextView nameView,
      TextView descriptionView,
      TextView tvPricePrefix,
      TextView priceView,
      TextView earnMoneyView,
      View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.selectImageView = selectImageView;
    this.productImageView = productImageView;
    this.nameView = nameView;
    this.descriptionView = descriptionView;
    this.tvPricePrefix = tvPricePrefix;
    this.priceView = priceView;
    this.earnMoneyView = earnMoneyView;
    this.vDivider = vDivider;
  }

  public abstract void setPdtEntity(@Nullable YXPdtEntity pdtEntity);

  @Nullable
  public YXPdtEntity getPdtEntity() {
    return pdtEntity;
  }

  public abstract void setPublishStatus(@Nullable Integer publishStatus);

  @Nullable
  public Integer getPublishStatus() {
    return publishStatus;
  }
}

/*
 * Declares the view handles of a product row and the bindable YXPdtEntity. The views are the earn,
 * info, name, price, picture and root layout. A concrete subclass passes in the views and fills
 * them from the entity after setPdtEntity marks it dirty.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.business.youxue.publish.model.entity.YXPdtEntity;

/**
 * Binding of a product of a material: picture, name, price and what forwarding it earns.
 */
public abstract class YxItemDetailPdtBinding extends ViewDataBinding {
  @NonNull
  public final TextView earnText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Holds the value last given to setPdtEntity, which getPdtEntity returns unchanged. It is null
   * until set.
   */
  @Bindable
  protected YXPdtEntity mPdtEntity;

  /**
   * Stores each view argument in its final field. Callers must pass the views in this alphabetical
   * order, so the earn text comes first and the root layout last.
   */
  protected YxItemDetailPdtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView earnText,
      LinearLayout infoLayout,
      TextView nameText,
      TextView priceText,
      ImageView productImage,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.earnText = earnText;
    this.infoLayout = infoLayout;
    this.nameText = nameText;
    this.priceText = priceText;
    this.productImage = productImage;
    this.rootLayout = rootLayout;
  }

  public abstract void setPdtEntity(@Nullable YXPdtEntity pdtEntity);

  @Nullable
  public YXPdtEntity getPdtEntity() {
    return mPdtEntity;
  }
}

/*
 * Declares the view handles of a material card and the bindable YXMaterialEntity. The views are
 * the avatar, date, header, media RecyclerView, name and title. A concrete subclass passes in the
 * views and writes them from the entity whenever setMaterial marks it dirty.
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
import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialEntity;

/**
 * Binding of a study-tour material: poster, time, text and the list of its products or events.
 */
public abstract class YxItemDetailMaterialBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RecyclerView mediaList;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView titleText;

  /**
   * Holds the value last given to setMaterial, which getMaterial returns unchanged. It stays null
   * until set.
   */
  @Bindable
  protected YXMaterialEntity mMaterial;

  /**
   * The view arguments are stored as given in the final fields. The subclass must pass them in
   * this alphabetical field order, not in the layout's slot order.
   */
  protected YxItemDetailMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage,
      TextView dateText,
      LinearLayout headerLayout,
      RecyclerView mediaList,
      TextView nameText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.dateText = dateText;
    this.headerLayout = headerLayout;
    this.mediaList = mediaList;
    this.nameText = nameText;
    this.titleText = titleText;
  }

  public abstract void setMaterial(@Nullable YXMaterialEntity material);

  @Nullable
  public YXMaterialEntity getMaterial() {
    return mMaterial;
  }
}

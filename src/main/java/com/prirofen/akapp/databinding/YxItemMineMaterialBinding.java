/*
 * Abstract binding for a material list item: it exposes seven child views as final fields and
 * holds two bindable variables, a YXMaterialEntity and a YXMineVH_MaterialItem. A subclass
 * implements the setters. Each getter returns the protected field that the subclass setter writes,
 * which is null until set.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.business.youxue.detail.view.YouxueMaterialMediaLayout;
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialEntity;
import com.prirofen.akapp.business.youxue.mine.view.YXMineVH_MaterialItem;
import com.bridalix.android.library.kit.widget.ExpandCollapseTextView;

public abstract class YxItemMineMaterialBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ExpandCollapseTextView descriptionText;

  @NonNull
  public final YouxueMaterialMediaLayout mediaLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView nameText;

  @Bindable
  protected YXMaterialEntity material;

  @Bindable
  protected YXMineVH_MaterialItem item;

  /**
   * The views arrive already resolved and are stored as given; the local field count is passed
   * unchanged to the base class.
   */
  protected YxItemMineMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView thumbnail, ExpandCollapseTextView descriptionText,
      YouxueMaterialMediaLayout mediaLayout, RecyclerView recyclerView, TextView timeText,
      TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.thumbnail = thumbnail;
    this.descriptionText = descriptionText;
    this.mediaLayout = mediaLayout;
    this.recyclerView = recyclerView;
    this.timeText = timeText;
    this.nameText = nameText;
  }

  /**
   * Each variable has its own abstract setter and a getter that returns only what that setter last
   * stored.
   */
  public abstract void setMaterial(@Nullable YXMaterialEntity material);

  @Nullable
  public YXMaterialEntity getMaterial() {
    return material;
  }

  public abstract void setItem(@Nullable YXMineVH_MaterialItem item);

  @Nullable
  public YXMineVH_MaterialItem getItem() {
    return item;
  }
}

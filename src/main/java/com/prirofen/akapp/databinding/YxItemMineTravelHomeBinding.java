/*
 * Holds the views of a tour item row, an image card, title, action, status, end date, location and
 * badge inside a root constraint layout, plus the tour entity and row item it is bound to.
 * Concrete subclasses pass the views in and implement the two setters; the getters only read the
 * fields.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.business.youxue.mine.model.entity.YXTravelEntity;
import com.prirofen.akapp.business.youxue.mine.view.YXMineVH_TravelHomeItem;

public abstract class YxItemMineTravelHomeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final CardView cvImg;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView actionView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView statusBadge;

  @Bindable
  protected YXTravelEntity mEntity;

  @Bindable
  protected YXMineVH_TravelHomeItem mItem;

  /**
   * Each view argument is stored unchanged in the field of the same name; the subclass supplies
   * them from its inflated layout.
   */
  protected YxItemMineTravelHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutRoot,
      CardView cvImg,
      ImageView imageView,
      TextView tvTitle,
      TextView actionView,
      TextView statusText,
      TextView tvEndDate,
      TextView locationText,
      TextView statusBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.cvImg = cvImg;
    this.imageView = imageView;
    this.tvTitle = tvTitle;
    this.actionView = actionView;
    this.statusText = statusText;
    this.tvEndDate = tvEndDate;
    this.locationText = locationText;
    this.statusBadge = statusBadge;
  }

  public abstract void setEntity(@Nullable YXTravelEntity entity);

  /**
   * Null until a concrete setEntity stores an entity in mEntity.
   */
  @Nullable
  public YXTravelEntity getEntity() {
    return mEntity;
  }

  public abstract void setItem(@Nullable YXMineVH_TravelHomeItem item);

  /**
   * Likewise null until setItem runs.
   */
  @Nullable
  public YXMineVH_TravelHomeItem getItem() {
    return mItem;
  }
}

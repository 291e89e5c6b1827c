/*
 * Declares the view handles and bindable inputs for a list row that shows an avatar, a title block
 * with two tag labels and a chosen-state icon. The implementation finds the views and passes them
 * to the constructor. Callers then feed the row through four abstract setters, and the
 * implementation decides which views to refresh and when.
 */
package com.lorranor.foundation.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorranor.foundation.common.selectmember.SelectPeopleItemEntity;

public abstract class FdtItemSingleSelectPeopleBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItemSelectPeople;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivChosenIcon;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  /**
   * Holds a Drawable object, not an int, and the implementation places it into ivChosenIcon.
   */
  @Bindable
  protected Drawable mCheckedDrawableResId;

  @Bindable
  protected SelectPeopleItemEntity mData;

  @Bindable
  protected CharSequence mItemName;

  /**
   * A primitive int, so it reads 0 until set; the row implementation treats only the value 2 as
   * the mode in which the chosen icon can be shown.
   */
  @Bindable
  protected int mChooseMode;

  /**
   * The base constructor runs first, as Java requires, so ViewDataBinding holds the root and local
   * field count before the view fields are assigned.
   */
  protected FdtItemSingleSelectPeopleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clItemSelectPeople, ImageView ivAvatar,
      ImageView ivChosenIcon, LinearLayout layoutTitle, TextView tvTag1, TextView tvTag2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItemSelectPeople = clItemSelectPeople;
    this.ivAvatar = ivAvatar;
    this.ivChosenIcon = ivChosenIcon;
    this.layoutTitle = layoutTitle;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
  }

  public abstract void setCheckedDrawableResId(@Nullable Drawable checkedDrawableResId);

  public abstract void setData(@Nullable SelectPeopleItemEntity data);

  public abstract void setItemName(@Nullable CharSequence itemName);

  public abstract void setChooseMode(int chooseMode);
}

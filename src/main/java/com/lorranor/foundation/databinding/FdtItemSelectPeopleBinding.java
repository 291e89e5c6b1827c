/*
 * Declares the view handles for a selectable person row (root LinearLayout, avatar and check
 * images, a name text and two tag texts) and four bindable values. They are the row's data entity,
 * a type number, and two Drawables for the checked and unchecked states. The concrete subclass
 * implements the four setters; the getters here return the last stored value, which is null until
 * set.
 */
package com.lorranor.foundation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FdtItemSelectPeopleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout clItemSelectPeople;

  @NonNull
  public final android.widget.ImageView ivItemSelectPeopleAvatar;

  @NonNull
  public final android.widget.ImageView ivItemSelectPeopleCheck;

  @NonNull
  public final android.widget.TextView tvItemSelectPeopleName;

  @NonNull
  public final android.widget.TextView tvTag1;

  @NonNull
  public final android.widget.TextView tvTag2;

  /**
   * The subclass reads its chosen, avatar and name fields when binding. A null entity shows the
   * unchecked drawable and passes null for the avatar and name.
   */
  @Bindable
  protected com.lorranor.foundation.common.selectmember.SelectPeopleItemEntity mData;

  @Bindable
  protected java.lang.Integer mType;

  /**
   * A Drawable instance shown on the check image when the entity is chosen.
   */
  @Bindable
  protected android.graphics.drawable.Drawable mCheckedDrawableResId;

  /**
   * Shown in every other case, including when no entity is set.
   */
  @Bindable
  protected android.graphics.drawable.Drawable mUnCheckDrawableResId;

  /**
   * Views are stored in parameter order. The two ImageViews share a type, so swapping avatar and
   * check at the call site would still compile.
   */
  protected FdtItemSelectPeopleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout clItemSelectPeople,
      android.widget.ImageView ivItemSelectPeopleAvatar,
      android.widget.ImageView ivItemSelectPeopleCheck,
      android.widget.TextView tvItemSelectPeopleName,
      android.widget.TextView tvTag1,
      android.widget.TextView tvTag2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItemSelectPeople = clItemSelectPeople;
    this.ivItemSelectPeopleAvatar = ivItemSelectPeopleAvatar;
    this.ivItemSelectPeopleCheck = ivItemSelectPeopleCheck;
    this.tvItemSelectPeopleName = tvItemSelectPeopleName;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
  }

  public abstract void setData(@Nullable com.lorranor.foundation.common.selectmember.SelectPeopleItemEntity data);

  @Nullable
  public com.lorranor.foundation.common.selectmember.SelectPeopleItemEntity getData() {
    return mData;
  }

  public abstract void setType(@Nullable java.lang.Integer type);

  @Nullable
  public java.lang.Integer getType() {
    return mType;
  }

  public abstract void setCheckedDrawableResId(@Nullable android.graphics.drawable.Drawable checkedDrawableResId);

  @Nullable
  public android.graphics.drawable.Drawable getCheckedDrawableResId() {
    return mCheckedDrawableResId;
  }

  public abstract void setUnCheckDrawableResId(@Nullable android.graphics.drawable.Drawable unCheckDrawableResId);

  @Nullable
  public android.graphics.drawable.Drawable getUnCheckDrawableResId() {
    return mUnCheckDrawableResId;
  }
}

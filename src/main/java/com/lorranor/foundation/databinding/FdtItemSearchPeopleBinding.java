/*
 * Declares the view handles for a search-result row (the root LinearLayout, an avatar image and a
 * name text) and three bindable values: avatar, name and position. The concrete subclass
 * implements the setters, each of which stores its value, marks a dirty bit and schedules a
 * rebind. The getters here only return the stored fields.
 */
package com.lorranor.foundation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FdtItemSearchPeopleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout clItemSearchPeople;

  @NonNull
  public final android.widget.ImageView ivItemSearchPeopleAvatar;

  @NonNull
  public final android.widget.TextView tvItemSearchPeopleName;

  @Bindable
  protected java.lang.String mAvatar;

  /**
   * Typed as CharSequence rather than String, so styled text keeps its spans when it reaches the
   * name view.
   */
  @Bindable
  protected java.lang.CharSequence mName;

  /**
   * A boxed Integer, so it can be null when no position has been set.
   */
  @Bindable
  protected java.lang.Integer mPosition;

  protected FdtItemSearchPeopleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout clItemSearchPeople,
      android.widget.ImageView ivItemSearchPeopleAvatar,
      android.widget.TextView tvItemSearchPeopleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItemSearchPeople = clItemSearchPeople;
    this.ivItemSearchPeopleAvatar = ivItemSearchPeopleAvatar;
    this.tvItemSearchPeopleName = tvItemSearchPeopleName;
  }

  public abstract void setAvatar(@Nullable java.lang.String avatar);

  @Nullable
  public java.lang.String getAvatar() {
    return mAvatar;
  }

  public abstract void setName(@Nullable java.lang.CharSequence name);

  @Nullable
  public java.lang.CharSequence getName() {
    return mName;
  }

  public abstract void setPosition(@Nullable java.lang.Integer position);

  @Nullable
  public java.lang.Integer getPosition() {
    return mPosition;
  }
}

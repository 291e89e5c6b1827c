/*
 * Declares the binding for a talent item: it exposes the rounded avatar view and holds the
 * bindable talent entity. Its abstract setter leaves storing the entity and scheduling a rebind to
 * the implementing class.
 */
package com.prirofen.akapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.business.youxue.detail.model.YouxueTalentEntity;
import com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView;

public abstract class YxItemTalentBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatarView;

  @Bindable
  protected YouxueTalentEntity entity;

  protected YxItemTalentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
  }

  public abstract void setEntity(@Nullable YouxueTalentEntity entity);

  @Nullable
  public YouxueTalentEntity getEntity() {
    return entity;
  }
}

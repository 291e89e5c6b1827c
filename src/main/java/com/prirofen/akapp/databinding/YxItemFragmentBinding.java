/*
 * Holds five views (a rounded avatar, a nested scroll view and three texts) and two bindable
 * variables. The YXItemFragment receives the texts' clicks, and the type of an
 * MXShUserForwardModeEntity decides which texts show. The subclass constructor supplies the
 * resolved views and implements both setters, while the getters here return the stored values.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.business.youxue.forward.model.entity.MXShUserForwardModeEntity;
import com.prirofen.akapp.business.youxue.forward.view.YXItemFragment;
import com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView;

public abstract class YxItemFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView friendText;

  @NonNull
  public final TextView groupText;

  @NonNull
  public final TextView momentText;

  /**
   * Null until setFragment. Once bound, it receives the click calls of the three texts.
   */
  @Bindable
  protected YXItemFragment mFragment;

  /**
   * Null until setForwardEntity; its type picks which texts are visible.
   */
  @Bindable
  protected MXShUserForwardModeEntity mForwardEntity;

  protected YxItemFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatarImage, NestedScrollView scrollView, TextView friendText,
      TextView groupText, TextView momentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.scrollView = scrollView;
    this.friendText = friendText;
    this.groupText = groupText;
    this.momentText = momentText;
  }

  public abstract void setFragment(@Nullable YXItemFragment fragment);

  public abstract void setForwardEntity(@Nullable MXShUserForwardModeEntity forwardEntity);

  @Nullable
  public YXItemFragment getFragment() {
    return mFragment;
  }

  @Nullable
  public MXShUserForwardModeEntity getForwardEntity() {
    return mForwardEntity;
  }
}

/*
 * Abstract binding for a header item: it exposes the root layout, a RoundedImageView avatar and a
 * name TextView, plus two bindable strings for the avatar URL and the name. A subclass implements
 * the setters, and the getters return the stored values, null until set.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView;

public abstract class YxItemMineHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView nameText;

  @Bindable
  protected String avatarUrl;

  @Bindable
  protected String name;

  protected YxItemMineHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, RoundedImageView avatar, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.avatar = avatar;
    this.nameText = nameText;
  }

  /**
   * Both setters are abstract; in the implementation, each stores its value and schedules the next
   * rebind.
   */
  public abstract void setAvatarUrl(@Nullable String avatarUrl);

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getAvatarUrl() {
    return avatarUrl;
  }

  @Nullable
  public String getName() {
    return name;
  }
}

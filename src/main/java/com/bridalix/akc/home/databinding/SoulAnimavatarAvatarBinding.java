/*
 * Holds the one typed reference, an avatar image, for a layout with no variables; a subclass
 * supplies it through the protected constructor.
 */
package com.bridalix.akc.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SoulAnimavatarAvatarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAvatar;

  protected SoulAnimavatarAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
  }
}

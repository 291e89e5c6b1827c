/*
 * Holds typed references to a custom order widget layout: an AnimationAvatarView, a container, two
 * text views for a name and a number, and an included title binding. A subclass finds them and
 * passes them once to the protected constructor, which stores them in public final fields.
 */
package com.bridalix.akc.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SoulCustomOrderWidgetBinding extends ViewDataBinding {
  @NonNull
  public final com.bridalix.akc.home.soul.widget.AnimationAvatarView animationAvatarView;

  @NonNull
  public final android.widget.LinearLayout container;

  /**
   * This is a nested binding for the included title layout rather than a View, and it has its own
   * pending state.
   */
  @NonNull
  public final com.bridalix.akc.home.databinding.SoulTitleViewBinding titleContainer;

  @NonNull
  public final android.widget.TextView tvCustomName;

  @NonNull
  public final android.widget.TextView tvCustomNumber;

  protected SoulCustomOrderWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.bridalix.akc.home.soul.widget.AnimationAvatarView animationAvatarView,
      android.widget.LinearLayout container,
      com.bridalix.akc.home.databinding.SoulTitleViewBinding titleContainer,
      android.widget.TextView tvCustomName,
      android.widget.TextView tvCustomNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationAvatarView = animationAvatarView;
    this.container = container;
    this.titleContainer = titleContainer;
    this.tvCustomName = tvCustomName;
    this.tvCustomNumber = tvCustomNumber;
  }
}

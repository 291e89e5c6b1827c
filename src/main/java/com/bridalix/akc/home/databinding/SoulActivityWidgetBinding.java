/*
 * Holds typed references to the views of an activity widget layout: a container, a countdown view
 * with its label text, an activity image and name, a forward text, a more image, and an included
 * title binding. Subclasses look the views up and pass them to the protected constructor, which
 * stores each one in a public final field.
 */
package com.bridalix.akc.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SoulActivityWidgetBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout container;

  @NonNull
  public final com.velvovio.ui.cdv.CountdownView countDown;

  @NonNull
  public final android.widget.TextView countdownTxt;

  @NonNull
  public final android.widget.ImageView ivActivity;

  @NonNull
  public final android.widget.ImageView ivMore;

  /**
   * Unlike the other fields, this is a nested binding for the included title layout, not a View.
   */
  @NonNull
  public final com.bridalix.akc.home.databinding.SoulTitleViewBinding titleContainer;

  @NonNull
  public final android.widget.TextView tvActivityName;

  @NonNull
  public final android.widget.TextView tvForward;

  protected SoulActivityWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout container,
      com.velvovio.ui.cdv.CountdownView countDown,
      android.widget.TextView countdownTxt,
      android.widget.ImageView ivActivity,
      android.widget.ImageView ivMore,
      com.bridalix.akc.home.databinding.SoulTitleViewBinding titleContainer,
      android.widget.TextView tvActivityName,
      android.widget.TextView tvForward) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.countDown = countDown;
    this.countdownTxt = countdownTxt;
    this.ivActivity = ivActivity;
    this.ivMore = ivMore;
    this.titleContainer = titleContainer;
    this.tvActivityName = tvActivityName;
    this.tvForward = tvForward;
  }
}

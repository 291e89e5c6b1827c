/*
 * Holds typed references to a like widget layout: a like image inside a like container and an
 * unlike image inside an unlike container. A subclass looks them up and passes them once to the
 * protected constructor, which keeps them in public final fields; no variables are bound.
 */
package com.bridalix.akc.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SoulGiveLikeWidgetBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivLike;

  @NonNull
  public final android.widget.ImageView ivUnlike;

  @NonNull
  public final android.widget.LinearLayout likeContent;

  @NonNull
  public final android.widget.LinearLayout unlikeContent;

  protected SoulGiveLikeWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivLike,
      android.widget.ImageView ivUnlike,
      android.widget.LinearLayout likeContent,
      android.widget.LinearLayout unlikeContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLike = ivLike;
    this.ivUnlike = ivUnlike;
    this.likeContent = likeContent;
    this.unlikeContent = unlikeContent;
  }
}

/*
 * Holds typed references for a message card layout: an outer container, a parent view and a logo
 * image. A subclass passes them once to the protected constructor, which stores them in public
 * final fields.
 */
package com.bridalix.akc.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SoulMessageCardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout container;

  @NonNull
  public final android.widget.LinearLayout parentView;

  @NonNull
  public final android.widget.ImageView soulLogo;

  protected SoulMessageCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout container,
      android.widget.LinearLayout parentView,
      android.widget.ImageView soulLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.parentView = parentView;
    this.soulLogo = soulLogo;
  }
}

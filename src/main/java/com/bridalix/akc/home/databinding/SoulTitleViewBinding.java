/*
 * Holds the title and subtitle TextViews of the title layout as final fields, set once by the
 * constructor. No bindable variable is declared, so callers set the texts directly.
 */
package com.bridalix.akc.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SoulTitleViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvSubTitle;

  @NonNull
  public final android.widget.TextView tvTitle;

  protected SoulTitleViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvSubTitle,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }
}

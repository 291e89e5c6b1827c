/*
 * Holds the download progress dialog's cancel text, progress text and icon as public final fields,
 * each set once by the constructor.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the download progress dialog.
 */
public abstract class DialogDownloadProgressBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView contentProgressTv;

  @NonNull
  public final ImageView iconImage;

  /**
   * Parameters come in alphabetical field order; the implementation passes slots 3, 2 and 1 to
   * match it.
   */
  protected DialogDownloadProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelTv,
      TextView contentProgressTv,
      ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.contentProgressTv = contentProgressTv;
    this.iconImage = iconImage;
  }
}

/*
 * Holds the four views of the bottom list dialog as public final fields. The implementation maps
 * the views and passes them in, and they are set once in the constructor. There is no bindable
 * variable.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the bottom list dialog: title, close button and the list.
 */
public abstract class YxDialogDetailBottomListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleText;

  /**
   * The parameter order (close icon, list, title layout, title text) must match the order the
   * implementation passes its slots: 3, 4, 1, 2.
   */
  protected YxDialogDetailBottomListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIcon,
      RecyclerView recyclerView,
      RelativeLayout titleLayout,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }
}

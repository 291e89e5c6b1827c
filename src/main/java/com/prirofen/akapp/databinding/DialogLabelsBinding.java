/*
 * Holds direct references to the four views of the labels dialog layout, so callers reach the
 * close icon, the rcv list, the title bar and the title text without looking them up by id.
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
 * Binding of the labels dialog.
 */
public abstract class DialogLabelsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView txtTitle;

  /**
   * Each view argument is stored once in a final field, and the first three arguments go unchanged
   * to ViewDataBinding.
   */
  protected DialogLabelsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      RecyclerView rcv,
      RelativeLayout titleBar,
      TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rcv = rcv;
    this.titleBar = titleBar;
    this.txtTitle = txtTitle;
  }
}

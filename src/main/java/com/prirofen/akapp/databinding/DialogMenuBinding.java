/*
 * Holds the menu dialog's list, the plain divider view and the cancel text, each set once through
 * the constructor. The divider is typed only as View, so only View methods apply to it without a
 * cast.
 */
package com.prirofen.akapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the menu dialog: its list, the divider and the cancel button.
 */
public abstract class DialogMenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView menuList;

  protected DialogMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelBtn, View divider, RecyclerView menuList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.divider = divider;
    this.menuList = menuList;
  }
}

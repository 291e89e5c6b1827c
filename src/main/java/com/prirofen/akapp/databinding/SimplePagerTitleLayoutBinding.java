/*
 * Holds final references to the icon, the title image and the title text of one inflated tab
 * layout, set once by the constructor in that parameter order. SimplePagerTitleLayoutBindingImpl
 * supplies the views after finding them, and code using the binding reads these fields.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a category tab title: text, title image and icon.
 */
public abstract class SimplePagerTitleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final TextView titleText;

  protected SimplePagerTitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon,
      ImageView titleImage,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.titleImage = titleImage;
    this.titleText = titleText;
  }
}

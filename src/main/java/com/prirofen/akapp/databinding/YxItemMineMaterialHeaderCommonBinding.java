/*
 * Declares the views of a collapsible header, a title row with an arrow above a container, and two
 * bindable values, the title and the expanded flag. Subclasses implement the setters; the getters
 * return what those setters stored.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the chosen-tour header of my materials: title, arrow and the tour list container.
 */
public abstract class YxItemMineMaterialHeaderCommonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Filled by the concrete setTitle and returned by getTitle; null until set.
   */
  @Bindable
  protected String mTitle;

  /**
   * Boxed and nullable; the concrete binding unboxes null as false, leaving the arrow unrotated.
   */
  @Bindable
  protected Boolean mExpanded;

  protected YxItemMineMaterialHeaderCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowView,
      LinearLayout container,
      LinearLayout titleLayout,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowView = arrowView;
    this.container = container;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setExpanded(@Nullable Boolean expanded);

  @Nullable
  public Boolean getExpanded() {
    return mExpanded;
  }
}

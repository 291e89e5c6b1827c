/*
 * Holds the views of one selectable picture item and two bound variables, an image address and a
 * selected flag. A concrete subclass supplies both setters. The constructor hands the binding
 * component, root and local field count to ViewDataBinding before it stores each view, so the view
 * fields are fixed for the life of the binding.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class YxItemPublishSelectImgBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView imageCoverView;

  @NonNull
  public final LinearLayout checkedView;

  @NonNull
  public final View emptyLayout;

  @Bindable
  protected String imageUrl;

  protected YxItemPublishSelectImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout,
      ImageView imageView,
      ImageView ivSelect,
      ImageView imageCoverView,
      LinearLayout checkedView,
      View emptyLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.ivSelect = ivSelect;
    this.imageCoverView = imageCoverView;
    this.checkedView = checkedView;
    this.emptyLayout = emptyLayout;
  }

  public abstract void setImageUrl(@Nullable String imageUrl);

  /**
   * Unlike imageUrl, this flag has no getter here, so callers can set it through the binding but
   * cannot read it back from it.
   */
  @Bindable
  protected boolean selected;

  public abstract void setSelected(boolean selected);

  /**
   * Returns the field as it stands, which is null until a value has been assigned.
   */
  @Nullable
  public String getImageUrl() {
    return imageUrl;
  }
}

/*
 * Exposes four views of a category item, each assigned once by the constructor from views a
 * subclass has already located.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a category of the category menu.
 */
public abstract class ItemActivityCategoryLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final TextView itemActivityCategoryCount;

  @NonNull
  public final TextView itemActivityCategoryName;

  @NonNull
  public final RelativeLayout itemActivityCategoryRl;

  /**
   * Parameters come in field-name order, not the layout's order.
   */
  protected ItemActivityCategoryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView categoryImage,
      TextView itemActivityCategoryCount,
      TextView itemActivityCategoryName,
      RelativeLayout itemActivityCategoryRl) {
    // The base constructor runs first with the binding component, root and observed field count;
    // the views are then stored unchanged in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryImage = categoryImage;
    this.itemActivityCategoryCount = itemActivityCategoryCount;
    this.itemActivityCategoryName = itemActivityCategoryName;
    this.itemActivityCategoryRl = itemActivityCategoryRl;
  }
}

/*
 * Exposes the single picture view of one inflated item layout as a final field. The field is set
 * once, when RvItemRecommendBrandBindingImpl passes the looked-up view to the constructor.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a recommended brand item: its logo.
 */
public abstract class RvItemRecommendBrandBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPicture;

  protected RvItemRecommendBrandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPicture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPicture = ivPicture;
  }
}

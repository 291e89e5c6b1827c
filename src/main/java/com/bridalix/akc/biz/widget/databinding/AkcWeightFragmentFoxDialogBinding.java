/*
 * Base binding type for the akc_weight_fragment_fox_dialog layout. It exposes the two views the
 * layout names, the progress image and the progress text. Code outside works through this type and
 * never reads the views from the layout by hand.
 */
package com.bridalix.akc.biz.widget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AkcWeightFragmentFoxDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView progressAnimation;

  @NonNull
  public final android.widget.TextView progressContent;

  /**
   * The implementation finds both views in the inflated tree and passes them here; they never
   * change after this.
   */
  protected AkcWeightFragmentFoxDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView progressAnimation,
      android.widget.TextView progressContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressAnimation = progressAnimation;
    this.progressContent = progressContent;
  }
}

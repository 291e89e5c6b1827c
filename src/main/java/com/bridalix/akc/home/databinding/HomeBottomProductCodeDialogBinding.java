/*
 * Base binding type for the home bottom product code dialog layout. It exposes five views of that
 * layout as fields: the bottom container, the close area, the bottom bar, the product code list
 * and the check material text. Each field is set once in the constructor and stays non-null.
 */
package com.bridalix.akc.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class HomeBottomProductCodeDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout clBottomContainer;

  @NonNull
  public final android.widget.FrameLayout clClose;

  @NonNull
  public final android.widget.LinearLayout llBottomLayout;

  /**
   * The list the dialog fills with product codes; this type does not attach an adapter to it.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvProductCode;

  @NonNull
  public final android.widget.TextView tvCheckMaterial;

  /**
   * The implementation finds each view in the inflated tree and passes it here in layout order;
   * the fields never change after this.
   */
  protected HomeBottomProductCodeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout clBottomContainer,
      android.widget.FrameLayout clClose,
      android.widget.LinearLayout llBottomLayout,
      androidx.recyclerview.widget.RecyclerView rvProductCode,
      android.widget.TextView tvCheckMaterial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottomContainer = clBottomContainer;
    this.clClose = clClose;
    this.llBottomLayout = llBottomLayout;
    this.rvProductCode = rvProductCode;
    this.tvCheckMaterial = tvCheckMaterial;
  }
}

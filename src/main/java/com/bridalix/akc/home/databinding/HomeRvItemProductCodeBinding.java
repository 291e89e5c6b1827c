/*
 * Abstract binding type that exposes thirteen views: three LinearLayouts, nine TextViews and one
 * plain View. The constructor forwards the component, root and local field count to
 * ViewDataBinding and then stores each view exactly as given. Callers must therefore pass the
 * views in parameter order, because nothing here checks which view lands in which field.
 */
package com.bridalix.akc.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class HomeRvItemProductCodeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llFirstProperty;

  @NonNull
  public final android.widget.LinearLayout llSecondProperty;

  @NonNull
  public final android.widget.LinearLayout llThirdProperty;

  @NonNull
  public final android.widget.TextView tvCopyProductCode;

  @NonNull
  public final android.widget.TextView tvFirstPropertyTitle;

  @NonNull
  public final android.widget.TextView tvFirstPropertyValue;

  @NonNull
  public final android.widget.TextView tvProductCode;

  @NonNull
  public final android.widget.TextView tvProductStock;

  @NonNull
  public final android.widget.TextView tvSecondPropertyTitle;

  @NonNull
  public final android.widget.TextView tvSecondPropertyValue;

  @NonNull
  public final android.widget.TextView tvThirdPropertyTitle;

  @NonNull
  public final android.widget.TextView tvThirdPropertyValue;

  /**
   * Typed as a plain View rather than a TextView, so only View methods are available on it without
   * a cast.
   */
  @NonNull
  public final android.view.View viewBottomDivider;

  /**
   * Each argument is stored without a null check; the fields are final, so these views stay fixed
   * for the binding's lifetime.
   */
  protected HomeRvItemProductCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llFirstProperty,
      android.widget.LinearLayout llSecondProperty,
      android.widget.LinearLayout llThirdProperty,
      android.widget.TextView tvCopyProductCode,
      android.widget.TextView tvFirstPropertyTitle,
      android.widget.TextView tvFirstPropertyValue,
      android.widget.TextView tvProductCode,
      android.widget.TextView tvProductStock,
      android.widget.TextView tvSecondPropertyTitle,
      android.widget.TextView tvSecondPropertyValue,
      android.widget.TextView tvThirdPropertyTitle,
      android.widget.TextView tvThirdPropertyValue,
      android.view.View viewBottomDivider) {
    // The base setup runs before any view field is assigned, so no field is set until
    // ViewDataBinding has the root.
    super(_bindingComponent, _root, _localFieldCount);
    this.llFirstProperty = llFirstProperty;
    this.llSecondProperty = llSecondProperty;
    this.llThirdProperty = llThirdProperty;
    this.tvCopyProductCode = tvCopyProductCode;
    this.tvFirstPropertyTitle = tvFirstPropertyTitle;
    this.tvFirstPropertyValue = tvFirstPropertyValue;
    this.tvProductCode = tvProductCode;
    this.tvProductStock = tvProductStock;
    this.tvSecondPropertyTitle = tvSecondPropertyTitle;
    this.tvSecondPropertyValue = tvSecondPropertyValue;
    this.tvThirdPropertyTitle = tvThirdPropertyTitle;
    this.tvThirdPropertyValue = tvThirdPropertyValue;
    this.viewBottomDivider = viewBottomDivider;
  }
}

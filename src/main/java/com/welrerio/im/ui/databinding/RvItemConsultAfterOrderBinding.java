/*
 * Base binding for the after-sale order card. It holds eleven views of the layout as public final
 * fields, which the subclass constructor finds and passes in, so callers fill brand, product,
 * order number, state, price, size and progress texts on them directly.
 */
package com.welrerio.im.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.rv_item_consult_after_order, an after-sale order card of the consult list.
 */
public abstract class RvItemConsultAfterOrderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBrand;

  @NonNull
  public final ImageView ivProduct;

  /**
   * An inner view with its own id. The binding's root is a separate LinearLayout held by the
   * subclass.
   */
  @NonNull
  public final LinearLayout llAfterOrderRoot;

  @NonNull
  public final TextView tvAfterSalesSchedule;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvFromClipboard;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderState;

  @NonNull
  public final TextView tvProductDesc;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvProductSize;

  /**
   * Parameters arrive in id-name order, the same order in which the subclass casts bindings[1] to
   * bindings[11]. Swapping two TextView arguments would still compile but put each text on the
   * wrong view.
   */
  protected RvItemConsultAfterOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBrand,
      ImageView ivProduct,
      LinearLayout llAfterOrderRoot,
      TextView tvAfterSalesSchedule,
      TextView tvBrandName,
      TextView tvFromClipboard,
      TextView tvOrderNumber,
      TextView tvOrderState,
      TextView tvProductDesc,
      TextView tvProductPrice,
      TextView tvProductSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBrand = ivBrand;
    this.ivProduct = ivProduct;
    this.llAfterOrderRoot = llAfterOrderRoot;
    this.tvAfterSalesSchedule = tvAfterSalesSchedule;
    this.tvBrandName = tvBrandName;
    this.tvFromClipboard = tvFromClipboard;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderState = tvOrderState;
    this.tvProductDesc = tvProductDesc;
    this.tvProductPrice = tvProductPrice;
    this.tvProductSize = tvProductSize;
  }
}

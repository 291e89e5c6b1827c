/*
 * Declares the single view of the empty-notice row; the generated subclass finds that TextView in
 * the inflated layout and passes it in through the protected constructor.
 */
package com.welrerio.im.ui.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.rv_item_consult_empty_view, the empty notice of the consult list.
 */
public abstract class RvItemConsultEmptyViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvEmptyDesc;

  protected RvItemConsultEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvEmptyDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    // Final, so each binding keeps the same TextView for its whole life.
    this.tvEmptyDesc = tvEmptyDesc;
  }
}

/*
 * Holds the three id-mapped views of the business-suspend layout, a ConstraintLayout and two
 * TextViews. All three are set once in the constructor and exposed as public final fields.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding of layout_live_business_suspend: the views with ids and the variables its callers use.
 */
public abstract class LayoutLiveBusinessSuspendBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView textView242;

  @NonNull
  public final android.widget.TextView textView241;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout idBusinessSuspend;

  /**
   * The parameter order (layout, 241, 242) differs from the field order. The Impl passes slots 1,
   * 2 and 3 in this parameter order.
   */
  protected LayoutLiveBusinessSuspendBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout idBusinessSuspend, android.widget.TextView textView241, android.widget.TextView textView242) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView242 = textView242;
    this.textView241 = textView241;
    this.idBusinessSuspend = idBusinessSuspend;
  }
}

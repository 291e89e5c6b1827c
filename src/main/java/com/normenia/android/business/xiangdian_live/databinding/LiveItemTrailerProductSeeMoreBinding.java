package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding of live_item_trailer_product_see_more: the views with ids and the variables its callers use.
 */
public abstract class LiveItemTrailerProductSeeMoreBinding extends ViewDataBinding {
  protected LiveItemTrailerProductSeeMoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

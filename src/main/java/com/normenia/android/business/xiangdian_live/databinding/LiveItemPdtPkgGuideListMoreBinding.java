package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding of live_item_pdt_pkg_guide_list_more: the views with ids and the variables its callers use.
 */
public abstract class LiveItemPdtPkgGuideListMoreBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvCount;

  protected LiveItemPdtPkgGuideListMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCount = tvCount;
  }
}

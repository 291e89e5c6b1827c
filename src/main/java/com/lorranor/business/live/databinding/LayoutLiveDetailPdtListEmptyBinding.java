package com.lorranor.business.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding of layout_live_detail_pdt_list_empty: the views with ids and the variables its callers use.
 */
public abstract class LayoutLiveDetailPdtListEmptyBinding extends ViewDataBinding {
  protected LayoutLiveDetailPdtListEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

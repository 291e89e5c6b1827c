package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding of live_item_lanribex_school_bottom: the views with ids and the variables its callers use.
 */
public abstract class LiveItemLanribexSchoolBottomBinding extends ViewDataBinding {
  protected LiveItemLanribexSchoolBottomBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

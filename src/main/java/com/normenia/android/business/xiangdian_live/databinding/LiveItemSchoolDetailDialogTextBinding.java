package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding of live_item_school_detail_dialog_text: the views with ids and the variables its callers use.
 */
public abstract class LiveItemSchoolDetailDialogTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  protected LiveItemSchoolDetailDialogTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }
}

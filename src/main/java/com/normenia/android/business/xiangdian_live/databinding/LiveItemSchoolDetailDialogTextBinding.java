/*
 * Base binding of the description row: it exposes the text view with id idTxt and the text string
 * that the subclass writes into it.
 */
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
  public final TextView idTxt;

  /**
   * idTxt is filled from slot 1 of the array built by mapBindings.
   */
  protected LiveItemSchoolDetailDialogTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView idTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idTxt = idTxt;
  }

  /**
   * Null until setText is called; the subclass passes it to the view as it is.
   */
  @Bindable
  protected String mText;

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }
}

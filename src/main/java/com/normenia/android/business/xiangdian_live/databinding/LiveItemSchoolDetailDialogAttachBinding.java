/*
 * Base binding of the attachment row: it exposes the root LinearLayout as view0 and the text view
 * with id view3, and holds the attachment entity whose size the subclass renders.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorranor.live.sdk.business.entity.LiveSchoolAttachEntity;

/**
 * Generated-style binding of live_item_school_detail_dialog_attach: the views with ids and the variables its callers use.
 */
public abstract class LiveItemSchoolDetailDialogAttachBinding extends ViewDataBinding {
  /**
   * Filled from slot 0, the root of the layout, rather than from a view with an id.
   */
  @NonNull
  public final LinearLayout view0;

  @NonNull
  public final TextView view3;

  /**
   * Null until setData is called; the subclass then reads size from it and falls back to 0 when it
   * is null.
   */
  @Bindable
  protected LiveSchoolAttachEntity mData;

  protected LiveItemSchoolDetailDialogAttachBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout view0, TextView view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view0 = view0;
    this.view3 = view3;
  }

  public abstract void setData(@Nullable LiveSchoolAttachEntity data);

  @Nullable
  public LiveSchoolAttachEntity getData() {
    return mData;
  }
}

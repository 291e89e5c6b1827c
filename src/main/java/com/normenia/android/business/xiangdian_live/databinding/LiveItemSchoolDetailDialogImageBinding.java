/*
 * Base binding of the picture row: it exposes the image view with id view1 and the url string that
 * the subclass loads into it.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding of live_item_school_detail_dialog_image: the views with ids and the variables its callers use.
 */
public abstract class LiveItemSchoolDetailDialogImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView view1;

  /**
   * view1 comes from slot 1 of the array built by mapBindings.
   */
  protected LiveItemSchoolDetailDialogImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view1 = view1;
  }

  /**
   * Null until setUrl runs; the subclass passes it to the loader as it is, null included.
   */
  @Bindable
  protected String mUrl;

  public abstract void setUrl(@Nullable String url);

  @Nullable
  public String getUrl() {
    return mUrl;
  }
}

/*
 * Declares the abstract binding for an image item. It holds the ImageView found by id and a
 * bindable image URL string, which a subclass sets via setImgUrl and getImgUrl returns as stored.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding of live_item_school_live_info_img: the views with ids and the variables its callers use.
 */
public abstract class LiveItemSchoolLiveInfoImgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImg;

  /**
   * The ImageView comes from the subclass's mapped view array and is fixed for this binding's
   * lifetime.
   */
  protected LiveItemSchoolLiveInfoImgBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
  }

  /**
   * May be null; it is written only through setImgUrl.
   */
  @Bindable
  protected String mImgUrl;

  public abstract void setImgUrl(@Nullable String imgUrl);

  @Nullable
  public String getImgUrl() {
    return mImgUrl;
  }
}

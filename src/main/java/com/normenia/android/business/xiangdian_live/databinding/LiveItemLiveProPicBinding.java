/*
 * Holds four views of a product-picture row and one bindable entity, data, which the subclass
 * stores but never writes to any view.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding of live_item_live_pro_pic: the views with ids and the variables its callers use.
 */
public abstract class LiveItemLiveProPicBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View idViewBg;

  @NonNull
  public final android.view.View idLivePicBg;

  @NonNull
  public final android.widget.TextView liveNumTxt;

  @NonNull
  public final android.widget.TextView liveTxtPrice;

  /**
   * The two text views come first and the two background views last. The subclass passes array
   * slots 1 through 4 in exactly this order, so the parameter order must match sViewsWithIds.
   */
  protected LiveItemLiveProPicBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView liveTxtPrice, android.widget.TextView liveNumTxt, android.view.View idLivePicBg, android.view.View idViewBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idViewBg = idViewBg;
    this.idLivePicBg = idLivePicBg;
    this.liveNumTxt = liveNumTxt;
    this.liveTxtPrice = liveTxtPrice;
  }

  @Bindable
  protected com.lorranor.live.sdk.business.entity.LiveProPicEntity mData;

  /**
   * The subclass keeps whatever entity is passed, null included, and reports the change under
   * BR.data.
   */
  public abstract void setData(@Nullable com.lorranor.live.sdk.business.entity.LiveProPicEntity data);

  @Nullable
  public com.lorranor.live.sdk.business.entity.LiveProPicEntity getData() {
    return mData;
  }
}

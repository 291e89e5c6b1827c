/*
 * Declares the abstract binding for a banner item. It holds the ImageView found by id and the
 * bindable banner entity, and leaves setData to a subclass that stores the value and announces the
 * change.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveLanribexSchoolHomeBannerEntity;

/**
 * Generated-style binding of live_item_school_home_banner: the views with ids and the variables its callers use.
 */
public abstract class LiveItemSchoolHomeBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView img;

  /**
   * Written only by the subclass's setData and returned as stored by getData; null is allowed.
   */
  @Bindable
  protected LiveLanribexSchoolHomeBannerEntity mData;

  /**
   * The subclass passes the ImageView it pulled from the mapped view array; the final field is set
   * once here.
   */
  protected LiveItemSchoolHomeBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView img) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
  }

  public abstract void setData(@Nullable LiveLanribexSchoolHomeBannerEntity data);

  @Nullable
  public LiveLanribexSchoolHomeBannerEntity getData() {
    return mData;
  }
}

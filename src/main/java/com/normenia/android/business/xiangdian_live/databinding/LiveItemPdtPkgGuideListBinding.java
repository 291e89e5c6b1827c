/*
 * Declares a product row that has no id'd views and one bindable product entity, so the subclass
 * must find and fill the image view.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding of live_item_pdt_pkg_guide_list: the views with ids and the variables its callers use.
 */
public abstract class LiveItemPdtPkgGuideListBinding extends ViewDataBinding {
  protected LiveItemPdtPkgGuideListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Bindable
  protected com.lorranor.live.sdk.business.entity.LiveRoomProductEntity mEntity;

  /**
   * The subclass checks the entity and its image list before reading them, so a null entity or an
   * empty list is allowed.
   */
  public abstract void setEntity(@Nullable com.lorranor.live.sdk.business.entity.LiveRoomProductEntity entity);

  @Nullable
  public com.lorranor.live.sdk.business.entity.LiveRoomProductEntity getEntity() {
    return mEntity;
  }
}

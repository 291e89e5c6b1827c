/*
 * Exposes a recommendation card's image list and one plain view by id, and holds the
 * LiveRecommendEntity that fills the card. The getter returns whatever the subclass's setter last
 * stored, which is null before the first call.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.lorranor.live.sdk.business.entity.LiveRecommendEntity;

/**
 * Generated-style binding of anchor_live_item_recommend: the views with ids and the variables its callers use.
 */
public abstract class AnchorLiveItemRecommendBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView idProImg;

  @NonNull
  public final View idView;

  @Bindable
  protected LiveRecommendEntity mData;

  /**
   * Both views come from the inflated layout and are kept in final fields for the life of the
   * binding.
   */
  protected AnchorLiveItemRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView idProImg, View idView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idProImg = idProImg;
    this.idView = idView;
  }

  public abstract void setData(@Nullable LiveRecommendEntity data);

  @Nullable
  public LiveRecommendEntity getData() {
    return mData;
  }
}

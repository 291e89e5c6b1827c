/*
 * Declares the product row's views and variables for a live room. ItemLiveRoomProductsBindingImpl
 * implements the four setters and writes data, operator, creator and replay into these views.
 * Callers read the public view fields directly, and each variable they set leads to a rebind.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;

/**
 * Generated-style binding of item_live_room_products: the views with ids and the variables its callers use.
 */
public abstract class ItemLiveRoomProductsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItemLiveRoomProducts;

  /**
   * Receives the product's number from indexShowing when the Impl binds.
   */
  @NonNull
  public final TextView textView274;

  /**
   * Receives the on-screen switch text. The Impl shows it only to an operator or creator outside a
   * replay.
   */
  @NonNull
  public final TextView textView275;

  /**
   * Receives the buy button text. The Impl hides it when operator is true.
   */
  @NonNull
  public final TextView textView276;

  /**
   * May be null; a null product leaves the index, title and picture URL unset (null).
   */
  @Bindable
  protected LiveRoomProductEntity mData;

  protected ItemLiveRoomProductsBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clItemLiveRoomProducts, TextView textView274, TextView textView275, TextView textView276) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItemLiveRoomProducts = clItemLiveRoomProducts;
    this.textView274 = textView274;
    this.textView275 = textView275;
    this.textView276 = textView276;
  }

  public abstract void setData(@Nullable LiveRoomProductEntity data);

  @Nullable
  public LiveRoomProductEntity getData() {
    return mData;
  }

  @Bindable
  protected Boolean mOperator;

  public abstract void setOperator(@Nullable Boolean operator);

  @Nullable
  public Boolean getOperator() {
    return mOperator;
  }

  @Bindable
  protected Boolean mCreator;

  public abstract void setCreator(@Nullable Boolean creator);

  @Nullable
  public Boolean getCreator() {
    return mCreator;
  }

  @Bindable
  protected Boolean mReplay;

  public abstract void setReplay(@Nullable Boolean replay);

  @Nullable
  public Boolean getReplay() {
    return mReplay;
  }
}

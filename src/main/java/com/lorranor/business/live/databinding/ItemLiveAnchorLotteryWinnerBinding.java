package com.lorranor.business.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.lorranor.live.sdk.business.entity.LiveLotteryActivityEntity;

/**
 * Generated-style binding of item_live_anchor_lottery_winner: the views with ids and the variables its callers use.
 */
public abstract class ItemLiveAnchorLotteryWinnerBinding extends ViewDataBinding {
  @NonNull
  public final View idClEmpty;

  @NonNull
  public final View view0;

  @NonNull
  public final RecyclerView view6;

  @Bindable
  protected Object mData;

  @Bindable
  protected LiveLotteryActivityEntity mDetail;

  protected ItemLiveAnchorLotteryWinnerBinding(Object _bindingComponent, View _root, int _localFieldCount, View idClEmpty, View view0, RecyclerView view6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idClEmpty = idClEmpty;
    this.view0 = view0;
    this.view6 = view6;
  }

  public abstract void setData(@Nullable Object data);

  @Nullable
  public Object getData() {
    return mData;
  }

  public abstract void setDetail(@Nullable LiveLotteryActivityEntity detail);

  @Nullable
  public LiveLotteryActivityEntity getDetail() {
    return mDetail;
  }
}

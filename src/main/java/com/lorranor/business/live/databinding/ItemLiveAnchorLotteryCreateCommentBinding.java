/*
 * Base binding for the lottery-create comment row: it exposes the row's TextView, Switch and View
 * as public final fields and keeps the bound LiveAnchorLotteryCreateItemEntity in mData.
 * Subclasses implement setData; getData returns the entity last stored there, which may be null.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorranor.business.live.business.view.lottery.LiveAnchorLotteryCreateItemEntity;

public abstract class ItemLiveAnchorLotteryCreateCommentBinding extends ViewDataBinding {

  @NonNull
  public final TextView view4;

  @NonNull
  public final Switch view5;

  @NonNull
  public final View view6;
    @Bindable
      protected LiveAnchorLotteryCreateItemEntity mData;

      @Nullable
      public LiveAnchorLotteryCreateItemEntity getData() {
          return mData;
      }


    public abstract void setData(@Nullable LiveAnchorLotteryCreateItemEntity Data);


    /**
     * The views arrive already located in the layout, and _localFieldCount tells ViewDataBinding
     * how many observables the subclass watches.
     */
    protected ItemLiveAnchorLotteryCreateCommentBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView view4
      , Switch view5
      , View view6
    ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.view4 = view4;
            this.view5 = view5;
            this.view6 = view6;
    }

}

/*
 * Declares the views of the lottery result layout and the bindable LiveLotteryActivityEntity it
 * displays. The subclass implements setDetail and writes the texts. The constructor stores the
 * seven views as given, among them the empty-state container idClEmpty and the RecyclerView view6,
 * and passes the local field count on to ViewDataBinding.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.live.sdk.business.entity.LiveLotteryActivityEntity;

public abstract class DialogLiveAnchorLotteryResultBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout idClEmpty;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView view1;
    @NonNull
    public final TextView view2;
    @NonNull
    public final TextView view3;
    @NonNull
    public final TextView view5;
    @NonNull
    public final RecyclerView view6;

    protected DialogLiveAnchorLotteryResultBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout idClEmpty,
                                                   TextView textView, TextView view1, TextView view2, TextView view3, TextView view5, RecyclerView view6) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idClEmpty = idClEmpty;
        this.textView = textView;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view5 = view5;
        this.view6 = view6;
    }

    public abstract void setDetail(@Nullable LiveLotteryActivityEntity detail);

    @Bindable
    protected LiveLotteryActivityEntity mDetail;

    @Nullable
    public LiveLotteryActivityEntity getDetail() {
        // Null before any detail is set, or after setDetail(null).
        return mDetail;
    }

}

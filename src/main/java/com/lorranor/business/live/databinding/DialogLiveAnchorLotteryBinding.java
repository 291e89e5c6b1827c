/*
 * Declares the view references and the bindable dialog variable for the anchor lottery list
 * layout. The concrete subclass supplies setDialog and the rebinding logic. The constructor only
 * stores the five views it receives, so the caller's argument order decides which inflated view
 * each field refers to.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.business.live.business.view.lottery.LiveAnchorLotteryDialog;

public abstract class DialogLiveAnchorLotteryBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout idClEmpty;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView view1;
    @NonNull
    public final ImageView view2;
    @NonNull
    public final RecyclerView view3;

    protected DialogLiveAnchorLotteryBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout idClEmpty,
                                             TextView textView, TextView view1, ImageView view2, RecyclerView view3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idClEmpty = idClEmpty;
        this.textView = textView;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
    }

    public abstract void setDialog(@Nullable LiveAnchorLotteryDialog dialog);

    @Bindable
    protected LiveAnchorLotteryDialog mDialog;

    @Nullable
    public LiveAnchorLotteryDialog getDialog() {
        // Null until setDialog is called with a dialog, and again after setDialog(null).
        return mDialog;
    }

}

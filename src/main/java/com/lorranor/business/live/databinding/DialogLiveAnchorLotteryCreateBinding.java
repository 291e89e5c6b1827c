/*
 * Holds the view references for the lottery creation layout and the bindable
 * LiveAnchorLotteryCreateDialog variable. The concrete subclass implements setDialog and performs
 * the binding. The constructor only stores the seven views in the order given, including the two
 * EditText inputs view2 and view3, and passes the local field count on to ViewDataBinding.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorranor.business.live.business.view.lottery.LiveAnchorLotteryCreateDialog;

public abstract class DialogLiveAnchorLotteryCreateBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;
    @NonNull
    public final LinearLayout view0;
    @NonNull
    public final ImageView view1;
    @NonNull
    public final EditText view2;
    @NonNull
    public final TextView view22;
    @NonNull
    public final EditText view3;
    @NonNull
    public final LinearLayout view4;

    protected DialogLiveAnchorLotteryCreateBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView, LinearLayout view0,
                                                   ImageView view1, EditText view2, TextView view22, EditText view3, LinearLayout view4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.view0 = view0;
        this.view1 = view1;
        this.view2 = view2;
        this.view22 = view22;
        this.view3 = view3;
        this.view4 = view4;
    }

    public abstract void setDialog(@Nullable LiveAnchorLotteryCreateDialog dialog);

    @Bindable
    protected LiveAnchorLotteryCreateDialog mDialog;

    @Nullable
    public LiveAnchorLotteryCreateDialog getDialog() {
        // Null until a dialog is set, and again after setDialog(null).
        return mDialog;
    }

}

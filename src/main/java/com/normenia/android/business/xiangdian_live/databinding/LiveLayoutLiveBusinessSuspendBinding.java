/*
 * Declares the binding type for a layout whose ConstraintLayout holds one image and one text view.
 * It only stores those three views as public fields and passes the observable slot count to
 * ViewDataBinding, leaving variable binding to a subclass.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LiveLayoutLiveBusinessSuspendBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout idBusinessSuspend;
    @NonNull
    public final ImageView imageView29;
    @NonNull
    public final TextView textView246;
    protected LiveLayoutLiveBusinessSuspendBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout idBusinessSuspend
        , ImageView imageView29
        , TextView textView246
    ) {
        // The superclass keeps the root and uses _localFieldCount to size its observable
        // registration slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.idBusinessSuspend = idBusinessSuspend;
        this.imageView29 = imageView29;
        this.textView246 = textView246;
    }
}

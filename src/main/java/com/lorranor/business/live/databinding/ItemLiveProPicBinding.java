/*
 * Holds the views of an item that shows a LiveProPicEntity: a constraint layout, a linear layout,
 * a plain view and a text view. Each is passed in by the subclass constructor and exposed as a
 * final public field. mData is the entity slot the subclass binds from. setData is left abstract
 * for the subclass to store the entity and mark the binding for a rebind.
 */
package com.lorranor.business.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLiveProPicBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout idCl;
    @NonNull
    public final android.widget.LinearLayout idLivePicBg;
    @NonNull
    public final View idViewBg;
    @NonNull
    public final android.widget.TextView liveNumTxt;

    @Bindable
    protected com.lorranor.live.sdk.business.entity.LiveProPicEntity mData;

    protected ItemLiveProPicBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout idCl
        , android.widget.LinearLayout idLivePicBg
        , View idViewBg
        , android.widget.TextView liveNumTxt
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idCl = idCl;
        this.idLivePicBg = idLivePicBg;
        this.idViewBg = idViewBg;
        this.liveNumTxt = liveNumTxt;
    }

    public abstract void setData(@Nullable com.lorranor.live.sdk.business.entity.LiveProPicEntity Data);
}

/*
 * Declares the binding type for a live-feed item. It holds seven views found in the layout plus
 * the bound LiveDetailEntity, and leaves setData to a subclass, which decides how the entity fills
 * those views.
 */
package com.lorranor.business.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorranor.live.sdk.business.entity.LiveDetailEntity;

public abstract class ItemLiveFeedBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView idProImg;

    @NonNull
    public final android.widget.ImageView image1;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layout1;

    @NonNull
    public final android.widget.TextView text1;

    @NonNull
    public final android.widget.TextView text2;

    @NonNull
    public final android.widget.TextView text3;

    @NonNull
    public final android.widget.TextView text4;


    @Bindable
    protected LiveDetailEntity mData;

    protected ItemLiveFeedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView idProImg
        , android.widget.ImageView image1
        , androidx.constraintlayout.widget.ConstraintLayout layout1
        , android.widget.TextView text1
        , android.widget.TextView text2
        , android.widget.TextView text3
        , android.widget.TextView text4
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idProImg = idProImg;
        this.image1 = image1;
        this.layout1 = layout1;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
    }

    /**
     * The only bound variable here; passing null is allowed.
     */
    public abstract void setData(@Nullable com.lorranor.live.sdk.business.entity.LiveDetailEntity Data);

}

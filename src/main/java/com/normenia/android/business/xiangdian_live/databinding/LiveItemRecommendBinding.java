/*
 * Holds final references to ten views of an item layout, among them an SVGAImageView and a
 * NoScrollRecyclerView, plus one bindable LiveRecommendEntity. A subclass supplies the views
 * through the protected constructor and implements setData, the one public way to change the bound
 * entity.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bridalix.android.library.kit.widget.NoScrollRecyclerView;
import com.opensource.svgaplayer.SVGAImageView;
import com.lorranor.live.sdk.business.entity.LiveRecommendEntity;

public abstract class LiveItemRecommendBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout idClRecommend;
    @NonNull
    public final SVGAImageView idImgAwesome;
    @NonNull
    public final LinearLayout idLlLiveState;
    @NonNull
    public final NoScrollRecyclerView idProImg;
    @NonNull
    public final TextView idTxtAwesomeCount;
    /**
     * Held as a plain View, so only View methods apply to it without a cast.
     */
    @NonNull
    public final View idViewLine;
    @NonNull
    public final ImageView image1;
    @NonNull
    public final ImageView imageView26;
    @NonNull
    public final TextView text2;
    @NonNull
    public final TextView text3;
    /**
     * Bindable entity. By Java's field defaults it is null until something assigns it.
     */
    @Bindable
    protected LiveRecommendEntity mData;


    protected LiveItemRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout idClRecommend, SVGAImageView idImgAwesome, LinearLayout idLlLiveState, NoScrollRecyclerView idProImg, TextView idTxtAwesomeCount, View idViewLine, ImageView image1, ImageView imageView26, TextView text2, TextView text3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idClRecommend = idClRecommend;
        this.idImgAwesome = idImgAwesome;
        this.idLlLiveState = idLlLiveState;
        this.idProImg = idProImg;
        this.idTxtAwesomeCount = idTxtAwesomeCount;
        this.idViewLine = idViewLine;
        this.image1 = image1;
        this.imageView26 = imageView26;
        this.text2 = text2;
        this.text3 = text3;
    }

    public abstract void setData(@Nullable LiveRecommendEntity Data);
}

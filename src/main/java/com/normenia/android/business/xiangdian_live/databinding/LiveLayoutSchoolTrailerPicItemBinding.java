/*
 * Holds final references to one description TextView and nine ImageViews, numbered 1 to 9, for a
 * school trailer picture item. No binding variables or setters are declared, so callers fill the
 * text and the images themselves through these fields.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LiveLayoutSchoolTrailerPicItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView liveSchoolIntroDesc;

    /**
     * The nine image fields differ only by their trailing number. If they are filled from a
     * zero-based list, position 0 pairs with schoolImgView1 and position 8 with schoolImgView9.
     */
    @NonNull
    public final ImageView schoolImgView1;

    @NonNull
    public final ImageView schoolImgView2;

    @NonNull
    public final ImageView schoolImgView3;

    @NonNull
    public final ImageView schoolImgView4;

    @NonNull
    public final ImageView schoolImgView5;

    @NonNull
    public final ImageView schoolImgView6;

    @NonNull
    public final ImageView schoolImgView7;

    @NonNull
    public final ImageView schoolImgView8;

    @NonNull
    public final ImageView schoolImgView9;

    /**
     * All nine image parameters share the ImageView type, so a reordered call still compiles but
     * places the pictures in the wrong slots.
     */
    protected LiveLayoutSchoolTrailerPicItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView liveSchoolIntroDesc, ImageView schoolImgView1,
        ImageView schoolImgView2, ImageView schoolImgView3, ImageView schoolImgView4,
        ImageView schoolImgView5, ImageView schoolImgView6, ImageView schoolImgView7,
        ImageView schoolImgView8, ImageView schoolImgView9) {
        super(_bindingComponent, _root, _localFieldCount);
        this.liveSchoolIntroDesc = liveSchoolIntroDesc;
        this.schoolImgView1 = schoolImgView1;
        this.schoolImgView2 = schoolImgView2;
        this.schoolImgView3 = schoolImgView3;
        this.schoolImgView4 = schoolImgView4;
        this.schoolImgView5 = schoolImgView5;
        this.schoolImgView6 = schoolImgView6;
        this.schoolImgView7 = schoolImgView7;
        this.schoolImgView8 = schoolImgView8;
        this.schoolImgView9 = schoolImgView9;
    }
}

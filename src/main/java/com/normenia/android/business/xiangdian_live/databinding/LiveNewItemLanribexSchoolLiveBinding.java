/*
 * Holds final references to twelve views of a school live list item, including an SVGAImageView.
 * It also holds two binding variables: a LiveSchoolEntity and a Boolean appointment flag. Values
 * go in through the abstract setters that a subclass implements, and the two getters read the
 * protected fields straight back.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.lorranor.live.sdk.business.entity.LiveSchoolEntity;

public abstract class LiveNewItemLanribexSchoolLiveBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout idClRecommend;

    /**
     * SVGAImageView plays SVGA animation files from the svgaplayer library; holding the reference
     * here starts no animation.
     */
    @NonNull
    public final SVGAImageView idImgAwesome;

    @NonNull
    public final LinearLayout idLlLiveState;

    @NonNull
    public final TextView idTxtAwesomeCount;

    @NonNull
    public final TextView idTxtLecturer;

    @NonNull
    public final TextView idTxtTime;

    /**
     * image1 and text2 to text6 have only numbered names; their types, ImageView and TextView, are
     * all the code reveals about them.
     */
    @NonNull
    public final ImageView image1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text3;

    @NonNull
    public final TextView text4;

    @NonNull
    public final TextView text5;

    @NonNull
    public final TextView text6;

    @Bindable
    protected LiveSchoolEntity mData;

    /**
     * A boxed Boolean with three states: true, false, and null, which holds before
     * setIsAppointment runs or when it is given null.
     */
    @Bindable
    protected Boolean mIsAppointment;

    protected LiveNewItemLanribexSchoolLiveBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout idClRecommend, SVGAImageView idImgAwesome,
        LinearLayout idLlLiveState, TextView idTxtAwesomeCount, TextView idTxtLecturer,
        TextView idTxtTime, ImageView image1, TextView text2, TextView text3, TextView text4,
        TextView text5, TextView text6) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idClRecommend = idClRecommend;
        this.idImgAwesome = idImgAwesome;
        this.idLlLiveState = idLlLiveState;
        this.idTxtAwesomeCount = idTxtAwesomeCount;
        this.idTxtLecturer = idTxtLecturer;
        this.idTxtTime = idTxtTime;
        this.image1 = image1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
    }

    /**
     * Returns whatever is currently in mData, or null if nothing has been stored yet.
     */
    @Nullable
    public LiveSchoolEntity getData() {
        return mData;
    }

    /**
     * Returns the field as it is. Unboxing it, as in if (binding.getIsAppointment()), throws
     * NullPointerException while the value is null.
     */
    @Nullable
    public Boolean getIsAppointment() {
        return mIsAppointment;
    }

    public abstract void setData(@Nullable LiveSchoolEntity data);

    public abstract void setIsAppointment(@Nullable Boolean isAppointment);
}

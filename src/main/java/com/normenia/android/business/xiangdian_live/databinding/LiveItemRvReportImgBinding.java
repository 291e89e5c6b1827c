/*
 * Binds an item layout of six views to one ImgTagEntity. The subclass passes the views into the
 * protected constructor, and setData is the public way to replace the bound entity.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.normenia.android.business.xiangdian_live.module.liveroom.report.model.ImgTagEntity;

public abstract class LiveItemRvReportImgBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout idClImgItem;
    @NonNull
    public final ImageView idImgRvDelete;
    @NonNull
    public final ImageView idImgRvPrc;
    @NonNull
    public final TextView idTxtRvUpload;
    @NonNull
    public final ImageView reportVideoIcon;
    /**
     * Held as a plain View, so only View methods apply to it without a cast.
     */
    @NonNull
    public final View textView145;
    /**
     * Bindable entity, null by default. setData is declared to accept null.
     */
    @Bindable
    protected ImgTagEntity mData;


    /**
     * The super call must run before the six final view fields are assigned. Each must be set
     * exactly once here for the class to compile.
     */
    protected LiveItemRvReportImgBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout idClImgItem, ImageView idImgRvDelete, ImageView idImgRvPrc, TextView idTxtRvUpload, ImageView reportVideoIcon, View textView145) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idClImgItem = idClImgItem;
        this.idImgRvDelete = idImgRvDelete;
        this.idImgRvPrc = idImgRvPrc;
        this.idTxtRvUpload = idTxtRvUpload;
        this.reportVideoIcon = reportVideoIcon;
        this.textView145 = textView145;
    }

    public abstract void setData(@Nullable ImgTagEntity Data);
}

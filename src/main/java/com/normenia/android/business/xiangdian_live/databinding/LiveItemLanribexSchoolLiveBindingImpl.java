/*
 * Turns a LiveSchoolEntity and an appointment flag into the row's text, visibilities, cover image
 * and state background. Each setter stores its value, sets its dirty bit, notifies observers and
 * requests a rebind. The scheduled executeBindings then reads and clears the bits under the lock,
 * derives all values from the snapshot, and writes only the views whose inputs changed. Whether
 * the live has not yet begun decides three things: whether the time view or the awesome icon and
 * count are shown, the state background, and which of three strings text6 shows.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper;
import com.normenia.android.library.glide.GlideBindingAdapter;
import com.opensource.svgaplayer.SVGAImageView;
import com.lorranor.live.sdk.business.entity.LiveSchoolEntity;
import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;

/**
 * Generated-style binding of live_item_lanribex_school_live: binds a LiveSchoolEntity and an appointment
 * flag onto the row (cover, title, description, lecturer, first tag, study number, likes, state and
 * button text); the start time's text is set by its holder. Dirty bits: 0x1 data, 0x2 isAppointment,
 * 0x4 a full rebind.
 */
public class LiveItemLanribexSchoolLiveBindingImpl extends LiveItemLanribexSchoolLiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only this view is found by id; slots 1 to 11 come from the layout's binding tags, so
        // each index must match its cast in the private constructor.
        sViewsWithIds.put(R.id.id_cl_recommend, 12);
    }

    public LiveItemLanribexSchoolLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root at 0 and twelve views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private LiveItemLanribexSchoolLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[12]
            , (SVGAImageView) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]);
        ((View) bindings[0]).setTag(null);
        // Clears, on each bound view, the tags that were used for mapping.
        this.idImgAwesome.setTag(null);
        this.idLlLiveState.setTag(null);
        this.idTxtAwesomeCount.setTag(null);
        this.idTxtLecturer.setTag(null);
        this.idTxtTime.setTag(null);
        this.image1.setTag(null);
        this.text2.setTag(null);
        this.text3.setTag(null);
        this.text4.setTag(null);
        this.text5.setTag(null);
        this.text6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is part of both masks in executeBindings, 0x5 and 0x7, so a full rebind writes
            // every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((LiveSchoolEntity) variable);
        }
        else if (BR.isAppointment == variableId) {
            setIsAppointment((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable LiveSchoolEntity data) {
        this.mData = data;
        synchronized(this) {
            // Mask 0x5 contains this bit, so a new entity rewrites all the views, with text6
            // included through 0x7.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public void setIsAppointment(@Nullable Boolean isAppointment) {
        this.mIsAppointment = isAppointment;
        synchronized(this) {
            // Bit 0x2 is in 0x7 but not in 0x5: after setIsAppointment(true) the dirty value is
            // 0x2, 0x2 & 0x5 is 0 and 0x2 & 0x7 is 2, so only text6 is rewritten.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isAppointment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the bits under the lock means a setter called during this pass
            // sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveSchoolEntity data = mData;
        Boolean isAppointment = mIsAppointment;
        String dataCoverUrl = null;
        String dataLiveTitle = null;
        String dataDescText = null;
        String dataTeacher = null;
        String awesomeCountText = null;
        String studyNumberText = null;
        String schoolTagText = null;
        Drawable liveStateBackground = null;
        boolean dataIsNotBegin = false;
        int schoolTagVisibility = 0;
        int studyNumberVisibility = 0;
        int timeVisibility = 0;
        int awesomeVisibility = 0;
        String text6Text = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (data != null) {
                // Computed before the 0x5 block because text6 also needs it when only the
                // appointment flag changed. With null data it stays false, which gives the
                // already-started layout.
                dataIsNotBegin = data._isNotBegin();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                boolean dataIsLiving = false;
                int dataAwesomeCount = 0;
                // With null data the strings stay null, the count stays 0 and living stays false,
                // while the formatters still receive the count and the null entity.
                if (data != null) {
                    dataCoverUrl = data.coverUrl;
                    dataLiveTitle = data.liveTitle;
                    dataDescText = data.descText;
                    dataTeacher = data.teacher;
                    dataAwesomeCount = data.awesomeCount;
                    dataIsLiving = data._isLiving();
                }
                awesomeCountText = CommonEntityHelper.formatAwesomeNumber(dataAwesomeCount);
                studyNumberText = CommonEntityHelper.formatSchoolStudyNumber(data);
                schoolTagText = CommonEntityHelper.formatSchoolTag(data);
                // read TextUtils.isEmpty(schoolTagText) ? GONE : VISIBLE
                schoolTagVisibility = ((TextUtils.isEmpty(schoolTagText)) ? (View.GONE) : (View.VISIBLE));
                // read TextUtils.isEmpty(studyNumberText) ? GONE : VISIBLE
                studyNumberVisibility = ((TextUtils.isEmpty(studyNumberText)) ? (View.GONE) : (View.VISIBLE));
                // read data.isNotBegin() ? VISIBLE : GONE
                timeVisibility = ((dataIsNotBegin) ? (View.VISIBLE) : (View.GONE));
                // read data.isNotBegin() ? GONE : VISIBLE
                awesomeVisibility = ((dataIsNotBegin) ? (View.GONE) : (View.VISIBLE));
                // Living is tested first, so an entity that reports both living and not begun gets
                // live_shape_radius_100_ff1010. A not-begun entity gets the fd8431 shape, and any
                // other state gets the a512ff shape.
                liveStateBackground = AppCompatResources.getDrawable(idLlLiveState.getContext(), (dataIsLiving) ? (R.drawable.live_shape_radius_100_ff1010) : ((dataIsNotBegin) ? (R.drawable.live_shape_radius_10_fd8431) : (R.drawable.live_shape_radius_10_a512ff)));
            }
            // read data.isNotBegin() ? (isAppointment ? already appointed : appointment study) : to learn
            text6Text = (dataIsNotBegin) ? ((safeUnbox(isAppointment)) ? (text6.getResources().getString(R.string.live_already_appointment)) : (text6.getResources().getString(R.string.live_appointment_study))) : (text6.getResources().getString(R.string.live_to_learn));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The icon and the count share one visibility: hidden while the live has not begun,
            // shown otherwise.
            this.idImgAwesome.setVisibility(awesomeVisibility);
            ViewBindingAdapter.setBackground(this.idLlLiveState, liveStateBackground);
            TextViewBindingAdapter.setText(this.idTxtAwesomeCount, awesomeCountText);
            this.idTxtAwesomeCount.setVisibility(awesomeVisibility);
            TextViewBindingAdapter.setText(this.idTxtLecturer, dataTeacher);
            // Shown only before the start; with null data it stays GONE.
            this.idTxtTime.setVisibility(timeVisibility);
            // The same color_failed drawable is passed for both drawable arguments and is rebuilt
            // from the resource on each rebind.
            GlideBindingAdapter.loadTopRound(this.image1, dataCoverUrl, Converters.convertColorToDrawable(getColorFromResource(this.image1, R.color.color_failed)), Converters.convertColorToDrawable(getColorFromResource(this.image1, R.color.color_failed)), 6.0F, false);
            TextViewBindingAdapter.setText(this.text2, dataLiveTitle);
            TextViewBindingAdapter.setText(this.text3, dataDescText);
            // A null or empty tag from formatSchoolTag hides text4; the text is set either way.
            TextViewBindingAdapter.setText(this.text4, schoolTagText);
            this.text4.setVisibility(schoolTagVisibility);
            // The study number follows the same rule: TextUtils.isEmpty on null or "" gives GONE.
            TextViewBindingAdapter.setText(this.text5, studyNumberText);
            this.text5.setVisibility(studyNumberVisibility);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on any dirty bit. safeUnbox turns a null isAppointment into false, so a
            // not-begun live with no flag shows live_appointment_study.
            TextViewBindingAdapter.setText(this.text6, text6Text);
        }
    }

    /**
     * Overwritten by invalidateAll's 0x4 in the constructor, which runs after this initializer.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}

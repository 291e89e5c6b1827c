/*
 * Binds a live-school list item: takes a LiveSchoolEntity and an appointment flag, and fills the
 * cover, titles, teacher, tag, study count, like count, live-state badge and action text of the
 * item's views. The two setters store their value, set a dirty bit and ask for a rebind.
 * executeBindings later takes and clears those bits under a lock and only recomputes and writes
 * views that depend on a changed input. The entity's living, finished and not-begun states drive
 * most visibility, text and background choices. The appointment flag only affects the action text,
 * and only while the entity has not begun.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.kit.util.XLiveBindingAdapter;
import com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.livingview.LivingAnimatorView;
import com.normenia.android.library.glide.GlideBindingAdapter;
import com.opensource.svgaplayer.SVGAImageView;
import com.lorranor.live.sdk.business.entity.LiveSchoolEntity;

public class LiveNewItemLanribexSchoolLiveBindingImpl extends LiveNewItemLanribexSchoolLiveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no binding expression get fixed slots 17 and 18, so mapBindings can
        // place them in the 19-slot array; the other slots are filled from the layout's tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_cl_recommend, 17);
        sViewsWithIds.put(R.id.id_txt_lecturer, 18);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LivingAnimatorView mboundView4;
    @NonNull
    private final View mboundView5;
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final TextView mboundView7;
    /**
     * Bit 0x1 marks data changed, 0x2 isAppointment changed and 0x4 a full invalidation. The
     * starting value of -1 is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public LiveNewItemLanribexSchoolLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private LiveNewItemLanribexSchoolLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields are registered, which is why onFieldChange never reports a
        // change.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[17]
            , (SVGAImageView) bindings[9]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[10]
            , (TextView) bindings[18]
            , (TextView) bindings[11]
            , (ImageView) bindings[1]
            , (TextView) bindings[12]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[8]
            , (TextView) bindings[16]
            );
        // Clears the tags that mapBindings used to find these views, so they are not looked up
        // again as binding tags.
        this.idImgAwesome.setTag(null);
        this.idLlLiveState.setTag(null);
        this.idTxtAwesomeCount.setTag(null);
        this.idTxtTime.setTag(null);
        this.image1.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (LivingAnimatorView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.text2.setTag(null);
        this.text3.setTag(null);
        this.text4.setTag(null);
        this.text5.setTag(null);
        this.text6.setTag(null);
        setRootTag(root);
        // Forces a first binding pass so every view is filled from the initial, null, variables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 instead of OR-ing it. The 0x5 and 0x7 masks in executeBindings both
                // include 0x4, so a full invalidation reruns every binding block.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the bits, including the gap between a setter
            // call and the scheduled rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for variable ids this layout does not declare. A value of the wrong type
        // for a known id fails on the cast.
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
    public void setData(@Nullable LiveSchoolEntity Data) {
        // Only records the value and schedules a rebind. Views change later in executeBindings,
        // not during this call.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Override
    public void setIsAppointment(@Nullable Boolean IsAppointment) {
        this.mIsAppointment = IsAppointment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isAppointment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed through local fields, so field changes never trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and clears them under the lock, so a setter running during
        // binding sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveSchoolEntity data = mData;
        Boolean isAppointment = mIsAppointment;
        String dataCoverUrl = null;
        String dataDescText = null;
        String dataLiveTitle = null;
        String dataTeacher = null;
        String awesomeCountText = null;
        String studyNumberText = null;
        String schoolTagText = null;
        Drawable studyNumberBackground = null;
        boolean dataIsLiving = false;
        boolean dataIsNotBegin = false;
        int finishVisibility = 0;
        int livingVisibility = 0;
        int notLivingVisibility = 0;
        int schoolTagVisibility = 0;
        int studyNumberVisibility = 0;
        int timeVisibility = 0;
        int awesomeVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {
                // Data-derived values are recomputed only when data changed or on a full
                // invalidation, not when only isAppointment changed.
                if ((dirtyFlags & 0x5L) != 0) {
                    boolean dataIsFinish = false;
                    int dataAwesomeCount = 0;
                    // With null data the booleans stay false and the strings stay null, so a null
                    // entity shows as not living, not finished and not begun.
                    if (data != null) {
                        dataCoverUrl = data.coverUrl;
                        dataIsFinish = data._isFinish();
                        dataAwesomeCount = data.awesomeCount;
                        dataTeacher = data.teacher;
                        dataDescText = data.descText;
                        dataIsLiving = data._isLiving();
                        dataLiveTitle = data.liveTitle;
                    }
                    // These higher bits only record which branch was taken in the local copy.
                    // Later steps test 0x2000000 and 0x800 (not living) and 0x400000 (not begun);
                    // the others are never read.
                    if(dataIsFinish) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                    if(dataIsLiving) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x2000000L;
                    }

                    // The helpers receive data even when it is null.
                    studyNumberText = CommonEntityHelper.newFormatSchoolStudyNumber(data);
                    schoolTagText = CommonEntityHelper.formatSchoolTag(data);
                    // read data.isFinish() ? VISIBLE : GONE
                    finishVisibility = ((dataIsFinish) ? (View.VISIBLE) : (View.GONE));
                    awesomeCountText = CommonEntityHelper.formatAwesomeNumber(dataAwesomeCount);
                    // read data.isLiving() ? VISIBLE : GONE
                    livingVisibility = ((dataIsLiving) ? (View.VISIBLE) : (View.GONE));
                    // read data.isLiving() ? GONE : VISIBLE
                    notLivingVisibility = ((dataIsLiving) ? (View.GONE) : (View.VISIBLE));
                    boolean studyNumberEmpty = TextUtils.isEmpty(studyNumberText);
                    boolean schoolTagEmpty = TextUtils.isEmpty(schoolTagText);
                    if(studyNumberEmpty) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                    if(schoolTagEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                    // The study-count container gets one drawable when the count text is empty and
                    // another when it is not.
                    studyNumberBackground = AppCompatResources.getDrawable(mboundView2.getContext(), (studyNumberEmpty) ? (R.drawable.live_shape_10_00000000) : (R.drawable.live_shape_10_99000000));
                    boolean studyNumberNotEmpty = !studyNumberEmpty;
                    // read TextUtils.isEmpty(schoolTagText) ? GONE : VISIBLE
                    schoolTagVisibility = ((schoolTagEmpty) ? (View.GONE) : (View.VISIBLE));
                    if(studyNumberNotEmpty) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                    // read !TextUtils.isEmpty(studyNumberText) ? VISIBLE : GONE
                    studyNumberVisibility = ((studyNumberNotEmpty) ? (View.VISIBLE) : (View.GONE));
                }

            // isNotBegin is read whenever any input changed, because the action text also depends
            // on it when only isAppointment changed.
            if(data != null) {
                dataIsNotBegin = data._isNotBegin();
            }
            // 0x2000000 is set only when data is not living, so the not-living badge background is
            // resolved only in that case.
            if ((dirtyFlags & 0x2000000L) != 0) {
                if(dataIsNotBegin) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if(dataIsNotBegin) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800000L;
                }
            }
            if ((dirtyFlags & 0x800L) != 0) {
                if(dataIsNotBegin) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            // 0x400000 means not begun and gates the appointment text. Once started, the item
            // shows the learn text instead.
            if ((dirtyFlags & 0x7L) != 0) {
                if(dataIsNotBegin) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                // read data.isNotBegin() ? VISIBLE : GONE
                timeVisibility = ((dataIsNotBegin) ? (View.VISIBLE) : (View.GONE));
                // read data.isNotBegin() ? GONE : VISIBLE
                awesomeVisibility = ((dataIsNotBegin) ? (View.GONE) : (View.VISIBLE));
            }
        }
        Drawable notLivingStateBackground = null;
        // Not living and not begun uses the fd8431 badge drawable. Not living and already begun
        // uses the a512ff drawable.
        if ((dirtyFlags & 0x2000000L) != 0) {
            notLivingStateBackground = AppCompatResources.getDrawable(idLlLiveState.getContext(), (dataIsNotBegin) ? (R.drawable.live_shape_radius_10_fd8431) : (R.drawable.live_shape_radius_10_a512ff));
        }
        String liveStateText = null;
        // 0x800 (not living) picks live_advance before the start and live_playback after it. For a
        // living item this stays null until live_streaming replaces it below.
        if ((dirtyFlags & 0x800L) != 0) {
            liveStateText = (dataIsNotBegin) ? (mboundView7.getResources().getString(R.string.live_advance)) : (mboundView7.getResources().getString(R.string.live_playback));
        }
        String appointmentText = null;
        // safeUnbox turns a null isAppointment into false, so a null flag shows
        // live_appointment_study.
        if ((dirtyFlags & 0x400000L) != 0) {
            boolean isAppointmentUnboxed = safeUnbox(isAppointment);
            if(isAppointmentUnboxed) {
                    dirtyFlags |= 0x10000000L;
            }
            else {
                    dirtyFlags |= 0x8000000L;
            }
            appointmentText = (isAppointmentUnboxed) ? (text6.getResources().getString(R.string.live_already_appointment)) : (text6.getResources().getString(R.string.live_appointment_study));
        }
        Drawable liveStateBackground = null;
        // Example: a living entity gets live_streaming and the ff1010 drawable. Otherwise the
        // background is the one chosen above, which is null if 0x2000000 was not set.
        if ((dirtyFlags & 0x5L) != 0) {
            if (dataIsLiving) {
                liveStateText = mboundView7.getResources().getString(R.string.live_streaming);
            }
            liveStateBackground = (dataIsLiving) ? (AppCompatResources.getDrawable(idLlLiveState.getContext(), R.drawable.live_shape_radius_100_ff1010)) : (notLivingStateBackground);
        }
        else {
            // Reached when only isAppointment changed. The null text is never applied, because
            // mboundView7 is written only under the 0x5 mask.
            liveStateText = null;
        }
        String text6Text = null;
        // Not begun shows the appointment text; begun or null data shows live_to_learn.
        if ((dirtyFlags & 0x7L) != 0) {
            // read data.isNotBegin() ? appointment text : learn text
            text6Text = (dataIsNotBegin) ? (appointmentText) : (text6.getResources().getString(R.string.live_to_learn));
        }
        // Every data-derived view is written together here, including null text and the VISIBLE
        // default for fields this pass did not compute.
        if ((dirtyFlags & 0x5L) != 0) {
            this.idImgAwesome.setVisibility(awesomeVisibility);
            ViewBindingAdapter.setBackground(this.idLlLiveState, liveStateBackground);
            TextViewBindingAdapter.setText(this.idTxtAwesomeCount, awesomeCountText);
            this.idTxtAwesomeCount.setVisibility(awesomeVisibility);
            this.idTxtTime.setVisibility(timeVisibility);
            // The same color_failed drawable is passed twice, with a 6.0F value and false, for the
            // top-rounded cover load.
            GlideBindingAdapter.loadTopRound(this.image1, dataCoverUrl, Converters.convertColorToDrawable(getColorFromResource(this.image1, R.color.color_failed)), Converters.convertColorToDrawable(getColorFromResource(this.image1, R.color.color_failed)), 6.0F, false);
            TextViewBindingAdapter.setText(this.mboundView13, dataTeacher);
            ViewBindingAdapter.setBackground(this.mboundView2, studyNumberBackground);
            this.mboundView4.setVisibility(livingVisibility);
            this.mboundView5.setVisibility(notLivingVisibility);
            this.mboundView6.setVisibility(finishVisibility);
            TextViewBindingAdapter.setText(this.mboundView7, liveStateText);
            TextViewBindingAdapter.setText(this.text2, dataLiveTitle);
            TextViewBindingAdapter.setText(this.text3, dataDescText);
            TextViewBindingAdapter.setText(this.text4, schoolTagText);
            this.text4.setVisibility(schoolTagVisibility);
            TextViewBindingAdapter.setText(this.text5, studyNumberText);
            this.text5.setVisibility(studyNumberVisibility);
        }
        // Bit 0x4 is set only by invalidateAll, so the play status is pushed on the first pass and
        // on full invalidations, not on data changes.
        if ((dirtyFlags & 0x4L) != 0) {
            XLiveBindingAdapter.setPlayStatus(this.mboundView4, true);
        }
        // text6 is refreshed when either variable changes, because its text depends on both.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.text6, text6Text);
        }
    }
}

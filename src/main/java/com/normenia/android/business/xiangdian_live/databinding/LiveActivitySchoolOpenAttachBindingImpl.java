/*
 * Binds an attachment entity and a host activity to a nine-view layout: it shows the file name, a
 * formatted size line, a thumbnail or a PDF marker, a download progress bar, a tip text and click
 * handlers. Setters and observable callbacks only set bits in a shared dirty mask under the
 * object's lock and request a rebind. executeBindings later takes the mask, clears it, and updates
 * only the views that those bits guard. Three observables read from the activity are tracked in
 * registration slots 0 to 2, and are re-registered each time the activity or invalidate bits are
 * set.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;

/**
 * Each bit of mDirtyFlags names one changed input, as listed in the flag mapping at the end; bits
 * 0x40 and above exist only inside one executeBindings pass.
 */
public class LiveActivitySchoolOpenAttachBindingImpl extends LiveActivitySchoolOpenAttachBinding  {

    /**
     * Null because the layout has no included layouts, so mapBindings resolves plain tagged views
     * only.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no view is bound by id alone; every bound view is found through its binding
     * tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Thumbnail view at bindings index 3: its visibility follows the image check and it receives a
     * rounded image load.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * Size text at bindings index 5, filled from a string resource with the formatted file size.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Tip text at bindings index 7, shown only while the download is not complete.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    private OnClickListenerImpl activityClickListener;

    /**
     * mapBindings scans root for nine tagged views, indices 0 to 8, and returns them in an array
     * that the private constructor unpacks.
     */
    public LiveActivitySchoolOpenAttachBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LiveActivitySchoolOpenAttachBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable registration slots, matching the updateRegistration
        // calls for slots 0, 1 and 2.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView) bindings[2]
            , (com.bridalix.android.library.kit.widget.MaxLinesFileNameTextView) bindings[4]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags are cleared once views are mapped, so a later scan does not treat them as unbound.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.view1.setTag(null);
        this.view2.setTag(null);
        this.view3.setTag(null);
        this.view4.setTag(null);
        this.view5.setTag(null);
        // Root gets its tag after the children, so this binding can later be looked up from the
        // root view.
        setRootTag(root);
        // Queues the first full bind; no view shows data until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: the invalidate bit 0x20 alone satisfies every mask
                // tested in executeBindings, so all views refresh.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set by an observable callback, counts as a pending
            // rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than data or activity, so the caller can tell that the
        // variable was not taken.
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.lorranor.live.sdk.business.entity.LiveSchoolAttachEntity) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((com.normenia.android.business.xiangdian_live.module.liveroom.school.view.LiveSchoolOpenAttachActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.lorranor.live.sdk.business.entity.LiveSchoolAttachEntity Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x8 is covered by mask 0x28, so only the file name, size, thumbnail and PDF
            // marker views refresh.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.normenia.android.business.xiangdian_live.module.liveroom.school.view.LiveSchoolOpenAttachActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x10 falls inside masks 0x30 to 0x34, so a new activity refreshes the click
            // listeners and re-registers all three observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 download complete, 1 progress, 2
        // tip; an unknown slot returns false and asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityDownloadComplete((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeActivityDownloadProcess((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeActivityDownloadingTip((com.bridalix.android.library.kit.util.databinding.ObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityDownloadComplete(androidx.databinding.ObservableBoolean ActivityDownloadComplete, int fieldId) {
        // Only a BR._all notification marks the value changed; any other field id returns false
        // and the bit stays clear.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityDownloadProcess(androidx.databinding.ObservableInt ActivityDownloadProcess, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityDownloadingTip(com.bridalix.android.library.kit.util.databinding.ObservableString ActivityDownloadingTip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock, so a change that arrives during this pass
        // sets fresh bits and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataFileName = null;
        com.lorranor.live.sdk.business.entity.LiveSchoolAttachEntity data = mData;
        boolean dataIsImageFile = false;
        com.normenia.android.business.xiangdian_live.module.liveroom.school.view.LiveSchoolOpenAttachActivity activity = mActivity;
        java.lang.String dataUrl = null;
        java.lang.String dataFormatFileSizeJavaLangStringSizeizeSize = null;
        java.lang.String mboundView5SizeDetail = null;
        long dataSize = 0;
        java.lang.String dataUrl1 = null;
        boolean dataIsPdfFile = false;
        int dataIsPdfFileViewVISIBLEViewINVISIBLE = 0;
        int dataIsImageFileViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean activityDownloadComplete = null;
        boolean activityDownloadCompleteGet = false;
        int activityDownloadCompleteViewVISIBLEViewGONE = 0;
        int activityDownloadCompleteViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableInt activityDownloadProcess = null;
        int activityDownloadProcessGet = 0;
        androidx.databinding.ObservableField<java.lang.String> activityDownloadingTip = null;
        java.lang.String activityDownloadingTipGet = null;
        OnClickListenerImpl androidViewViewOnClickListenerActivity = null;

        // Data fields keep their defaults when data is null, giving an empty name, size 0, an
        // INVISIBLE PDF marker and a GONE thumbnail.
        if ((dirtyFlags & 0x28L) != 0) {
                if (data != null) {
                    // read data.fileName
                    dataFileName = data.fileName;
                    // read data._isPdfFile()
                    dataIsPdfFile = data._isPdfFile();
                    // read data.size
                    dataSize = data.size;
                    // read data._isImageFile()
                    dataIsImageFile = data._isImageFile();
                }
            // For a non-PDF file bit 0x40 is set, and the url is read further down; a PDF sets
            // 0x80 instead, so its url is never read.
            if((dirtyFlags & 0x28L) != 0) {
                if(dataIsPdfFile) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x28L) != 0) {
                if(dataIsImageFile) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // read data._isPdfFile()? View.VISIBLE : View.INVISIBLE
                dataIsPdfFileViewVISIBLEViewINVISIBLE = ((dataIsPdfFile) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read FileHelper.formatFileSize(data.size, 1)
                dataFormatFileSizeJavaLangStringSizeizeSize = com.bridalix.android.library.kit.util.FileHelper.formatFileSize(dataSize, 1);
                // read data._isImageFile()? View.VISIBLE : View.GONE
                dataIsImageFileViewVISIBLEViewGONE = ((dataIsImageFile) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read @string/live_school_attach_size_detail
                mboundView5SizeDetail = mboundView5.getResources().getString(R.string.live_school_attach_size_detail, dataFormatFileSizeJavaLangStringSizeizeSize);
        }
        // 0x37 covers the three observable bits plus activity and invalidate; each inner block
        // then tests only its own bit together with 0x30.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x30L) != 0) {
                if (activity != null) {
                    // read activity::onViewClick
                    activityClickListener = (activityClickListener == null) ? new OnClickListenerImpl() : activityClickListener;
                    androidViewViewOnClickListenerActivity = activityClickListener.setValue(activity);
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (activity != null) {
                    // read activity.getDownloadComplete()
                    activityDownloadComplete = activity.getDownloadComplete();
                }
                // Slot 0 now tracks the current observable; a null activity passes null here, so
                // the previous one stops triggering callbacks.
                updateRegistration(0, activityDownloadComplete);

                if (activityDownloadComplete != null) {
                    // read activity.getDownloadComplete().get()
                    activityDownloadCompleteGet = activityDownloadComplete.get();
                }
            // With complete true, the tip and progress views use GONE and the other listener view
            // uses VISIBLE; with false, or with no activity, it is the other way round.
            if((dirtyFlags & 0x31L) != 0) {
                if(activityDownloadCompleteGet) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                }
            }

                // read activityDownloadComplete.get()? View.VISIBLE : View.GONE
                activityDownloadCompleteViewVISIBLEViewGONE = ((activityDownloadCompleteGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read activityDownloadComplete.get()? View.GONE : View.VISIBLE
                activityDownloadCompleteViewGONEViewVISIBLE = ((activityDownloadCompleteGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (activity != null) {
                    // read activity.getDownloadProcess()
                    activityDownloadProcess = activity.getDownloadProcess();
                }
                // Slot 1 follows the progress observable; with no activity the progress stays at
                // 0.
                updateRegistration(1, activityDownloadProcess);

                if (activityDownloadProcess != null) {
                    // read activity.getDownloadProcess().get()
                    activityDownloadProcessGet = activityDownloadProcess.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (activity != null) {
                    // read activity.getDownloadingTip()
                    activityDownloadingTip = activity.getDownloadingTip();
                }
                // Slot 2 follows the tip observable; its current string, or null, is written to
                // the tip text.
                updateRegistration(2, activityDownloadingTip);

                if (activityDownloadingTip != null) {
                    // read activity.getDownloadingTip().get()
                    activityDownloadingTipGet = activityDownloadingTip.get();
                }
            }
        }

        // Bit 0x40 was set above only for a non-PDF file, so the url is read only when it may be
        // shown as a thumbnail.
        if ((dirtyFlags & 0x40L) != 0) {
                if (data != null) {
                    // read data.url
                    dataUrl1 = data.url;
                }
        }
        // Example: a PDF gives a null url and a VISIBLE marker, while an image gives its url and a
        // VISIBLE thumbnail view.
        if ((dirtyFlags & 0x28L) != 0) {
                // read data._isPdfFile()? null : data.url
                dataUrl = ((dataIsPdfFile) ? (null) : (dataUrl1));
        }

        if ((dirtyFlags & 0x28L) != 0) {
            this.mboundView3.setVisibility(dataIsImageFileViewVISIBLEViewGONE);
            // Loads the url with 6.0 rounding, using the color_failed color as both of the
            // drawables passed; a null url still goes to the adapter.
            com.normenia.android.library.glide.GlideBindingAdapter.loadRound(this.mboundView3, dataUrl, androidx.databinding.adapters.Converters.convertColorToDrawable(androidx.databinding.ViewDataBinding.getColorFromResource(mboundView3, R.color.color_failed)), androidx.databinding.adapters.Converters.convertColorToDrawable(androidx.databinding.ViewDataBinding.getColorFromResource(mboundView3, R.color.color_failed)), 6.0F, false);
            // The size text is the resource string formatted with FileHelper.formatFileSize(size,
            // 1); with no data the size passed is 0.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, mboundView5SizeDetail);
            this.view2.setVisibility(dataIsPdfFileViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.view3, dataFileName);
        }
        // A null activity gives a null listener here, so both views lose their click handling.
        if ((dirtyFlags & 0x30L) != 0) {
            this.view1.setOnClickListener(androidViewViewOnClickListenerActivity);
            this.view5.setOnClickListener(androidViewViewOnClickListenerActivity);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, activityDownloadingTipGet);
        }
        // The tip text and progress bar hide together once the download is complete, while the
        // other view shows.
        if ((dirtyFlags & 0x31L) != 0) {
            this.mboundView7.setVisibility(activityDownloadCompleteViewGONEViewVISIBLE);
            this.view4.setVisibility(activityDownloadCompleteViewGONEViewVISIBLE);
            this.view5.setVisibility(activityDownloadCompleteViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Progress takes the raw integer from the observable; this method does no range check.
            this.view4.setProgress(activityDownloadProcessGet);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The activity that receives clicks, replaced on each rebind where the activity or
         * invalidate bit is set.
         */
        private com.normenia.android.business.xiangdian_live.module.liveroom.school.view.LiveSchoolOpenAttachActivity value;
        public OnClickListenerImpl setValue(com.normenia.android.business.xiangdian_live.module.liveroom.school.view.LiveSchoolOpenAttachActivity value) {
            this.value = value;
            // Returns null for a null activity, so the caller sets no listener and never keeps one
            // without a target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands every click to the activity's onViewClick, which tells the views apart by the
            // View argument.
            this.value.onViewClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.downloadComplete
        flag 1 (0x2L): activity.downloadProcess
        flag 2 (0x4L): activity.downloadingTip
        flag 3 (0x8L): data
        flag 4 (0x10L): activity
        flag 5 (0x20L): invalidate all
        flags 6 and up: branches of the conditional expressions
    flag mapping end*/
}

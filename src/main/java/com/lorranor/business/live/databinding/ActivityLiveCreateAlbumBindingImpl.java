/*
 * Binds the album creation screen to its activity and view model: click listeners come from the
 * view model, and the visibility of one image follows the activity's observable album url.
 * Construction maps 15 view slots, clears the mapping tags on the six tagged views and starts a
 * full bind. Setters and the album url observer set bits in mDirtyFlags under a lock, and
 * executeBindings takes and clears them in one step, recomputes only the groups whose bits are set
 * and writes those results to the views. Two small listener classes forward clicks to the current
 * view model.
 */
package com.lorranor.business.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;

public class ActivityLiveCreateAlbumBindingImpl extends ActivityLiveCreateAlbumBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts; slots 0 to 5 are tagged views and slots 6 to 14 are views located
        // by id, 15 in all.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_tip, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.tv_default_album_tip, 8);
        sViewsWithIds.put(R.id.iv_img_1, 9);
        sViewsWithIds.put(R.id.choose_cover_1, 10);
        sViewsWithIds.put(R.id.iv_img_2, 11);
        sViewsWithIds.put(R.id.choose_cover_2, 12);
        sViewsWithIds.put(R.id.iv_img_3, 13);
        sViewsWithIds.put(R.id.choose_cover_3, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The image whose visibility follows the album url; it has no public field.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    // listeners
    private OnClickListenerImpl mViewModelOnDefaultCoverClickAndroidViewViewOnClickListener;
    /**
     * Together with the field above, these listener objects are created once and reused across
     * binds, with only their target view model swapped.
     */
    private OnClickListenerImpl1 mViewModelOnAlbumClickAndroidViewViewOnClickListener;

    public ActivityLiveCreateAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityLiveCreateAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single locally observed field, id 0, the activity's albumUrl.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[7]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags left for view mapping on each tagged view now that they are held in
        // fields.
        this.flImg1.setTag(null);
        this.flImg2.setTag(null);
        this.flImg3.setTag(null);
        this.ivAlbum.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone reaches every group in executeBindings, since each mask tested there
                // (0xb, 0xc) includes it.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((com.lorranor.business.live.manage.view.LiveCreateAlbumActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.lorranor.business.live.manage.viewmodel.LiveCreateAlbumViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.lorranor.business.live.manage.view.LiveCreateAlbumActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x2 falls in mask 0xb, so changing the activity re-reads and re-observes its
            // albumUrl.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lorranor.business.live.manage.viewmodel.LiveCreateAlbumViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls in mask 0xc, so only the click listeners are rebuilt.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast matches what executeBindings registers under local id 0.
                return onChangeActivityAlbumUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityAlbumUrl(androidx.databinding.ObservableField<java.lang.String> ActivityAlbumUrl, int fieldId) {
        // Only a whole-value change (BR._all) sets bit 0x1; other field ids return false and mark
        // nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen in one locked step, so changes during this bind set fresh bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String activityAlbumUrl = null;
        com.lorranor.business.live.manage.view.LiveCreateAlbumActivity activity = mActivity;
        boolean activityAlbumUrlNotNull = false;
        com.lorranor.business.live.manage.viewmodel.LiveCreateAlbumViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> activityAlbumUrlAndroidxDatabindingObservableFieldJavaLangString = null;
        boolean activityAlbumUrlNotEmpty = false;
        boolean activityAlbumUrlNotNullActivityAlbumUrlNotEmpty = false;
        int activityAlbumUrlNotNullActivityAlbumUrlNotEmptyViewVISIBLEViewGONE = 0;
        OnClickListenerImpl viewModelOnDefaultCoverClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnAlbumClickAndroidViewViewOnClickListener = null;

        // 0xb covers invalidateAll, the activity and its albumUrl; any of them redoes the url
        // read.
        if ((dirtyFlags & 0xbL) != 0) {
                if (activity != null) {
                    // read activity.albumUrl
                    activityAlbumUrlAndroidxDatabindingObservableFieldJavaLangString = activity.albumUrl;
                }
                // Re-points local observer 0 at the current field; with a null activity the field
                // is null, so no url is observed and the image ends up GONE.
                updateRegistration(0, activityAlbumUrlAndroidxDatabindingObservableFieldJavaLangString);

                if (activityAlbumUrlAndroidxDatabindingObservableFieldJavaLangString != null) {
                    // read activity.albumUrl.get()
                    activityAlbumUrl = activityAlbumUrlAndroidxDatabindingObservableFieldJavaLangString.get();
                }

                // read activity.albumUrl.get() != null
                activityAlbumUrlNotNull = activityAlbumUrl != null;

            // Marks which branch the url took in the local copy of the flags: 0x20 when it exists,
            // 0x10 when it is null; the 0x20 bit gates the length check below.
            if((dirtyFlags & 0xbL) != 0) {
                if(activityAlbumUrlNotNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // 0xc covers invalidateAll and the view model; when the view model is null the locals stay
        // null and the views get null listeners, removing any click handling.
        if ((dirtyFlags & 0xcL) != 0) {
            if (viewModel != null) {
                // read viewModel::onDefaultCoverClick
                viewModelOnDefaultCoverClickAndroidViewViewOnClickListener = (((this.mViewModelOnDefaultCoverClickAndroidViewViewOnClickListener == null) ? (this.mViewModelOnDefaultCoverClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : this.mViewModelOnDefaultCoverClickAndroidViewViewOnClickListener).setValue(viewModel));
                // read viewModel::onAlbumClick
                viewModelOnAlbumClickAndroidViewViewOnClickListener = (((this.mViewModelOnAlbumClickAndroidViewViewOnClickListener == null) ? (this.mViewModelOnAlbumClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : this.mViewModelOnAlbumClickAndroidViewViewOnClickListener).setValue(viewModel));
            }
        }

        // Only reached when the url was non-null, so length is read safely; for a null url
        // activityAlbumUrlNotEmpty keeps its false default.
        if ((dirtyFlags & 0x20L) != 0) {
                // read activity.albumUrl.get().length() > 0
                activityAlbumUrlNotEmpty = ((activityAlbumUrl != null) ? (activityAlbumUrl.length()) : (0)) > 0;
        }

        if ((dirtyFlags & 0xbL) != 0) {
                // Worked cases: a null url gives false through the ternary and GONE; a url of
                // length 12 sets 0x20, 12 > 0 gives true, and the image is VISIBLE.
                activityAlbumUrlNotNullActivityAlbumUrlNotEmpty = ((activityAlbumUrlNotNull) ? (activityAlbumUrlNotEmpty) : (false));
            if((dirtyFlags & 0xbL) != 0) {
                if(activityAlbumUrlNotNullActivityAlbumUrlNotEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // the image is shown only for a non-empty album url
                activityAlbumUrlNotNullActivityAlbumUrlNotEmptyViewVISIBLEViewGONE = ((activityAlbumUrlNotNullActivityAlbumUrlNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // All three frames share one listener, so each click runs onDefaultCoverClick with the
            // clicked view.
            this.flImg1.setOnClickListener(viewModelOnDefaultCoverClickAndroidViewViewOnClickListener);
            this.flImg2.setOnClickListener(viewModelOnDefaultCoverClickAndroidViewViewOnClickListener);
            this.flImg3.setOnClickListener(viewModelOnDefaultCoverClickAndroidViewViewOnClickListener);
            this.ivAlbum.setOnClickListener(viewModelOnAlbumClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Visibility is written only when a url-related bit was set, so a view-model-only
            // change leaves it alone.
            this.mboundView2.setVisibility(activityAlbumUrlNotNullActivityAlbumUrlNotEmptyViewVISIBLEViewGONE);
        }
    }
    /**
     * Forwards a click to the bound view model's onDefaultCoverClick.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lorranor.business.live.manage.viewmodel.LiveCreateAlbumViewModel value;
        public OnClickListenerImpl setValue(com.lorranor.business.live.manage.viewmodel.LiveCreateAlbumViewModel value) {
            this.value = value;
            // A null model yields a null listener rather than one holding a null target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onDefaultCoverClick(view);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but forwards to onAlbumClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.lorranor.business.live.manage.viewmodel.LiveCreateAlbumViewModel value;
        public OnClickListenerImpl1 setValue(com.lorranor.business.live.manage.viewmodel.LiveCreateAlbumViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onAlbumClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.albumUrl
        flag 1 (0x2L): activity
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
        flag 4 (0x10L): activity.albumUrl.get() == null
        flag 5 (0x20L): activity.albumUrl.get() != null
        flag 6 (0x40L): album url empty
        flag 7 (0x80L): album url not empty
    flag mapping end*/
}

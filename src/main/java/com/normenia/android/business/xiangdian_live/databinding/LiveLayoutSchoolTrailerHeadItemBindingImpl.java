/*
 * Binds an ItemSchoolManageViewModel to the school trailer header row. Six observable fields of
 * the view model fill the title, teacher and tag texts and the cover image, and they switch the
 * row between its cover and its video views. One cached listener sends clicks on share, exit and
 * play to the view model. Setting the view model, or a change in any of those fields, raises a
 * dirty bit and requests a rebind. executeBindings then takes and clears the bits under the lock
 * and updates only the views whose bits are set.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.normenia.android.business.xiangdian_live.module.trailer.school.viewmodel.ItemSchoolManageViewModel;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;

/**
 * Generated-style binding of live_layout_school_trailer_head_item. Dirty bits: 0x1 playVideoMode, 0x2 title, 0x4
 * videoUrl, 0x8 imageUrl, 0x10 teacher, 0x20 tagName, 0x40 viewModel, 0x80 full invalidate.
 */
public class LiveLayoutSchoolTrailerHeadItemBindingImpl extends LiveLayoutSchoolTrailerHeadItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, and slot 11 is
        // the teacher text, which has no id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.live_bottom_bar, 1);
        sViewsWithIds.put(R.id.live_school_tag, 2);
        sViewsWithIds.put(R.id.live_school_title, 3);
        sViewsWithIds.put(R.id.live_trailer_cover, 4);
        sViewsWithIds.put(R.id.live_trailer_detail_share, 5);
        sViewsWithIds.put(R.id.live_trailer_exit_play, 6);
        sViewsWithIds.put(R.id.live_trailer_play_img, 7);
        sViewsWithIds.put(R.id.live_trailer_video_view, 8);
        sViewsWithIds.put(R.id.view1, 9);
        sViewsWithIds.put(R.id.view1Anchor, 10);
    }

    // views
    @NonNull
    private final TextView mboundView11;
    // listeners
    private OnClickListenerImpl mViewModelOnViewClickAndroidViewViewOnClickListener;

    public LiveLayoutSchoolTrailerHeadItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root, the ten views with ids and one bound view without an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private LiveLayoutSchoolTrailerHeadItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the count of observable slots that updateRegistration uses, 0 to 5. The casts
        // must follow the slot order of sViewsWithIds.
        super(bindingComponent, root, 6
            , (View) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (ImageView) bindings[7]
            , (TXCloudVideoView) bindings[8]
            , (ConstraintLayout) bindings[9]
            , (View) bindings[10]);
        ((View) bindings[0]).setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        // Stores this binding on the root so the binding can be found again from the view.
        setRootTag(root);
        // The first pass binds every view, since bit 0x80 passes all six masks in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than adding to them; 0x80 alone is enough because every
            // mask below includes it.
            mDirtyFlags = 0x80L;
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
        if (BR.viewModel == variableId) {
            // A value of another type fails the cast with ClassCastException; null is accepted.
            setViewModel((ItemSchoolManageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ItemSchoolManageViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x40 reruns every block, so all six fields are registered again on the new view
            // model and the listener is pointed at it.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration; each field marks its own dirty bit.
        if (fieldId == BR._all && localFieldId >= 0 && localFieldId <= 5) {
            synchronized(this) {
                // Example: the title field (slot 1) changes, so the bit becomes 0x2, and only the
                // 0xc2 block reruns to reset the title text.
                mDirtyFlags |= 1L << localFieldId;
            }
            // Returning true tells the base class that a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change made during this pass sets fresh
            // bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemSchoolManageViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelPlayVideoMode = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelVideoUrl = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelImageUrl = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTeacher = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTagName = null;
        boolean viewModelPlayVideoModeGet = false;
        boolean viewModelVideoUrlNotEmpty = false;
        OnClickListenerImpl viewModelOnViewClickAndroidViewViewOnClickListener = null;

        // With no view model every field local stays null. The registrations below then drop the
        // old listeners, the texts become null, the video parts are hidden and the click listeners
        // are removed.
        if (viewModel != null) {
            // read viewModel.playVideoMode, viewModel.title, viewModel.videoUrl, viewModel.imageUrl, viewModel.teacher, viewModel.tagName
            viewModelPlayVideoMode = viewModel.playVideoMode;
            viewModelTitle = viewModel.title;
            viewModelVideoUrl = viewModel.videoUrl;
            viewModelImageUrl = viewModel.imageUrl;
            viewModelTeacher = viewModel.teacher;
            viewModelTagName = viewModel.tagName;
        }
        // 0xc5 covers play mode, video URL, view model and full invalidate; both values feed the
        // visibility of the play image.
        if ((dirtyFlags & 0xc5L) != 0) {
            // Slot 0 now listens to this field; with null, the old listener is removed.
            updateRegistration(0, viewModelPlayVideoMode);
            updateRegistration(2, viewModelVideoUrl);
            if (viewModelPlayVideoMode != null) {
                // read viewModel.playVideoMode.get()
                viewModelPlayVideoModeGet = viewModelPlayVideoMode.get();
            }
            // read !TextUtils.isEmpty(viewModel.videoUrl.get())
            viewModelVideoUrlNotEmpty = !android.text.TextUtils.isEmpty(viewModelVideoUrl != null ? viewModelVideoUrl.get() : null);

            // read !TextUtils.isEmpty(viewModel.videoUrl.get()) && !viewModel.playVideoMode.get() ? View.VISIBLE : View.GONE
            this.liveTrailerPlayImg.setVisibility(viewModelVideoUrlNotEmpty && !viewModelPlayVideoModeGet ? View.VISIBLE : View.GONE);
            // read viewModel.playVideoMode.get() ? View.VISIBLE : View.GONE, and its reverse for the cover
            this.liveBottomBar.setVisibility(viewModelPlayVideoModeGet ? View.VISIBLE : View.GONE);
            // Example: a non-empty video URL with play mode off shows the play image and the
            // cover, and hides the bottom bar, exit button and video view. Play mode on flips all
            // five. An empty URL keeps the play image hidden either way.
            this.liveTrailerCover.setVisibility(viewModelPlayVideoModeGet ? View.GONE : View.VISIBLE);
            this.liveTrailerExitPlay.setVisibility(viewModelPlayVideoModeGet ? View.VISIBLE : View.GONE);
            this.liveTrailerVideoView.setVisibility(viewModelPlayVideoModeGet ? View.VISIBLE : View.GONE);
        }
        // Each text and image block runs on its own field's bit or on 0x40 or 0x80, so a change to
        // one field leaves the other views untouched.
        if ((dirtyFlags & 0xc2L) != 0) {
            updateRegistration(1, viewModelTitle);
            // read viewModel.title.get()
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveSchoolTitle, viewModelTitle != null ? viewModelTitle.get() : null);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            updateRegistration(3, viewModelImageUrl);
            // read viewModel.imageUrl.get()
            com.normenia.android.library.glide.GlideBindingAdapter.loadFrugal(this.liveTrailerCover, viewModelImageUrl != null ? viewModelImageUrl.get() : null, null, null, false);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            updateRegistration(4, viewModelTeacher);
            // read viewModel.teacher.get()
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelTeacher != null ? viewModelTeacher.get() : null);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            updateRegistration(5, viewModelTagName);
            // read viewModel.tagName.get()
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveSchoolTag, viewModelTagName != null ? viewModelTagName.get() : null);
        }
        // Runs only on a new view model or a full invalidate. The listener holds the view model
        // itself, so field changes need no new listener.
        if ((dirtyFlags & 0xc0L) != 0) {
            // A single OnClickListenerImpl is created on first use and reused; setValue points it
            // at the current view model.
            if (viewModel != null) {
                // read viewModel::onViewClick
                viewModelOnViewClickAndroidViewViewOnClickListener = (((mViewModelOnViewClickAndroidViewViewOnClickListener == null) ? (mViewModelOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : (mViewModelOnViewClickAndroidViewViewOnClickListener)).setValue(viewModel));
            }
            // With a null view model the listener stays null, and the three views lose their click
            // listener.
            this.liveTrailerDetailShare.setOnClickListener(viewModelOnViewClickAndroidViewViewOnClickListener);
            this.liveTrailerExitPlay.setOnClickListener(viewModelOnViewClickAndroidViewViewOnClickListener);
            this.liveTrailerPlayImg.setOnClickListener(viewModelOnViewClickAndroidViewViewOnClickListener);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that clicks go to. All three views share it, so onViewClick tells them
         * apart by the view passed in.
         */
        private ItemSchoolManageViewModel value;
        public OnClickListenerImpl setValue(ItemSchoolManageViewModel value) {
            this.value = value;
            // Returning null for a null value lets a caller clear the listener. Here it is only
            // called with a non-null view model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewClick(arg0);
        }
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces that with 0x80.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}

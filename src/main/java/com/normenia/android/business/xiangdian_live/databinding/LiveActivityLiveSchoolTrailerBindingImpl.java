/*
 * Drives live_activity_live_school_trailer from a LiveSchoolTrailerViewModel. Three views take
 * their alpha, and the back view also its padding and icon, from the observable topAlpha, and two
 * views share one click listener. setViewModel sets a dirty bit and requests a rebind.
 * onFieldChange sets a bit that the library turns into a rebind when it returns true.
 * executeBindings then reads the bits to choose which blocks to rerun, and finally runs the
 * included head binding's pass. Invalidation, pending checks and the lifecycle owner are all
 * forwarded to that included binding.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;

/**
 * Generated-style binding of live_activity_live_school_trailer: topAlpha fades the top bar's title and status bar in,
 * and the back button out until it passes 0.8; onViewClick handles the back button and the learn button. Dirty bits:
 * 0x1 viewModel.topAlpha, 0x2 viewModel, 0x4 full invalidate.
 */
public class LiveActivityLiveSchoolTrailerBindingImpl extends LiveActivityLiveSchoolTrailerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eighteen slots: the root at 0, the head include at 1, slots 2 to 14 from the ids below,
        // and slots 15 to 17 found through the layout's binding tags.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // Index 0 places the include inside the root view, and slot 1 receives the binding for
        // live_layout_school_trailer_head_item.
        sIncludes.setIncludes(0,
            new String[] {"live_layout_school_trailer_head_item"},
            new int[] {1},
            new int[] {R.layout.live_layout_school_trailer_head_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nest_scroll, 2);
        sViewsWithIds.put(R.id.live_trailer_order, 3);
        sViewsWithIds.put(R.id.trailer_start_time, 4);
        sViewsWithIds.put(R.id.live_school_intro_desc, 5);
        sViewsWithIds.put(R.id.school_img_view1, 6);
        sViewsWithIds.put(R.id.school_img_view2, 7);
        sViewsWithIds.put(R.id.school_img_view3, 8);
        sViewsWithIds.put(R.id.school_img_view4, 9);
        sViewsWithIds.put(R.id.school_img_view5, 10);
        sViewsWithIds.put(R.id.school_img_view6, 11);
        sViewsWithIds.put(R.id.school_img_view7, 12);
        sViewsWithIds.put(R.id.school_img_view8, 13);
        sViewsWithIds.put(R.id.school_img_view9, 14);
    }

    // listeners
    private OnClickListenerImpl mViewModelOnViewClickAndroidViewViewOnClickListener;

    public LiveActivityLiveSchoolTrailerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 18 must equal the IncludedLayouts size, which is the highest slot index plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private LiveActivityLiveSchoolTrailerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; field 0 is viewModel.topAlpha,
        // registered in executeBindings.
        super(bindingComponent, root, 1
            , (com.normenia.android.business.xiangdian_live.databinding.LiveLayoutSchoolTrailerHeadItemBinding) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (com.bridalix.android.library.kit.widget.StatusBarFillView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[17]);
        ((View) bindings[0]).setTag(null);
        // These three views are mapped by binding tag rather than by id, so their tags are cleared
        // here; they are the views executeBindings writes.
        this.trailerStatusBar.setTag(null);
        this.liveTrailerTitle.setTag(null);
        this.liveTrailerLeft.setTag(null);
        // Registers include1 as a contained binding, so its rebind requests and lifecycle are tied
        // to this binding.
        setContainedBinding(this.include1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-invalidate bit; it falls inside both masks in executeBindings, so
            // every block reruns.
            mDirtyFlags = 0x4L;
        }
        // The include is invalidated too; without this, a full rebind would leave the head item's
        // views unchanged.
        include1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts as pending for this binding.
        if (include1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.normenia.android.business.xiangdian_live.module.trailer.school.viewmodel.LiveSchoolTrailerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.normenia.android.business.xiangdian_live.module.trailer.school.viewmodel.LiveSchoolTrailerViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x2 marks the view model as replaced. It falls inside both the 0x7 and 0x6 masks, so
            // the alpha views and the click listeners are both rebound.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings, and repeated requests before that pass are handled in one
        // pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so both bindings observe under one lifecycle.
        include1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A plain ObservableFloat.set reports BR._all; local field 0 is viewModel.topAlpha.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true makes the library schedule a rebind; any other field id returns false
            // and causes none.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so changes that arrive during this pass
        // set fresh bits and lead to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.normenia.android.business.xiangdian_live.module.trailer.school.viewmodel.LiveSchoolTrailerViewModel viewModel = mViewModel;
        androidx.databinding.ObservableFloat viewModelTopAlpha = null;
        float viewModelTopAlphaGet = 0f;
        OnClickListenerImpl viewModelOnViewClickAndroidViewViewOnClickListener = null;

        // Runs for a topAlpha change (0x1), a new view model (0x2) or a full invalidate (0x4).
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.topAlpha
                viewModelTopAlpha = viewModel.topAlpha;
            }
            // Re-watches whichever topAlpha the current view model holds. When that is null, the
            // earlier registration for field 0 is dropped, so an old view model's changes stop
            // arriving.
            updateRegistration(0, viewModelTopAlpha);
            // With no view model or no topAlpha the value stays 0. That gives alpha 0 to the
            // status bar and title, and alpha 1 to the back button.
            if (viewModelTopAlpha != null) {
                // read viewModel.topAlpha.get()
                viewModelTopAlphaGet = viewModelTopAlpha.get();
            }
            // read viewModel.topAlpha.get() > 0.8f
            boolean viewModelTopAlphaAbove08 = viewModelTopAlphaGet > 0.8f;
            // Example: topAlpha 0.3 gives the status bar and title 0.3, and the back button 0.7
            // with dp_5 padding and live_trailer_back_icon. A topAlpha of 0.9 gives 0.9, and a
            // back button at 1 with dp_10 and live_ic_base_back.
            this.trailerStatusBar.setAlpha(viewModelTopAlphaGet);
            // At exactly 0.8 the test is false, so the back button takes alpha 1 - 0.8, the dp_5
            // padding on all four sides and live_trailer_back_icon.
            this.liveTrailerTitle.setAlpha(viewModelTopAlphaGet);
            // read viewModel.topAlpha.get() > 0.8f ? 1f : (1f - viewModel.topAlpha.get())
            this.liveTrailerLeft.setAlpha(viewModelTopAlphaAbove08 ? 1f : 1f - viewModelTopAlphaGet);
            // read viewModel.topAlpha.get() > 0.8f ? @dimen/dp_10 : @dimen/dp_5
            androidx.databinding.adapters.ViewBindingAdapter.setPadding(this.liveTrailerLeft, this.liveTrailerLeft.getResources().getDimension(viewModelTopAlphaAbove08 ? R.dimen.dp_10 : R.dimen.dp_5));
            // read viewModel.topAlpha.get() > 0.8f ? @drawable/live_ic_base_back : @drawable/live_trailer_back_icon
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.liveTrailerLeft, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.liveTrailerLeft.getContext(), viewModelTopAlphaAbove08 ? R.drawable.live_ic_base_back : R.drawable.live_trailer_back_icon));
        }
        // Listeners change only with the view model or a full invalidate; a topAlpha change alone
        // leaves them as they were set.
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null view model the listener stays null, which removes click handling from
            // both views.
            if (viewModel != null) {
                // read viewModel::onViewClick
                viewModelOnViewClickAndroidViewViewOnClickListener = (((mViewModelOnViewClickAndroidViewViewOnClickListener == null) ? (mViewModelOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : (mViewModelOnViewClickAndroidViewViewOnClickListener)).setValue(viewModel));
            }
            // One listener serves liveTrailerLeft and liveTrailerOrder, so both clicks reach the
            // same onViewClick, which receives the clicked View.
            this.liveTrailerLeft.setOnClickListener(viewModelOnViewClickAndroidViewViewOnClickListener);
            this.liveTrailerOrder.setOnClickListener(viewModelOnViewClickAndroidViewViewOnClickListener);
        }
        // Runs the include's pending bindings after this binding's own updates.
        executeBindingsOn(include1);
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that clicks go to; setValue replaces it in place on each rebind instead
         * of building a new listener.
         */
        private com.normenia.android.business.xiangdian_live.module.trailer.school.viewmodel.LiveSchoolTrailerViewModel value;
        public OnClickListenerImpl setValue(com.normenia.android.business.xiangdian_live.module.trailer.school.viewmodel.LiveSchoolTrailerViewModel value) {
            this.value = value;
            // Returns null for a null view model, so no listener is attached whose onClick would
            // dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the view model's onViewClick.
            this.value.onViewClick(arg0);
        }
    }

    /**
     * All bits are set at first; the constructor's invalidateAll replaces this with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}

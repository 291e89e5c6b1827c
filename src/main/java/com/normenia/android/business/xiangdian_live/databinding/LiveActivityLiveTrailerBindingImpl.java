/*
 * Binds the live trailer screen to a LiveTrailerViewModel. Setting the view model, or a change to
 * its observable topAlpha, sets bits in mDirtyFlags and requests a rebind. executeBindings then
 * reads and clears those bits and updates only the views that depend on them. topAlpha sets the
 * alpha of the title and the status bar directly. Whether topAlpha is above 0.8 picks the back
 * button's drawable, padding and alpha. The back button and the order view share one click
 * listener that forwards to the view model's onViewClick, and every flag change happens under
 * synchronized(this).
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;

public class LiveActivityLiveTrailerBindingImpl extends LiveActivityLiveTrailerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Lists views that have no binding expressions but still get fields. Each id maps to its
        // slot in the bindings array, after the root at slot 0 and the tagged views at slots 1 to
        // 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.trailer_rv_list, 5);
        sViewsWithIds.put(R.id.trailer_bottom_ll, 6);
        sViewsWithIds.put(R.id.trailer_start_time, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private com.normenia.android.business.xiangdian_live.databinding.LiveActivityLiveTrailerBindingImpl.OnClickListenerImpl mViewModelOnClickListener;

    public LiveActivityLiveTrailerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 8 slots: slot 0 is the root, slots 1 to 4 are views found by their
        // binding tags, and slots 5 to 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LiveActivityLiveTrailerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of watched observable fields, matching the single local field id 0
        // used for topAlpha.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.bridalix.android.library.kit.widget.StatusBarFillView) bindings[1]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, so the views
        // no longer carry binding tags.
        this.liveTrailerLeft.setTag(null);
        this.liveTrailerOrder.setTag(null);
        this.liveTrailerTitle.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.trailerStatusBar.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view.
        setRootTag(root);
        // Replaces the all-ones initial flags with only the rebind-all bit and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x4 alone is inside both masks
                // (0x7 and 0x6) and so makes every block in executeBindings run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set, that is, between a change and the executeBindings pass
        // that clears it.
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
        // Only the viewModel id is accepted; any other id returns false and changes nothing. A
        // value of the wrong type throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.viewmodel.LiveTrailerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.viewmodel.LiveTrailerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes executeBindings rebuild the click listener and read topAlpha from the
            // new view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the topAlpha registration made by updateRegistration(0, ...) in
        // executeBindings; other ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTopAlpha((androidx.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTopAlpha(androidx.databinding.ObservableFloat ViewModelTopAlpha, int fieldId) {
        // Only a whole-object change (BR._all) marks topAlpha dirty, and returning true tells the
        // base class to request a rebind.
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
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits for another pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelTopAlphaGreaterThan08f = false;
        android.graphics.drawable.Drawable javaLangStringViewModelTopAlphaGreaterThan08fTransitionalLiveTrailerLeftLiveBaseBackLiveTrailerBackIcon = null;
        float transitionalViewModelTopAlphaFloat10FloatOrFloat10 = 0;
        com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.viewmodel.LiveTrailerViewModel viewModel = mViewModel;
        float viewModelTopAlphaGreaterThan08fFloat1Float10Transitional = 0;
        float viewModelTopAlpha = 0;
        androidx.databinding.ObservableFloat viewModelTopAlpha1 = null;
        com.normenia.android.business.xiangdian_live.databinding.LiveActivityLiveTrailerBindingImpl.OnClickListenerImpl viewModelOnClickListener = null;

        // 0x7 covers topAlpha, viewModel and rebind-all, so every value below is recomputed on any
        // change.
        if ((dirtyFlags & 0x7L) != 0) {



                // The listener depends only on the view model, so a topAlpha change alone (0x1)
                // skips this block.
                if ((dirtyFlags & 0x6L) != 0) {

                        // With a null view model the listener stays null, and both views get their
                        // click listeners cleared below.
                        if (viewModel != null) {
                            // read viewModel::onViewClick
                            if (mViewModelOnClickListener == null) {
                                mViewModelOnClickListener = new OnClickListenerImpl();
                            }
                            // One OnClickListenerImpl is reused and pointed at the current view
                            // model.
                            viewModelOnClickListener = mViewModelOnClickListener.setValue(viewModel);
                        }
                }


                if (viewModel != null) {
                    // read viewModel.topAlpha
                    viewModelTopAlpha1 = viewModel.topAlpha;
                }
                // Moves the watch at local field 0 onto the current topAlpha object, or drops it
                // when that is null, so later changes to it reach onFieldChange.
                updateRegistration(0, viewModelTopAlpha1);


                // If the view model or its topAlpha is null, topAlpha stays 0.
                if (viewModelTopAlpha1 != null) {
                    // read viewModel.topAlpha.get()
                    viewModelTopAlpha = viewModelTopAlpha1.get();
                }


                // read viewModel.topAlpha.get() > 0.8f
                viewModelTopAlphaGreaterThan08f = (viewModelTopAlpha) > (0.8f);
            // The branch bits are set only on the local copy and steer the ternaries below. 0x80
            // marks the not-greater branch, which enables the 1 - topAlpha case.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelTopAlphaGreaterThan08f) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read viewModel.topAlpha.get() > 0.8f ? @drawable/live_ic_base_back : @drawable/live_trailer_back_icon
                javaLangStringViewModelTopAlphaGreaterThan08fTransitionalLiveTrailerLeftLiveBaseBackLiveTrailerBackIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(liveTrailerLeft.getContext(), viewModelTopAlphaGreaterThan08f ? R.drawable.live_ic_base_back : R.drawable.live_trailer_back_icon);
                // read viewModel.topAlpha.get() > 0.8f ? @dimen/dp_10 : @dimen/dp_5
                transitionalViewModelTopAlphaFloat10FloatOrFloat10 = liveTrailerLeft.getResources().getDimension(viewModelTopAlphaGreaterThan08f ? R.dimen.dp_10 : R.dimen.dp_5);
        }

        // For example, topAlpha 0.5 gives the back button alpha 1.0 - 0.5 = 0.5, the trailer back
        // icon and dp_5 padding. topAlpha 0.9 gives alpha 1.0, the base back icon and dp_10
        // padding. Exactly 0.8 is not greater, so it gives alpha 0.2.
        if ((dirtyFlags & 0x7L) != 0) {

                // read viewModel.topAlpha.get() > 0.8f ? 1.0f : 1.0f - viewModel.topAlpha.get()
                viewModelTopAlphaGreaterThan08fFloat1Float10Transitional = viewModelTopAlphaGreaterThan08f ? 1.0f : (dirtyFlags & 0x80L) != 0 ? 1.f - viewModelTopAlpha : 0.0f;
        }
        if ((dirtyFlags & 0x7L) != 0) {


            // View.setAlpha needs API 11, so alpha is set only from that level, while padding and
            // drawable are set on every level.
            if (getBuildSdkInt() >= 11) {

                    liveTrailerLeft.setAlpha(viewModelTopAlphaGreaterThan08fFloat1Float10Transitional);
                    // The title and status bar follow topAlpha directly: invisible at 0 and fully
                    // shown at 1.
                    liveTrailerTitle.setAlpha(viewModelTopAlpha);
                    trailerStatusBar.setAlpha(viewModelTopAlpha);
            }
                ViewBindingAdapter.setPadding(liveTrailerLeft, transitionalViewModelTopAlphaFloat10FloatOrFloat10);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(liveTrailerLeft, javaLangStringViewModelTopAlphaGreaterThan08fTransitionalLiveTrailerLeftLiveBaseBackLiveTrailerBackIcon);
        }
        // Only a view model change or a full rebind reattaches the listener, so topAlpha updates
        // leave it alone.
        if ((dirtyFlags & 0x6L) != 0) {

            this.liveTrailerLeft.setOnClickListener(viewModelOnClickListener);
            this.liveTrailerOrder.setOnClickListener(viewModelOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.viewmodel.LiveTrailerViewModel value;
        /**
         * Returns null for a null view model, so the caller installs no listener in that case.
         */
        public OnClickListenerImpl setValue(com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.viewmodel.LiveTrailerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) { 
            // Forwards each click from either view to the view model held at the time of the
            // click.
            this.value.onViewClick(view); 
        }
    }
    // dirty flags: 0x1 viewModel.topAlpha, 0x2 viewModel, 0x4 rebind all,
    // 0x8 to 0x100 the branches of viewModel.topAlpha.get() > 0.8f
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

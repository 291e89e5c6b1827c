/*
 * Fills in YxActivityPublishPdtListBinding and keeps its confirm text, empty-state area and click
 * listeners in step with the bound activity. mapBindings fills 13 slots, eight by view id and the
 * rest through layout tags, and the constructor unpacks them. setActivity and the two observable
 * callbacks only set bits in mDirtyFlags under synchronized(this) and request a rebind.
 * executeBindings then snapshots the bits and reads the activity's chosen count and page state. It
 * writes the confirm text's label, background and clickability, the empty layout's visibility, and
 * three click listeners that forward to the activity.
 */
package com.prirofen.akapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.R;

public class YxActivityPublishPdtListBindingImpl extends YxActivityPublishPdtListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets a null include table.
        sIncludes = null;
        // Views with ids go to slots 5 to 12; slot 0 is the root, and slots 1 to 4 are bound views
        // located by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_top_bar, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.tb_layout, 7);
        sViewsWithIds.put(R.id.divider_search, 8);
        sViewsWithIds.put(R.id.divider_bottom, 9);
        sViewsWithIds.put(R.id.view_pager, 10);
        sViewsWithIds.put(R.id.iv_error, 11);
        sViewsWithIds.put(R.id.tv_desc, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Not exposed in the base class; receives the page-refresh click listener.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    private OnClickListenerImpl mActivityOnPageRefreshClickAndroidViewViewOnClickListener;
    /**
     * Each listener object is created on first need and then reused; each rebind only points it at
     * the current activity.
     */
    private OnClickListenerImpl1 mActivityOnSearchClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mActivityOnConfirmClickAndroidViewViewOnClickListener;

    public YxActivityPublishPdtListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the highest slot used, 12, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private YxActivityPublishPdtListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved, matching onFieldChange: 0 for the page state and 1
        // for the chosen count.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (com.bridalix.android.library.kit.widget.tab.TabLayout) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[10]
            );
        // Clears the binding tags on the views that were found by tag; the id-mapped views need no
        // clearing.
        this.confirmText.setTag(null);
        this.emptyLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.searchText.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit, so the first pass writes every bound view.
        invalidateAll();
    }

    /**
     * 0x8 is the full-invalidation bit and falls inside every mask used later (0xf, 0xe, 0xd,
     * 0xc). For example, 0xe & 0x8 = 0x8, so the next pass recomputes everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Only this binding's own bits matter, since there is no included binding to ask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 1 is the activity variable; other ids return false, and a value of the wrong type fails
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((com.prirofen.akapp.business.youxue.publish.view.YXPublishPdtListActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 lies in 0xc, 0xd and 0xe, so a new activity refreshes all listeners, the confirm
     * text and the empty layout.
     */
    @Override
    public void setActivity(@Nullable com.prirofen.akapp.business.youxue.publish.view.YXPublishPdtListActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Slot 0 carries the page state and slot 1 the chosen-count ObservableInt; any other slot is
     * ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityPageState((com.cyvarel.android.library.style.view.state.ObservablePageState) object, fieldId);
            case 1 :
                return onChangeActivityConfirmCount((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the all-properties id. Bit 0x1 is picked up only by the 0xd mask, so just the
     * empty layout is recomputed.
     */
    private boolean onChangeActivityPageState(com.cyvarel.android.library.style.view.state.ObservablePageState ActivityPageState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 falls only in the 0xe mask, so a count change recomputes the confirm text's label,
     * background and clickability.
     */
    private boolean onChangeActivityConfirmCount(androidx.databinding.ObservableInt ActivityConfirmCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock; changes that arrive during the pass set new bits for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String activityConfirmCountConfirmconfirmTextAndroidStringYxConfirmWithNumActivityConfirmCountJava0Int0 = null;
        android.graphics.drawable.Drawable confirmTextConfirmedTrueConfirmTextAndroidDrawableYxShapeFf1010Radius20ConfirmTextAndroidDrawableYxShapeFf1010Radius20Alpha30 = null;
        com.prirofen.akapp.business.youxue.publish.view.YXPublishPdtListActivity activity = this.activity;
        OnClickListenerImpl activityOnPageRefreshClickAndroidViewViewOnClickListener = null;
        int activityConfirmCountJava0Int0 = 0;
        OnClickListenerImpl2 activityOnConfirmClickAndroidViewViewOnClickListener1 = null;
        boolean confirmTextConfirmedTrue = false;
        com.cyvarel.android.library.style.view.state.ObservablePageState activityPageState = null;
        int activityPageStateErrorVisibility = 0;
        OnClickListenerImpl1 activityOnSearchClickAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableInt activityConfirmCount = null;

        // 0xf is the union of all input bits, and the nested masks below pick which outputs each
        // change affects.
        if ((dirtyFlags & 0xfL) != 0) {

                // read activity == null ? null : activity::onPageRefreshClick
                activityOnPageRefreshClickAndroidViewViewOnClickListener = (((dirtyFlags & 0xcL) != 0) && (activity != null)) ? ((mActivityOnPageRefreshClickAndroidViewViewOnClickListener == null) ? (mActivityOnPageRefreshClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityOnPageRefreshClickAndroidViewViewOnClickListener).setValue(activity) : null;
                // read activity == null ? null : activity::onSearchClick
                activityOnSearchClickAndroidViewViewOnClickListener = (((dirtyFlags & 0xcL) != 0) && (activity != null)) ? ((mActivityOnSearchClickAndroidViewViewOnClickListener == null) ? (mActivityOnSearchClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActivityOnSearchClickAndroidViewViewOnClickListener).setValue(activity) : null;
            // The confirm text depends on the count (0x2), the activity (0x4) and full
            // invalidation (0x8). Its listener is built whenever the activity is non-null, even
            // when the count is zero, because clickability is controlled separately.
            if ((dirtyFlags & 0xeL) != 0) {

                    // read activity == null ? null : activity::onConfirmClick
                    activityOnConfirmClickAndroidViewViewOnClickListener1 = (activity != null) ? ((mActivityOnConfirmClickAndroidViewViewOnClickListener == null) ? (mActivityOnConfirmClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mActivityOnConfirmClickAndroidViewViewOnClickListener).setValue(activity) : null;

                    // read activity.getChosenCount()
                    activityConfirmCount = (activity != null) ? activity.getChosenCount() : null;
                    // Moves observable slot 1 onto the current count object, so later changes to
                    // it arrive in onChangeActivityConfirmCount.
                    updateRegistration(1, activityConfirmCount);

                    // read activity.confirmCount.get()
                    activityConfirmCountJava0Int0 = (activityConfirmCount != null) ? activityConfirmCount.get() : 0;
                    // read ActivityConfirmCount.get() > 0
                    confirmTextConfirmedTrue = (activityConfirmCountJava0Int0) > (0);
                // These bits only mark the chosen branch in the local snapshot; they are not
                // written back to mDirtyFlags.
                if((dirtyFlags & 0xeL) != 0) {
                    if(confirmTextConfirmedTrue) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }

                    // read ActivityConfirmCount.get() > 0 ? R.drawable.yx_shape_ff1010_radius_20 : R.drawable.yx_shape_ff1010_radius_20_alpha_30
                    confirmTextConfirmedTrueConfirmTextAndroidDrawableYxShapeFf1010Radius20ConfirmTextAndroidDrawableYxShapeFf1010Radius20Alpha30 = AppCompatResources.getDrawable(confirmText.getContext(), confirmTextConfirmedTrue ? R.drawable.yx_shape_ff1010_radius_20 : R.drawable.yx_shape_ff1010_radius_20_alpha_30);
                    // read ActivityConfirmCount.get() > 0 ? @string/yx_confirm_with_num(ActivityConfirmCount.get()) : null
                    activityConfirmCountConfirmconfirmTextAndroidStringYxConfirmWithNumActivityConfirmCountJava0Int0 = (confirmTextConfirmedTrue) ? (confirmText.getResources().getString(R.string.yx_confirm_with_num, activityConfirmCountJava0Int0)) : null;
            }
            // The empty layout depends on the page state (0x1), the activity (0x4) and full
            // invalidation (0x8).
            if ((dirtyFlags & 0xdL) != 0) {

                    // read activity.getPageState()
                    activityPageState = (activity != null) ? activity.getPageState() : null;
                    boolean activityPageStateErrorShown = false;
                    // Moves observable slot 0 onto the current page state and releases any earlier
                    // one.
                    updateRegistration(0, activityPageState);

                // Without an activity or page state, the error flag stays false and emptyLayout
                // becomes GONE.
                if ((activityPageState != null)) {
                    // read activity.pageState.isErrorShown()
                    activityPageStateErrorShown = activityPageState.isErrorShown();
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(activityPageStateErrorShown) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // read activity.pageState.isErrorShown() ? View.VISIBLE : View.GONE
                    activityPageStateErrorVisibility = (activityPageStateErrorShown) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // With a count of 3, the view gets the yx_shape_ff1010_radius_20 background and the
        // yx_confirm_with_num string formatted with 3, and it is clickable. A count of 0, a
        // negative count or a missing count gives the yx_shape_ff1010_radius_20_alpha_30
        // background, the plain yx_confirm string, and a view that is not clickable.
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.confirmText, confirmTextConfirmedTrueConfirmTextAndroidDrawableYxShapeFf1010Radius20ConfirmTextAndroidDrawableYxShapeFf1010Radius20Alpha30);
            // The formatted string was computed above only when the count is positive, so the
            // plain yx_confirm string is loaded here for the other case.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmText, !confirmTextConfirmedTrue ? confirmText.getResources().getString(R.string.yx_confirm) : activityConfirmCountConfirmconfirmTextAndroidStringYxConfirmWithNumActivityConfirmCountJava0Int0);
            // ViewBindingAdapter.setOnClick sets the listener and then the clickable state. While
            // the count is zero the listener therefore stays attached, but the view is not
            // clickable.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.confirmText, activityOnConfirmClickAndroidViewViewOnClickListener1, confirmTextConfirmedTrue);
        }
        // emptyLayout is VISIBLE exactly when the page state reports an error.
        if ((dirtyFlags & 0xdL) != 0) {
            this.emptyLayout.setVisibility(activityPageStateErrorVisibility);
        }
        // The refresh and search listeners change only with the activity or on full invalidation;
        // a null activity removes both.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView4.setOnClickListener(activityOnPageRefreshClickAndroidViewViewOnClickListener);
            this.searchText.setOnClickListener(activityOnSearchClickAndroidViewViewOnClickListener);
        }
    }
    /**
     * Forwards search clicks; setValue returns null for a null activity, so no listener is
     * installed.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.prirofen.akapp.business.youxue.publish.view.YXPublishPdtListActivity value;
        public OnClickListenerImpl1 setValue(com.prirofen.akapp.business.youxue.publish.view.YXPublishPdtListActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onSearchClick(arg0); 
        }
    }
    /**
     * Forwards confirm clicks to the activity stored by the last setValue call.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.prirofen.akapp.business.youxue.publish.view.YXPublishPdtListActivity value;
        public OnClickListenerImpl2 setValue(com.prirofen.akapp.business.youxue.publish.view.YXPublishPdtListActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onConfirmClick(arg0); 
        }
    }
    /**
     * Forwards page-refresh clicks; like the other two listeners, one cached instance is reused
     * across rebinds.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.prirofen.akapp.business.youxue.publish.view.YXPublishPdtListActivity value;
        public OnClickListenerImpl setValue(com.prirofen.akapp.business.youxue.publish.view.YXPublishPdtListActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onPageRefreshClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.pageState
        flag 1 (0x2L): activity.confirmCount
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
        flag 4 (0x10L): activity.pageState.isErrorShown() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): activity.pageState.isErrorShown() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): ActivityConfirmCount.get() > 0 ? R.drawable.yx_shape_ff1010_radius_20 : R.drawable.yx_shape_ff1010_radius_20_alpha_30
        flag 7 (0x80L): ActivityConfirmCount.get() > 0 ? R.drawable.yx_shape_ff1010_radius_20 : R.drawable.yx_shape_ff1010_radius_20_alpha_30
        flag 8 (0x100L): ActivityConfirmCount.get() > 0 ? @string/yx_confirm_with_num(ActivityConfirmCount.get()) : @string/yx_confirm
        flag 9 (0x200L): ActivityConfirmCount.get() > 0 ? @string/yx_confirm_with_num(ActivityConfirmCount.get()) : @string/yx_confirm
        flag 10 (0x400L): ActivityConfirmCount.get() > 0
        flag 11 (0x800L): ActivityConfirmCount.get() > 0
    flag mapping end*/
}

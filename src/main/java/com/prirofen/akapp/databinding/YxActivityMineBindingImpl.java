/*
 * Fills in YxActivityMineBinding. Static tables tell ViewDataBinding.mapBindings which of the 13
 * slots each view and the included header binding go into, and the constructor casts those slots
 * into fields. All pending work lives in the mDirtyFlags bitmask, which is read and written under
 * synchronized(this); setActivity and the observable callbacks in onFieldChange only OR bits in
 * and request a rebind. executeBindings later snapshots the bits, clears them and reads the
 * activity's page state and title alpha. It then writes visibility, alpha and a refresh click
 * listener into the views before running the header's own bindings.
 */
package com.prirofen.akapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.R;

public class YxActivityMineBindingImpl extends YxActivityMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots, matching the count passed to mapBindings; the single include sits in the
        // root view (slot 0) and its binding is stored at slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"yx_item_mine_material_header_common"}, new int[]{7}, new int[]{R.layout.yx_item_mine_material_header_common});
        // Views with ids are found by id and placed in slots 8 to 12; bound views without ids
        // (slots 1 to 6) are found through the binding tags in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.srl_list, 8);
        sViewsWithIds.put(R.id.iv_error, 9);
        sViewsWithIds.put(R.id.tv_desc, 10);
        sViewsWithIds.put(R.id.iv_back, 11);
        sViewsWithIds.put(R.id.v_float_travel_list, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Not exposed in the base class; receives the page-refresh click listener in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Its alpha follows the activity's title alpha, together with statusBarFill and bgView.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    // variables
    private OnClickListenerImpl mActivityOnPageRefreshClickAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root view tree once and returns the 13-slot array that the private
     * constructor unpacks.
     */
    public YxActivityMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Three observable slots are reserved, matching the cases in onFieldChange: 0 for the page
     * state, 1 for the header and 2 for the title alpha.
     */
    private YxActivityMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (com.prirofen.akapp.business.youxue.mine.view.YXFloatTravelListView) bindings[12]
            , (com.bridalix.android.library.kit.widget.StatusBarFillView) bindings[4]
            , (com.prirofen.akapp.databinding.YxItemMineMaterialHeaderCommonBinding) bindings[7]
            , (android.view.View) bindings[5]
            );
        // Clears the tags that mapBindings used to find these views, leaving each view's tag free
        // once binding is set up.
        this.contentLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.recyclerView.setTag(null);
        this.statusBarFill.setTag(null);
        this.bgView.setTag(null);
        // Stores this binding on the root view, so later lookups of the binding for this root
        // return this instance.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass writes every bound view.
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 0x10 rather than ORing it in. Every mask in executeBindings
     * contains that bit: 0x1d, 0x19, 0x18 and 0x1c each AND with 0x10 to a nonzero value, so the
     * next pass recomputes all values. The header is invalidated too, because its pass runs inside
     * this one.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work counts both for this binding's own bits and for the included header's bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Variable id 1 is the activity; any other id is reported as not handled by returning false. A
     * value of the wrong type fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((com.prirofen.akapp.business.youxue.mine.view.YXMineActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 alone satisfies the 0x18, 0x19 and 0x1c masks. A new activity therefore refreshes
     * the click listener, the page state visibility and the title alpha on the next pass.
     */
    @Override
    public void setActivity(@Nullable com.prirofen.akapp.business.youxue.mine.view.YXMineActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Passes the same lifecycle owner down, so the included header observes lifecycle-aware data
     * under the same owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot that was passed to updateRegistration. A true return tells
     * ViewDataBinding that the change matters and a rebind should be scheduled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityPageState((com.cyvarel.android.library.style.view.state.ObservablePageState) object, fieldId);
            case 1 :
                return onChangeHeader((com.prirofen.akapp.databinding.YxItemMineMaterialHeaderCommonBinding) object, fieldId);
            case 2 :
                return onChangeActivityTitleAlpha((androidx.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the all-properties id. It sets bit 0x1, which the 0x19 mask picks up to
     * recompute the visibility of contentLayout and recyclerView; other field ids are ignored.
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
    private boolean onChangeHeader(com.prirofen.akapp.databinding.YxItemMineMaterialHeaderCommonBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds only the 0x1c mask, so just the three alpha writes are recomputed.
     */
    private boolean onChangeActivityTitleAlpha(androidx.databinding.ObservableFloat ActivityTitleAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that arrives while views are being
        // written sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int activityPageStateContentVisibility = 0;
        float activityTitleAlpha = 0f;
        int activityPageStateErrorVisibility = 0;
        com.prirofen.akapp.business.youxue.mine.view.YXMineActivity activity = this.activity;
        OnClickListenerImpl activityOnPageRefreshClickAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableFloat activityTitleAlpha1 = null;
        com.cyvarel.android.library.style.view.state.ObservablePageState activityPageState = null;

        // 0x1d covers page state, title alpha, activity and full invalidation. The header bit 0x2
        // is left out because the header rebinds itself through executeBindingsOn.
        if ((dirtyFlags & 0x1dL) != 0) {

                // read activity == null ? null : activity::onPageRefreshClick
                activityOnPageRefreshClickAndroidViewViewOnClickListener = (((dirtyFlags & 0x18L) != 0) && (activity != null)) ? ((mActivityOnPageRefreshClickAndroidViewViewOnClickListener == null) ? (mActivityOnPageRefreshClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityOnPageRefreshClickAndroidViewViewOnClickListener).setValue(activity) : null;
            // Page state visibility depends on the activity (0x8), the page state object (0x1) and
            // full invalidation (0x10).
            if ((dirtyFlags & 0x19L) != 0) {

                    // read activity.getPageState()
                    activityPageState = (activity != null) ? activity.getPageState() : null;
                    boolean activityPageStateContentShown = false;
                    boolean activityPageStateErrorShown = false;

                    // Moves observable slot 0 onto the current page state object and drops the
                    // listener on any previous one; passing null just stops observing.
                    updateRegistration(0, activityPageState);

                // With no activity or no page state, both flags stay false, so contentLayout and
                // recyclerView both become GONE.
                if ((activityPageState != null)) {
                    // read activity.pageState.isContentShown()
                    activityPageStateContentShown = activityPageState.isContentShown();
                    // read activity.pageState.isErrorShown()
                    activityPageStateErrorShown = activityPageState.isErrorShown();
                }
                // These choice bits are added only to the local snapshot and are not written back
                // to mDirtyFlags.
                if((dirtyFlags & 0x19L) != 0) {
                    if(activityPageStateContentShown) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(activityPageStateErrorShown) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read activity.pageState.isContentShown() ? View.VISIBLE : View.GONE
                    activityPageStateContentVisibility = (activityPageStateContentShown) ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read activity.pageState.isErrorShown() ? View.VISIBLE : View.GONE
                    activityPageStateErrorVisibility = (activityPageStateErrorShown) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Title alpha is re-read when the ObservableFloat changes (0x4), when the activity
            // changes (0x8) or on full invalidation.
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read activity.titleAlpha
                    activityTitleAlpha1 = (activity != null) ? activity.getTitleAlpha() : null;
                    updateRegistration(2, activityTitleAlpha1);

                // A missing activity or observable leaves alpha at 0f, which makes the three views
                // fully transparent.
                if (activityTitleAlpha1 != null) {
                    // read activity.titleAlpha.get()
                    activityTitleAlpha = activityTitleAlpha1.get();
                }
            }
        }
        // contentLayout shows when the error state is shown, and recyclerView shows when content
        // is shown. For example, isErrorShown true and isContentShown false give contentLayout
        // VISIBLE and recyclerView GONE.
        if ((dirtyFlags & 0x19L) != 0) {
            this.contentLayout.setVisibility(activityPageStateErrorVisibility);
            this.recyclerView.setVisibility(activityPageStateContentVisibility);
        }
        // Only a new activity or full invalidation replaces the listener; page state or alpha
        // changes leave it alone. A null activity installs a null listener.
        if ((dirtyFlags & 0x18L) != 0) {
            this.mboundView3.setOnClickListener(activityOnPageRefreshClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // View.setAlpha exists from API level 11, so older platforms skip the alpha writes.
            if (getBuildSdkInt() >= 11) {
                    this.mboundView6.setAlpha(activityTitleAlpha);
                    this.statusBarFill.setAlpha(activityTitleAlpha);
                    this.bgView.setAlpha(activityTitleAlpha);
            }
        }
        // Runs the included header's pending bindings at the end of this pass, after this
        // binding's own views are written.
        executeBindingsOn(headerBinding);
    }
    /**
     * One instance is cached in mActivityOnPageRefreshClickAndroidViewViewOnClickListener and
     * re-pointed at the current activity on each rebind. setValue returns null for a null
     * activity, so the view gets no listener at all rather than one holding a null activity.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.prirofen.akapp.business.youxue.mine.view.YXMineActivity value;
        public OnClickListenerImpl setValue(com.prirofen.akapp.business.youxue.mine.view.YXMineActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the activity stored by the last setValue call.
            value.onPageRefreshClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.pageState
        flag 1 (0x2L): header
        flag 2 (0x4L): activity.titleAlpha
        flag 3 (0x8L): activity
        flag 4 (0x10L): null
        flag 5 (0x20L): activity.pageState.isErrorShown() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): activity.pageState.isErrorShown() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): activity.pageState.isContentShown() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): activity.pageState.isContentShown() ? View.VISIBLE : View.GONE
    flag mapping end*/
}

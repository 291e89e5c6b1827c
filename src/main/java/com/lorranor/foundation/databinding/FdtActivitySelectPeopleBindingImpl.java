/*
 * Binds a people-selection screen's views to a SelectPeopleActivity by tracking pending changes in
 * a bitmask and running only the view updates those changes affect. setActivity and the three
 * observable callbacks set bits under the object lock. executeBindings takes a snapshot of the
 * mask, clears it, reads the activity's fields and observables, then writes adapters, layout
 * managers, click listeners, texts and visibilities to the views. The search EditText is two-way:
 * its inverse listener pushes typed text into activity.searchInput, and that change sets a bit
 * that writes the text back and toggles the custom search frame.
 */
package com.lorranor.foundation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorranor.foundation.BR;
import com.lorranor.foundation.R;

/**
 * Dirty bits: 0x1 is searchIconVisibility, 0x2 is searchFailedContent, 0x4 is searchInput, 0x8 is
 * the activity variable and 0x10 is full invalidation. Bits 0x20 to 0x1000 record which side of
 * each emptiness test was taken during one pass. Each group mask (0x18, 0x19, 0x1a, 0x1c, 0x1e)
 * includes both 0x10 and 0x8, so a new activity or invalidateAll refreshes every group.
 */
public class FdtActivitySelectPeopleBindingImpl extends FdtActivitySelectPeopleBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. These six views are found by id into slots
        // 11 to 16; mapBindings fills slots 0 to 10 from tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_search, 11);
        sViewsWithIds.put(R.id.container_list, 12);
        sViewsWithIds.put(R.id.clSelectPeopleSource, 13);
        sViewsWithIds.put(R.id.tvSelectPeopleInitialHint, 14);
        sViewsWithIds.put(R.id.pibSelectPeople, 15);
        sViewsWithIds.put(R.id.container_select_all, 16);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Shows activity.searchFailedContent and is GONE while that text is empty.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Shows activity.providePeopleDescribe(). It is VISIBLE only when searchFailedContent is empty
     * and searchInput is not.
     */
    @NonNull
    private final android.widget.TextView mboundView9;
    // variables
    private OnClickListenerImpl mActivityOnAllChoseClickAndroidViewViewOnClickListener;
    /**
     * Cached the same way, for the search container's click handler.
     */
    private OnClickListenerImpl1 mActivityOnViewClickAndroidViewViewOnClickListener;
    /**
     * Installed as the EditText's text watcher and run on each edit. It reads the text as a String
     * and stores it in activity.searchInput, and does nothing if the activity or its searchInput
     * is null. The set fires onChangeActivitySearchInput, which sets 0x4, so the next rebind
     * writes the same text back and updates the custom frame.
     */
    private InverseBindingListener etSelectPeopleSearchandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of activity.searchInput.get()
            //         is activity.searchInput.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etSelectPeopleSearch);
            // localize variables for thread safety
            // activity
            com.lorranor.foundation.common.selectmember.SelectPeopleActivity activity = mActivity;
            // activity != null
            boolean activityJavaLangObjectNull = false;
            // activity.searchInput
            androidx.databinding.ObservableField<java.lang.String> activitySearchInput = null;
            // activity != null
            activityJavaLangObjectNull = (activity) != (null);
            // The same boolean is reused first for the activity check and then for the field
            // check.
            if (activityJavaLangObjectNull) {

                activitySearchInput = activity.searchInput;

                activityJavaLangObjectNull = (activitySearchInput) != (null);
                if (activityJavaLangObjectNull) {
                    activitySearchInput.set(callbackArg_0);
                }
            }
        }
    };
    // state fields
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree into a 17-element array (indexes 0 to 16), using the id
     * table for slots 11 to 16.
     */
    public FdtActivitySelectPeopleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 is the number of observable fields this binding watches, matching slots 0, 1 and 2
     * used by updateRegistration and onFieldChange. Each cast index must match the view at that
     * slot, or a ClassCastException follows.
     */
    private FdtActivitySelectPeopleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.EditText) bindings[3]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (com.lorranor.foundation.widget.pinyinindexbar.PinyinIndexBar) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.bridalix.android.library.kit.widget.MaxWidthHeightRecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the tags mapBindings used to find these views once the views have been captured.
        this.clSelectPeopleSearch.setTag(null);
        this.etSelectPeopleSearch.setTag(null);
        this.flSelectPeopleSearchCustom.setTag(null);
        this.llSelectPeopleRoot.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.rvSelectPeople.setTag(null);
        this.rvSelectPeoplePending.setTag(null);
        this.rvSelectPeopleSearch.setTag(null);
        this.tvChooseAll.setTag(null);
        // Ties this binding to the root view before the first bind is scheduled.
        setRootTag(root);
        // Sets bit 0x10 and requests a rebind, so the first executeBindings runs every group.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
            setActivity((com.lorranor.foundation.common.selectmember.SelectPeopleActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.lorranor.foundation.common.selectmember.SelectPeopleActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivitySearchIconVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeActivitySearchFailedContent((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 2 :
                return onChangeActivitySearchInput((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableInt reports a set() as BR._all, which marks bit 0x1. Any other field id is ignored
     * and returns false, so no rebind follows.
     */
    private boolean onChangeActivitySearchIconVisibility(androidx.databinding.ObservableInt ActivitySearchIconVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for searchFailedContent, marking 0x2 so mboundView8 and mboundView9 are
     * refreshed.
     */
    private boolean onChangeActivitySearchFailedContent(androidx.databinding.ObservableField<java.lang.CharSequence> ActivitySearchFailedContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x4 when searchInput changes, including changes made by the EditText's own inverse
     * listener.
     */
    private boolean onChangeActivitySearchInput(androidx.databinding.ObservableField<java.lang.String> ActivitySearchInput, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // activity
        com.lorranor.foundation.common.selectmember.SelectPeopleActivity activity = mActivity;
        // activity.maxPendingRecyclerViewWidth
        int activityMaxPendingRecyclerViewWidth = 0;
        // activity.verticalLayoutManagerSearch
        com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager activityVerticalLayoutManagerSearch = null;
        // activity.verticalLayoutManager
        com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager activityVerticalLayoutManager = null;
        // activity.horizontalLayoutManager
        com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager activityHorizontalLayoutManager = null;
        // activity.horizontalItemDecoration
        com.bridalix.android.library.kit.widget.recycler.LinearOnlyInsideItemDecoration activityHorizontalItemDecoration = null;
        // activity.sourceAdapter
        com.lorranor.foundation.common.selectmember.SelectPeopleAdapter activitySourceAdapter = null;
        // activity.searchAdapter
        com.lorranor.foundation.common.selectmember.SelectPeopleAdapter activitySearchAdapter = null;
        // activity.pendingAdapter
        com.lorranor.foundation.common.selectmember.SelectPeoplePendingAdapter activityPendingAdapter = null;
        // activity.providePeopleDescribe()
        java.lang.String activityProvidePeopleDescribe = null;
        // activity::onViewClick
        OnClickListenerImpl1 activityOnViewClickAndroidViewViewOnClickListener = null;
        // activity::onAllChoseClick
        OnClickListenerImpl activityOnAllChoseClickAndroidViewViewOnClickListener = null;
        // activity.searchIconVisibility
        androidx.databinding.ObservableInt activitySearchIconVisibility = null;
        // activity.searchIconVisibility.get()
        int activitySearchIconVisibilityGet = 0;
        // activity.searchFailedContent
        androidx.databinding.ObservableField<java.lang.CharSequence> activitySearchFailedContent = null;
        // activity.searchFailedContent.get()
        java.lang.CharSequence activitySearchFailedContentGet = null;
        // TextUtils.isEmpty(activity.searchFailedContent.get())
        boolean activitySearchFailedContentGetJavaLangObjectNull = false;
        // TextUtils.isEmpty(activity.searchFailedContent.get()) ? View.GONE : View.VISIBLE
        int activitySearchFailedContentGetViewGONEViewVISIBLE = 0;
        // activity.searchInput
        androidx.databinding.ObservableField<java.lang.String> activitySearchInput = null;
        // activity.searchInput.get()
        java.lang.String activitySearchInputGet = null;
        // TextUtils.isEmpty(activity.searchInput.get())
        boolean activitySearchInputGetJavaLangObjectNull = false;
        // TextUtils.isEmpty(activity.searchInput.get()) ? View.VISIBLE : View.GONE
        int activitySearchInputGetViewVISIBLEViewGONE = 0;
        // !TextUtils.isEmpty(activity.searchInput.get())
        boolean activitySearchInputGetNotEmpty = false;
        // search failed content is empty and search input is not
        boolean activityShowPeopleDescribe = false;
        // activityShowPeopleDescribe ? View.VISIBLE : View.GONE
        int activityShowPeopleDescribeViewVISIBLEViewGONE = 0;

        // Skips all reads unless one of the five source bits (0x1f) is set.
        if ((dirtyFlags & 0x1fL) != 0) {

            // These activity values are plain fields or method results that are not observed. They
            // are read only when the activity changes or on full invalidation, so later changes to
            // them are not picked up until setActivity or invalidateAll runs.
            if ((dirtyFlags & 0x18L) != 0) {
                    if (activity != null) {
                        // read activity.maxPendingRecyclerViewWidth
                        activityMaxPendingRecyclerViewWidth = activity.maxPendingRecyclerViewWidth;
                        // read activity.verticalLayoutManagerSearch
                        activityVerticalLayoutManagerSearch = activity.verticalLayoutManagerSearch;
                        // read activity::onAllChoseClick
                        activityOnAllChoseClickAndroidViewViewOnClickListener = (((mActivityOnAllChoseClickAndroidViewViewOnClickListener == null) ? (mActivityOnAllChoseClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityOnAllChoseClickAndroidViewViewOnClickListener).setValue(activity));
                        // read activity.sourceAdapter
                        activitySourceAdapter = activity.sourceAdapter;
                        // read activity.providePeopleDescribe()
                        activityProvidePeopleDescribe = activity.providePeopleDescribe();
                        // read activity::onViewClick
                        activityOnViewClickAndroidViewViewOnClickListener = (((mActivityOnViewClickAndroidViewViewOnClickListener == null) ? (mActivityOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActivityOnViewClickAndroidViewViewOnClickListener).setValue(activity));
                        // read activity.pendingAdapter
                        activityPendingAdapter = activity.pendingAdapter;
                        // read activity.searchAdapter
                        activitySearchAdapter = activity.searchAdapter;
                        // read activity.verticalLayoutManager
                        activityVerticalLayoutManager = activity.verticalLayoutManager;
                        // read activity.horizontalLayoutManager
                        activityHorizontalLayoutManager = activity.horizontalLayoutManager;
                        // read activity.horizontalItemDecoration
                        activityHorizontalItemDecoration = activity.horizontalItemDecoration;
                    }
            }
            // updateRegistration moves the slot-0 observer to the current searchIconVisibility
            // object, or drops it when that object is null.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (activity != null) {
                        // read activity.searchIconVisibility
                        activitySearchIconVisibility = activity.searchIconVisibility;
                    }
                    updateRegistration(0, activitySearchIconVisibility);


                    // With no observable, the visibility stays 0, which is View.VISIBLE.
                    if (activitySearchIconVisibility != null) {
                        // read activitySearchIconVisibility.get()
                        activitySearchIconVisibilityGet = activitySearchIconVisibility.get();
                    }
            }
            // This group covers mboundView8's consumers (0x1a) and mboundView9's visibility
            // (0x1e). The failed content is therefore also re-read when only searchInput changes.
            if ((dirtyFlags & 0x1eL) != 0) {

                    if (activity != null) {
                        // read activity.searchFailedContent
                        activitySearchFailedContent = activity.searchFailedContent;
                    }
                    updateRegistration(1, activitySearchFailedContent);


                    if (activitySearchFailedContent != null) {
                        // read activitySearchFailedContent.get()
                        activitySearchFailedContentGet = activitySearchFailedContent.get();
                    }


                    // read TextUtils.isEmpty(activitySearchFailedContentGet)
                    activitySearchFailedContentGetJavaLangObjectNull = android.text.TextUtils.isEmpty(activitySearchFailedContentGet);
                // 0x100 and 0x80 mark the empty and non-empty sides for the 0x1a consumers; 0x400
                // and 0x200 mark them for the 0x1e consumers. Only 0x400 is tested later, to
                // decide whether searchInput must be read for mboundView9.
                if((dirtyFlags & 0x1aL) != 0) {
                    if(activitySearchFailedContentGetJavaLangObjectNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x1eL) != 0) {
                    if(activitySearchFailedContentGetJavaLangObjectNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // Example: failed content "" gives isEmpty true, so GONE; "No match" gives
                // VISIBLE.
                if ((dirtyFlags & 0x1aL) != 0) {
                    // read TextUtils.isEmpty(activitySearchFailedContentGet) ? View.GONE : View.VISIBLE
                    activitySearchFailedContentGetViewGONEViewVISIBLE = ((activitySearchFailedContentGetJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            }
            // Re-reads searchInput and moves the slot-2 observer onto it.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (activity != null) {
                        // read activity.searchInput
                        activitySearchInput = activity.searchInput;
                    }
                    updateRegistration(2, activitySearchInput);


                    if (activitySearchInput != null) {
                        // read activitySearchInput.get()
                        activitySearchInputGet = activitySearchInput.get();
                    }


                    // read TextUtils.isEmpty(activitySearchInputGet)
                    activitySearchInputGetJavaLangObjectNull = android.text.TextUtils.isEmpty(activitySearchInputGet);
                // 0x40 and 0x20 record the emptiness of searchInput; this method does not test
                // them later. The frame visibility below is the reverse of mboundView8's rule:
                // VISIBLE while the input is empty.
                if((dirtyFlags & 0x1cL) != 0) {
                    if(activitySearchInputGetJavaLangObjectNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read TextUtils.isEmpty(activitySearchInputGet) ? View.VISIBLE : View.GONE
                    activitySearchInputGetViewVISIBLEViewGONE = ((activitySearchInputGetJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // only evaluated while the search failed content is empty
        if ((dirtyFlags & 0x400L) != 0) {

                // Reached only when the failed content is empty. It reads searchInput even if the
                // 0x1c group was skipped. Example: with only 0x2 dirty, 0x2 & 0x1c = 0, so the
                // input was not read above, but 0x400 is set here, so it is read now for
                // mboundView9.
                if (activity != null) {
                    // read activity.searchInput
                    activitySearchInput = activity.searchInput;
                }
                updateRegistration(2, activitySearchInput);


                if (activitySearchInput != null) {
                    // read activitySearchInput.get()
                    activitySearchInputGet = activitySearchInput.get();
                }


                // read TextUtils.isEmpty(activitySearchInputGet)
                activitySearchInputGetJavaLangObjectNull = android.text.TextUtils.isEmpty(activitySearchInputGet);
            if((dirtyFlags & 0x1cL) != 0) {
                if(activitySearchInputGetJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read !TextUtils.isEmpty(activitySearchInputGet)
                activitySearchInputGetNotEmpty = !activitySearchInputGetJavaLangObjectNull;
        }

        // The input is consulted only when the failed content is empty. Example: failed "" and
        // input "ab" give true, so VISIBLE. Failed "No match" gives false, so GONE, whatever the
        // input is.
        if ((dirtyFlags & 0x1eL) != 0) {

                activityShowPeopleDescribe = ((activitySearchFailedContentGetJavaLangObjectNull) ? (activitySearchInputGetNotEmpty) : (false));
            if((dirtyFlags & 0x1eL) != 0) {
                if(activityShowPeopleDescribe) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read activityShowPeopleDescribe ? View.VISIBLE : View.GONE
                activityShowPeopleDescribeViewVISIBLEViewGONE = ((activityShowPeopleDescribe) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Applies the activity-only group. It sets the click handlers, the describe text and the
        // three RecyclerViews' adapters and layout managers (only the pending list gets an item
        // decoration). It also passes maxPendingRecyclerViewWidth and 0 to the pending list's size
        // adapter.
        if ((dirtyFlags & 0x18L) != 0) {

            this.clSelectPeopleSearch.setOnClickListener(activityOnViewClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, activityProvidePeopleDescribe);
            // BaseBindingAdapter.setRecyclerViewUp(activitySourceAdapter, activityVerticalLayoutManager, null)
            com.lorranor.foundation.util.databinding.BaseBindingAdapter.setRecyclerViewUp(this.rvSelectPeople, activitySourceAdapter, activityVerticalLayoutManager, null);
            // BaseBindingAdapter.setRecyclerViewUp(activityPendingAdapter, activityHorizontalLayoutManager, activityHorizontalItemDecoration)
            com.lorranor.foundation.util.databinding.BaseBindingAdapter.setRecyclerViewUp(this.rvSelectPeoplePending, activityPendingAdapter, activityHorizontalLayoutManager, activityHorizontalItemDecoration);
            // BaseBindingAdapter.setRecyclerViewMaxWidthHeight(activityMaxPendingRecyclerViewWidth, 0)
            com.lorranor.foundation.util.databinding.BaseBindingAdapter.setRecyclerViewMaxWidthHeight(this.rvSelectPeoplePending, activityMaxPendingRecyclerViewWidth, 0);
            // BaseBindingAdapter.setRecyclerViewUp(activitySearchAdapter, activityVerticalLayoutManagerSearch, null)
            com.lorranor.foundation.util.databinding.BaseBindingAdapter.setRecyclerViewUp(this.rvSelectPeopleSearch, activitySearchAdapter, activityVerticalLayoutManagerSearch, null);
            this.tvChooseAll.setOnClickListener(activityOnAllChoseClickAndroidViewViewOnClickListener);
        }
        // Writes searchInput into the EditText and shows the custom frame only while the input is
        // empty.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSelectPeopleSearch, activitySearchInputGet);
            this.flSelectPeopleSearchCustom.setVisibility(activitySearchInputGetViewVISIBLEViewGONE);
        }
        // The inverse listener field never changes, so the watcher is installed only on full
        // invalidation; after that, every edit goes through
        // etSelectPeopleSearchandroidTextAttrChanged.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSelectPeopleSearch, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSelectPeopleSearchandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Takes the integer straight from the observable, so it must hold a View visibility
            // constant.
            this.mboundView2.setVisibility(activitySearchIconVisibilityGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Text and visibility share the 0x1a mask, so they always change together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, activitySearchFailedContentGet);
            this.mboundView8.setVisibility(activitySearchFailedContentGetViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            this.mboundView9.setVisibility(activityShowPeopleDescribeViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lorranor.foundation.common.selectmember.SelectPeopleActivity value;
        /**
         * Returns null for a null activity so a caller would clear the listener; otherwise it
         * returns this, allowing the call to be chained inside the bind expression.
         */
        public OnClickListenerImpl setValue(com.lorranor.foundation.common.selectmember.SelectPeopleActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to onAllChoseClick on the activity stored by the last setValue.
            this.value.onAllChoseClick(arg0); 
        }
    }
    /**
     * Same stub as OnClickListenerImpl, forwarding to onViewClick; it is attached to
     * clSelectPeopleSearch.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.lorranor.foundation.common.selectmember.SelectPeopleActivity value;
        public OnClickListenerImpl1 setValue(com.lorranor.foundation.common.selectmember.SelectPeopleActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewClick(arg0); 
        }
    }
}

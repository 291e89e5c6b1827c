/*
 * Binds the single-select screen. setActivity marks bit 0x1 and invalidateAll marks bit 0x2. When
 * either bit is set, executeBindings attaches the activity's onViewClick to the top search bar and
 * gives rvSelectPeople the activity's provideAdapter() and getLayoutManager(). No observable
 * fields are tracked, so later changes inside the activity appear only after another setActivity
 * or invalidateAll.
 */
package com.lorranor.foundation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorranor.foundation.BR;
import com.lorranor.foundation.R;

public class FdtActivitySingleSelectPeopleBindingImpl extends FdtActivitySingleSelectPeopleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 6 are found by id; mapBindings fills slots 0 to 2 from tagged views.
        sViewsWithIds.put(R.id.ivItemTopSearch, 3);
        sViewsWithIds.put(R.id.tvItemTopSearch, 4);
        sViewsWithIds.put(R.id.tvSelectPeopleInitialHint, 5);
        sViewsWithIds.put(R.id.pibSelectPeople, 6);
    }
    // variables
    private OnClickListenerImpl mActivityOnViewClickAndroidViewViewOnClickListener;

    /**
     * mapBindings fills a 7-element array, indexes 0 to 6.
     */
    public FdtActivitySingleSelectPeopleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FdtActivitySingleSelectPeopleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, so onFieldChange never receives a change to act on.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (com.lorranor.foundation.widget.pinyinindexbar.PinyinIndexBar) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags used to find the three tagged views once they are captured.
        this.clRoot.setTag(null);
        this.clTopSearch.setTag(null);
        this.rvSelectPeople.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
            setActivity((com.lorranor.foundation.common.selectmember.singleselect.BaseSingleSelectPeopleActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.lorranor.foundation.common.selectmember.singleselect.BaseSingleSelectPeopleActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // activity != null ? activity.getLayoutManager() : null
        com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager activityGetLayoutManager = null;
        // activity
        com.lorranor.foundation.common.selectmember.singleselect.BaseSingleSelectPeopleActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity != null ? activity.provideAdapter() : null
        com.lorranor.foundation.common.selectmember.singleselect.BaseSingleSelectPeopleAdapter activityProvideAdapter = null;
        // activity != null ? activity::onViewClick : null
        OnClickListenerImpl activityOnViewClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // read activity != null
                activityJavaLangObjectNull = (activity) != (null);
            if (activityJavaLangObjectNull) {

                    if (activity != null) {
                        // read activity::onViewClick
                        activityOnViewClickAndroidViewViewOnClickListener = (((mActivityOnViewClickAndroidViewViewOnClickListener == null) ? (mActivityOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityOnViewClickAndroidViewViewOnClickListener).setValue(activity));
                    }
                    if (activity != null) {
                        // read activity.provideAdapter()
                        activityProvideAdapter = activity.provideAdapter();
                    }
                    if (activity != null) {
                        // read activity.getLayoutManager()
                        activityGetLayoutManager = activity.getLayoutManager();
                    }
            }
        }
        // Uses the same 0x3 mask as the read step, so the views are written only when the values
        // were just read.
        if ((dirtyFlags & 0x3L) != 0) {

            this.clTopSearch.setOnClickListener(activityOnViewClickAndroidViewViewOnClickListener);
            // BaseBindingAdapter.setRecyclerViewUp(activityProvideAdapter, activityGetLayoutManager, null)
            com.lorranor.foundation.util.databinding.BaseBindingAdapter.setRecyclerViewUp(this.rvSelectPeople, activityProvideAdapter, activityGetLayoutManager, null);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lorranor.foundation.common.selectmember.singleselect.BaseSingleSelectPeopleActivity value;
        /**
         * Returns null for a null activity and this otherwise, so the listener can be assigned in
         * one expression.
         */
        public OnClickListenerImpl setValue(com.lorranor.foundation.common.selectmember.singleselect.BaseSingleSelectPeopleActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds activity_live_detail_pdt_list. It maps the ImageView iv_choose_all and the TextView
 * tv_choose_all to indices 1 and 2, with the root at 0 for 3 slots in all. It accepts one
 * variable, viewModel. setViewModel stores the model and notifies BR.viewModel observers.
 * executeBindings writes no view and only clears the single dirty bit, so the model is kept for
 * getViewModel and observers rather than pushed into these views.
 */
package com.lorranor.business.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.TextView;
import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;

/**
 * Generated-style binding of activity_live_detail_pdt_list: it maps the views with ids; the layout has no variables.
 */
public class ActivityLiveDetailPdtListBindingImpl extends ActivityLiveDetailPdtListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The index order must match the casts in the private constructor: ImageView first, then
        // TextView.
        sViewsWithIds.put(R.id.iv_choose_all, 1);
        sViewsWithIds.put(R.id.tv_choose_all, 2);
    }

    public ActivityLiveDetailPdtListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityLiveDetailPdtListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag this binding uses; invalidateAll sets it and requestRebind
            // schedules the pass.
            mDirtyFlags = 0x1L;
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
        // Only BR.viewModel is accepted; any other id falls through to false.
        if (BR.viewModel == variableId) {
            // A null passes the cast, but any other type throws ClassCastException.
            setViewModel((com.lorranor.business.live.product.viewmodel.LiveDetailPdtListViewModel) variable);
            return true;
        }
        variableSet = false;
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lorranor.business.live.product.viewmodel.LiveDetailPdtListViewModel viewModel) {
        // Stores without touching mDirtyFlags; observers of BR.viewModel are told through
        // notifyPropertyChanged.
        this.mViewModel = viewModel;
        notifyPropertyChanged(BR.viewModel);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass has no view work, so clearing the bit is all it does.
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a layout with three views found by id and no variables. mapBindings fills four slots, the
 * root in 0 and the views in 1 to 3 as listed in sViewsWithIds, and the constructor hands slots 1
 * to 3 to the parent. executeBindings only clears the dirty flag, so the views keep what the
 * layout XML gives them.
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

/**
 * Generated-style binding of layout_live_business_suspend: it maps the views with ids; the layout has no variables.
 */
public class LayoutLiveBusinessSuspendBindingImpl extends LayoutLiveBusinessSuspendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the constructor's casts: 1 is the ConstraintLayout, 2 is
        // text_view241 and 3 is text_view242.
        sViewsWithIds.put(R.id.text_view242, 3);
        sViewsWithIds.put(R.id.text_view241, 2);
        sViewsWithIds.put(R.id.id_business_suspend, 1);
    }

    public LayoutLiveBusinessSuspendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutLiveBusinessSuspendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns false for every id, as there is nothing to set.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only ends the pending state; no view is written.
            mDirtyFlags = 0;
        }
    }

    /**
     * All ones until invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Maps the layout's single id'd view, a LiveDataBoardView, into slot 1 and stores a
 * LiveManageEndActivity variable that no view reads. The constructor clears the layout tags, sets
 * one dirty bit and requests a rebind. executeBindings then only clears the flags, so the binding
 * is idle after the first pass.
 */
package com.lorranor.business.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorranor.business.live.business.view.LiveDataBoardView;
import com.lorranor.business.live.manage.view.LiveManageEndActivity;
import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;

/**
 * Generated-style binding of activity_live_manage_end: it maps the views with ids and keeps the layout variables; the layout binds no expressions.
 */
public class ActivityLiveManageEndBindingImpl extends ActivityLiveManageEndBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root and slot 1 the board view, so mapBindings is given 2 slots.
        sViewsWithIds.put(R.id.data_board_view, 1);
    }

    public ActivityLiveManageEndBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityLiveManageEndBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LiveDataBoardView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // After this call, hasPendingBindings reports true until the first executeBindings pass.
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
        // Only BR.activity is accepted; a value that is not a LiveManageEndActivity throws
        // ClassCastException on the cast, and other ids return false.
        if (BR.activity == variableId) {
            setActivity((LiveManageEndActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable LiveManageEndActivity activity) {
        this.mActivity = activity;
        // Observers hear of the new activity, but no dirty bit is set, so no rebind is scheduled.
        notifyPropertyChanged(BR.activity);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered (count 0), so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flags ends the pending state; no view depends on the activity.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}

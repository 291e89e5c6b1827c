/*
 * Implements the guide bubble binding. One mapBindings pass fills a 6-slot array, and the
 * constructor casts each slot and hands it to the parent. The root ConstraintLayout is found by
 * its tag, which is then cleared; the other five views are found by id. With no variables, the
 * dirty flag is a single bit that invalidateAll sets and executeBindings clears without touching
 * any view.
 */
package com.bridalix.arch.dialog.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bridalix.arch.dialog.R;

public class MxpdDialogGuideBubbleBindingImpl extends MxpdDialogGuideBubbleBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids map to slots 1 to 5 and the root takes slot 0, hence the count of 6 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.cl_guide_content, 1);
        sViewsWithIds.put(R.id.tv_guide_desc, 2);
        sViewsWithIds.put(R.id.iv_guide_bottom_arrow, 3);
        sViewsWithIds.put(R.id.ll_click_react, 4);
        sViewsWithIds.put(R.id.iv_finger_lead, 5);
    }

    private long mDirtyFlags = -1L;

    public MxpdDialogGuideBubbleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MxpdDialogGuideBubbleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order: clBubbleRoot 0, clGuideContent 1,
        // ivFingerLead 5, ivGuideBottomArrow 3, llClickReact 4, tvGuideDesc 2.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[1], (ImageView) bindings[5], (ImageView) bindings[3], (LinearLayout) bindings[4], (TextView) bindings[2]);
        this.clBubbleRoot.setTag(null);
        this.setRootTag(root);

        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Reports every id as set without storing anything, since this class keeps no variables.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

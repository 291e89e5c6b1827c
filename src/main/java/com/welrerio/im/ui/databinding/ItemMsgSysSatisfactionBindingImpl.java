/*
 * Binds the satisfaction-survey item layout by giving each view that has an id a slot. mapBindings
 * fills a 15-slot array from the inflated tree, and the constructor passes each slot, cast to its
 * widget type, to the parent's fields. There are no variables or expressions, so the dirty-flag
 * cycle only sets and clears one bit. That bit is always accessed under the instance lock.
 */
package com.welrerio.im.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrerio.im.ui.R;

public class ItemMsgSysSatisfactionBindingImpl extends ItemMsgSysSatisfactionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids fill slots 1 to 14; slot 0 is taken by the root ConstraintLayout, which is found by
        // its layout tag.
        sViewsWithIds.put(R.id.titleTv, 1);
        sViewsWithIds.put(R.id.satisfactionCard, 2);
        sViewsWithIds.put(R.id.headline, 3);
        sViewsWithIds.put(R.id.unresolvedGroup, 4);
        sViewsWithIds.put(R.id.unresolvedTv, 5);
        sViewsWithIds.put(R.id.resolvedGroup, 6);
        sViewsWithIds.put(R.id.resolvedTv, 7);
        sViewsWithIds.put(R.id.barrier, 8);
        sViewsWithIds.put(R.id.subhead, 9);
        sViewsWithIds.put(R.id.ratingBar, 10);
        sViewsWithIds.put(R.id.ratingAppraiseTv, 11);
        sViewsWithIds.put(R.id.appraiseGroup, 12);
        sViewsWithIds.put(R.id.submitBtn, 13);
        sViewsWithIds.put(R.id.txtEvaluatedHint, 14);
    }

    public ItemMsgSysSatisfactionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root plus 14 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemMsgSysSatisfactionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order. For example, appraiseGroup is slot 12 but
        // comes first, and titleTv is slot 1 but is passed twelfth. A slot pointing at the wrong
        // type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.google.android.flexbox.FlexboxLayout) bindings[12]
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (com.willy.ratingbar.BaseRatingBar) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.CheckedTextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.CheckedTextView) bindings[5]
            );
        // Drops the root tag used during mapping, then attaches this binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the one dirty bit so the first frame calls executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id without storing anything, because there is no variable field
            // to assign.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables, a field change never schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, after which hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

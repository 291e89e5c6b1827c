/*
 * Implements the forward dialog binding. One mapBindings pass fills an 18-slot array, and the
 * constructor casts each slot to its view type and hands it to the parent. The root
 * ConstraintLayout is slot 0; it is found by its binding tag, which is then cleared. The other
 * seventeen views are found through the id table. With no variables, the dirty flag is a single
 * bit that invalidateAll sets and executeBindings clears without touching any view.
 */
package com.bridalix.arch.dialog.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.arch.dialog.R;

public class MxpdFloattingForwardDialogBindingImpl extends MxpdFloattingForwardDialogBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids map to slots 1 to 17. Adding a view needs a new id entry here, a larger count in
        // mapBindings and a cast in the constructor; otherwise its view is never reached.
        sViewsWithIds.put(R.id.view_baseline, 1);
        sViewsWithIds.put(R.id.cl_bottom_panel, 2);
        sViewsWithIds.put(R.id.tv_dialog_title, 3);
        sViewsWithIds.put(R.id.cl_content_top, 4);
        sViewsWithIds.put(R.id.cl_forward_header, 5);
        sViewsWithIds.put(R.id.iv_ai_logo, 6);
        sViewsWithIds.put(R.id.iv_ai_tag, 7);
        sViewsWithIds.put(R.id.tv_forward_title, 8);
        sViewsWithIds.put(R.id.cl_change_message, 9);
        sViewsWithIds.put(R.id.tv_change_message, 10);
        sViewsWithIds.put(R.id.tv_copyMessages, 11);
        sViewsWithIds.put(R.id.cl_ai_loading, 12);
        sViewsWithIds.put(R.id.iv_ai_loading, 13);
        sViewsWithIds.put(R.id.rv_forward_content, 14);
        sViewsWithIds.put(R.id.tv_cancel, 15);
        sViewsWithIds.put(R.id.forward_poster_content, 16);
        sViewsWithIds.put(R.id.iv_forward_poster, 17);
    }

    private long mDirtyFlags = -1L;

    public MxpdFloattingForwardDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private MxpdFloattingForwardDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, so slot numbers look shuffled: clAiLoading
        // comes from slot 12, clRootLayout from 0 and viewBaseline from 1. A wrong index raises
        // ClassCastException only when the view types differ; between views of the same type it
        // would swap them silently.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[12], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[0], (CardView) bindings[16], (ImageView) bindings[13], (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[17], (RecyclerView) bindings[14], (TextView) bindings[15], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[3], (TextView) bindings[8], (View) bindings[1]);
        this.clRootLayout.setTag(null);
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
            // Only clears the flag, because there is no value to push onto the views.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

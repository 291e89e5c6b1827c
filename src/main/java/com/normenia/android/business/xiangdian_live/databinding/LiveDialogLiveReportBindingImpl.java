/*
 * Binds the report dialog layout. mapBindings places the root and six id'd views in a seven-slot
 * array, and the constructor passes slots 1 to 6 to the parent in the order of the id map.
 * setVariable routes BR.dialog to setDialog. The dialog is kept for callers, but executeBindings
 * never reads it, so the single dirty bit only tracks whether the first pass has run.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.LiveReportDialog;
import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;

/**
 * Generated-style binding of live_dialog_live_report: it maps the views with ids and keeps the layout variables; the layout binds no expressions.
 */
public class LiveDialogLiveReportBindingImpl extends LiveDialogLiveReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 are cast to TextView and slots 5 and 6 to View in the private constructor,
        // so a slot change here must be matched there.
        sViewsWithIds.put(R.id.id_txt_advertisement, 1);
        sViewsWithIds.put(R.id.id_txt_cancel, 2);
        sViewsWithIds.put(R.id.id_txt_pornographic, 3);
        sViewsWithIds.put(R.id.id_txt_superstition, 4);
        sViewsWithIds.put(R.id.text_view235, 5);
        sViewsWithIds.put(R.id.text_view237, 6);
    }

    public LiveDialogLiveReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LiveDialogLiveReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (View) bindings[5]
            , (View) bindings[6]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be found from the view later;
        // invalidateAll then marks the first pass as pending.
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
        // Any other id returns false. A value of the wrong type for BR.dialog fails the cast with
        // ClassCastException.
        if (BR.dialog == variableId) {
            setDialog((LiveReportDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDialog(@Nullable LiveReportDialog dialog) {
        // Sets no dirty bit and requests no rebind. It only stores the dialog and tells property
        // observers that BR.dialog changed.
        this.mDialog = dialog;
        notifyPropertyChanged(BR.dialog);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending bit; there are no view updates to run.
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}

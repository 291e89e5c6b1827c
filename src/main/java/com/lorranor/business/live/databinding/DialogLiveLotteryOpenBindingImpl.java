/*
 * Routes clicks on two views to the lottery-open dialog. The constructor takes them from slots 1
 * and 2 of mapBindings, clears their tags, registers the binding on the root and marks it dirty.
 * setDialog stores the dialog, sets the dirty bit and requests a rebind. executeBindings then
 * gives both views one shared listener that forwards to the dialog's onViewClick, or null when the
 * dialog is null.
 */
package com.lorranor.business.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorranor.business.live.business.view.lottery.LiveAnchorLotteryOpenDialog;
import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;

/**
 * Generated-style binding of dialog_live_lottery_open: its 取消 (view0) and 开奖 (view11) are bound to dialog::onViewClick.
 */
public class DialogLiveLotteryOpenBindingImpl extends DialogLiveLotteryOpenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Left empty because the two click views have no ids; they are found by their binding
        // tags.
        sViewsWithIds = new SparseIntArray();
    }

    public DialogLiveLotteryOpenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root and the two clickable views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DialogLiveLotteryOpenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        // These views are private because they have no ids; their binding tags are cleared once
        // they are found.
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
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
        if (BR.dialog == variableId) {
            setDialog((LiveAnchorLotteryOpenDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDialog(@Nullable LiveAnchorLotteryOpenDialog dialog) {
        this.mDialog = dialog;
        synchronized(this) {
            // The dirty bit has to be set before the rebind request, since executeBindings only
            // updates the listeners when bit 0x1 is set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dialog);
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
            // A snapshot under the lock, so a setDialog racing with this pass re-marks the binding
            // and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        LiveAnchorLotteryOpenDialog dialog = mDialog;
        OnClickListenerImpl dialogOnViewClick = null;
        if ((dirtyFlags & 0x1L) != 0) {
            // For a null dialog the listener stays null, and the two calls below clear the click
            // handling on both views.
            if (dialog != null) {
                // read dialog::onViewClick
                dialogOnViewClick = ((mDialogOnViewClick == null) ? (mDialogOnViewClick = new OnClickListenerImpl()) : mDialogOnViewClick).setValue(dialog);
            }
            this.mboundView1.setOnClickListener(dialogOnViewClick);
            this.mboundView2.setOnClickListener(dialogOnViewClick);
        }
    }

    // views
    @NonNull
    private final View mboundView1;
    @NonNull
    private final View mboundView2;
    /**
     * Lazily created and reused across rebinds; setValue repoints it at the latest dialog.
     */
    private OnClickListenerImpl mDialogOnViewClick;

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        private LiveAnchorLotteryOpenDialog value;

        public OnClickListenerImpl setValue(LiveAnchorLotteryOpenDialog value) {
            this.value = value;
            // A null dialog yields null so the views lose their listener; otherwise the same
            // instance comes back, now holding the dialog.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // value is non-null whenever this listener is attached, because setValue returned null
            // otherwise and null was installed instead.
            this.value.onViewClick(arg0);
        }
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}

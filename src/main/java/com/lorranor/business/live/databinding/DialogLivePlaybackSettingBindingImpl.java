/*
 * Wires the three id-less views of the playback-setting layout to the dialog's onViewClick through
 * one reused listener. The dialog is the only input, so a single dirty bit, 0x1, stands for both a
 * full invalidate and setDialog. executeBindings then puts the same listener on every view, or
 * null when there is no dialog.
 */
package com.lorranor.business.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorranor.business.live.manage.view.LivePlayBackSettingDialog;
import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;

/**
 * Generated-style binding of dialog_live_playback_setting: 所有人可见, 仅我可见 and 取消 are bound to dialog::onViewClick.
 */
public class DialogLivePlaybackSettingBindingImpl extends DialogLivePlaybackSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view carries an id, but mapBindings still needs 4 slots: the root at 0 and the three
        // clickable views at 1 to 3.
        sViewsWithIds = new SparseIntArray();
    }

    public DialogLivePlaybackSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogLivePlaybackSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, because the dialog reference is the only input and it is not
        // observable.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        // Kept in an array so executeBindings can set one listener in a loop; the order follows
        // slots 1 to 3.
        this.mboundViews = new View[]{(View) bindings[1], (View) bindings[2], (View) bindings[3]};
        for (View view : this.mboundViews) {
            view.setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single bit covers everything this binding writes.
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
            setDialog((LivePlayBackSettingDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDialog(@Nullable LivePlayBackSettingDialog dialog) {
        this.mDialog = dialog;
        synchronized(this) {
            // Uses the same bit as invalidateAll, since the only branch depends on nothing but the
            // dialog.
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
            mDirtyFlags = 0;
        }
        LivePlayBackSettingDialog dialog = mDialog;
        OnClickListenerImpl dialogOnViewClick = null;
        // Runs after construction and after any setDialog, both of which set 0x1.
        if ((dirtyFlags & 0x1L) != 0) {
            if (dialog != null) {
                // read dialog::onViewClick
                dialogOnViewClick = ((mDialogOnViewClick == null) ? (mDialogOnViewClick = new OnClickListenerImpl()) : mDialogOnViewClick).setValue(dialog);
            }
            // Every view gets the same listener instance; onViewClick receives the tapped view as
            // its argument.
            for (View view : this.mboundViews) {
                view.setOnClickListener(dialogOnViewClick);
            }
        }
    }

    // views
    @NonNull
    private final View[] mboundViews;
    /**
     * Created once and reused across rebinds, with only its target dialog replaced.
     */
    private OnClickListenerImpl mDialogOnViewClick;

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        private LivePlayBackSettingDialog value;

        /**
         * Returns null for a null dialog, so the loop above clears the views' handlers instead of
         * installing one with no target.
         */
        public OnClickListenerImpl setValue(LivePlayBackSettingDialog value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the tapped view to the dialog.
            this.value.onViewClick(arg0);
        }
    }

    /**
     * Replaced by 0x1 in the constructor through invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}

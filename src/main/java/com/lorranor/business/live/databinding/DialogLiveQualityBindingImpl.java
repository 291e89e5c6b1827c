/*
 * Binds the quality-choice layout to a LivePushQualityDialog. Four id-less option views are marked
 * selected from the dialog's observable quality, and all of them forward clicks to its onClick.
 * Dirty bit 0x1 is set when the observed quality changes, 0x2 when setDialog swaps the dialog, and
 * 0x4 on full invalidation. The selection branch runs for any of these bits; the listener branch
 * runs only for 0x2 or 0x4.
 */
package com.lorranor.business.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.lorranor.business.live.business.view.LivePushQualityDialog;
import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;

/**
 * Generated-style binding of dialog_live_quality: each quality is selected while dialog.quality holds its code (4, 2, 1, 0) and bound to dialog::onClick.
 */
public class DialogLiveQualityBindingImpl extends DialogLiveQualityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views with ids. mapBindings needs 5 slots: the root at 0 and the four options at 1 to
        // 4.
        sViewsWithIds = new SparseIntArray();
    }

    public DialogLiveQualityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogLiveQualityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, index 0, for the dialog's ObservableInt quality.
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        this.mboundViews = new View[4];
        for (int i = 0; i < 4; i++) {
            // Slot i + 1 becomes option i, so the options line up with the codes array in
            // executeBindings.
            this.mboundViews[i] = (View) bindings[i + 1];
            this.mboundViews[i].setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
            setDialog((LivePushQualityDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDialog(@Nullable LivePushQualityDialog dialog) {
        this.mDialog = dialog;
        synchronized(this) {
            // Bit 0x2 lies in both masks, so a new dialog refreshes the selection, the observable
            // registration and the click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Index 0 is dialog.quality, registered in executeBindings.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x1 falls only in the 0x7 mask, so a quality change re-runs just the
                // selection loop.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LivePushQualityDialog dialog = mDialog;
        ObservableInt dialogQuality = null;
        int dialogQualityGet = 0;
        // Stays null when there is no dialog, and the options then lose their click handler.
        OnClickListenerImpl dialogOnClick = null;
        if ((dirtyFlags & 0x7L) != 0) {
            if (dialog != null) {
                // read dialog.quality
                dialogQuality = dialog.quality;
            }
            // Re-registering on each pass moves the watch to the current dialog's ObservableInt,
            // or drops it when there is none.
            updateRegistration(0, dialogQuality);
            if (dialogQuality != null) {
                // Without a dialog or observable the value stays 0.
                dialogQualityGet = dialogQuality.get();
            }
            // dialog.quality == 4, 2, 1, 0: ultra, super high, high, standard
            int[] codes = {4, 2, 1, 0};
            // Example: quality 2 selects only the second option, codes[1]. A value outside 4, 2, 1
            // and 0 selects none. A missing dialog leaves the value at 0 and so selects the last
            // option.
            for (int i = 0; i < 4; i++) {
                this.mboundViews[i].setSelected(dialogQualityGet == codes[i]);
            }
        }
        // Skipped when only the quality changed, since the handling dialog is the same.
        if ((dirtyFlags & 0x6L) != 0) {
            if (dialog != null) {
                // read dialog::onClick
                dialogOnClick = ((mDialogOnClick == null) ? (mDialogOnClick = new OnClickListenerImpl()) : mDialogOnClick).setValue(dialog);
            }
            for (View option : this.mboundViews) {
                // All four options share one listener; onClick receives the tapped option view.
                option.setOnClickListener(dialogOnClick);
            }
        }
    }

    // views
    @NonNull
    private final View[] mboundViews;
    private OnClickListenerImpl mDialogOnClick;

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        private LivePushQualityDialog value;

        public OnClickListenerImpl setValue(LivePushQualityDialog value) {
            this.value = value;
            // Null for a null dialog, so the options are left with no handler rather than one with
            // no target.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the tapped option to the dialog.
            this.value.onClick(arg0);
        }
    }

    /**
     * Replaced by 0x4 through invalidateAll in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}

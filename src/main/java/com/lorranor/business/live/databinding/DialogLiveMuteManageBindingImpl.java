/*
 * Connects the mute-management layout to a LiveMuteDialog. One id-less view forwards clicks to the
 * dialog's onViewClick; another is shown or hidden from the dialog's observable isShowMuteList.
 * Three dirty bits drive executeBindings: 0x1 when that observable changes, 0x2 when setDialog
 * replaces the dialog, and 0x4 for a full invalidate. A flag change re-runs only the visibility
 * branch, while a new dialog re-runs both branches, re-registers the observable and reuses one
 * listener object.
 */
package com.lorranor.business.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import android.widget.CompoundButton;
import com.bridalix.android.library.kit.widget.MaxWidthHeightRecyclerView;
import com.lorranor.business.live.business.view.LiveMuteDialog;
import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;

/**
 * Generated-style binding of dialog_live_mute_manage: the 全员禁言 row's tap area (id_view_mute) is bound to dialog::onViewClick, and
 * the muted users' box shows while dialog.isShowMuteList holds.
 */
public class DialogLiveMuteManageBindingImpl extends DialogLiveMuteManageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The views with ids take slots 3 and 4. Slots 1 and 2 hold the id-less views bound by
        // expressions, and slot 0 is the root, so 5 slots in all.
        sViewsWithIds.put(R.id.id_rv_mute, 3);
        sViewsWithIds.put(R.id.id_switch_mute, 4);
    }

    public DialogLiveMuteManageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogLiveMuteManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, at index 0, for the dialog's ObservableBoolean.
        super(bindingComponent, root, 1
            , (MaxWidthHeightRecyclerView) bindings[3]
            , (CompoundButton) bindings[4]);
        ((View) bindings[0]).setTag(null);
        // Keeps the click target and the visibility target, clearing the tags that were used to
        // locate them while mapping.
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
            // Bit 0x4 lies inside both masks in executeBindings (0x7 and 0x6), so a full
            // invalidate re-runs the visibility and the listener.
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
            setDialog((LiveMuteDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDialog(@Nullable LiveMuteDialog dialog) {
        this.mDialog = dialog;
        synchronized(this) {
            // Bit 0x2 also falls in both masks. A new or null dialog therefore updates the
            // observable registration, the visibility and the click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Index 0 is dialog.isShowMuteList, registered in executeBindings.
        if (localFieldId == 0 && fieldId == BR._all) {
            // BR._all signals that the ObservableBoolean's value changed. Bit 0x1 lies only in the
            // 0x7 mask, so the next pass recomputes visibility alone.
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock. Changes that arrive during this pass then
            // set bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveMuteDialog dialog = mDialog;
        ObservableBoolean dialogIsShowMuteList = null;
        boolean dialogIsShowMuteListGet = false;
        OnClickListenerImpl dialogOnViewClick = null;
        // Example: if only the observable fired, dirtyFlags is 0x1. 0x1 & 0x7 is non-zero and 0x1
        // & 0x6 is zero, so this branch runs and the listener branch is skipped.
        if ((dirtyFlags & 0x7L) != 0) {
            if (dialog != null) {
                // read dialog.isShowMuteList
                dialogIsShowMuteList = dialog.isShowMuteList;
            }
            // Runs even when the observable is null, so an observable held by an earlier dialog
            // stops being watched.
            updateRegistration(0, dialogIsShowMuteList);
            // With no dialog or no observable the value stays false, so the box ends up GONE.
            if (dialogIsShowMuteList != null) {
                dialogIsShowMuteListGet = dialogIsShowMuteList.get();
            }
            // dialog.isShowMuteList.get() ? View.VISIBLE : View.GONE
            this.mboundView2.setVisibility(dialogIsShowMuteListGet ? View.VISIBLE : View.GONE);
        }
        // Reached only for bits 0x2 or 0x4, the ones that can change which dialog handles the
        // clicks.
        if ((dirtyFlags & 0x6L) != 0) {
            if (dialog != null) {
                // read dialog::onViewClick
                dialogOnViewClick = ((mDialogOnViewClick == null) ? (mDialogOnViewClick = new OnClickListenerImpl()) : mDialogOnViewClick).setValue(dialog);
            }
            // With no dialog the listener is null, which removes any earlier click handler from
            // the view.
            this.mboundView1.setOnClickListener(dialogOnViewClick);
        }
    }

    // views
    @NonNull
    private final View mboundView1;
    @NonNull
    private final View mboundView2;
    /**
     * Created on first need and then reused; each rebind only swaps in the current dialog through
     * setValue.
     */
    private OnClickListenerImpl mDialogOnViewClick;

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        private LiveMuteDialog value;

        /**
         * Returns null for a null dialog, so the caller clears the click handler rather than
         * installing one that has no target.
         */
        public OnClickListenerImpl setValue(LiveMuteDialog value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the tapped view to the dialog's handler.
            this.value.onViewClick(arg0);
        }
    }

    /**
     * The constructor's invalidateAll replaces this value with 0x4 before any bind runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}

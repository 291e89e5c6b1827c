/*
 * Binds the live-close dialog's layout, in which three views without ids all call the dialog's
 * onViewClick. The constructor collects those three views into mboundViews. setDialog raises the
 * only dirty bit and requests a rebind. executeBindings then gives all three views one reused
 * listener, or clears it on all three when the dialog is null.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.LiveCloseDialog;
import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;

/**
 * Generated-style binding of live_dialog_live_close: its close button, 退出直播间 and 结束直播 are bound to dialog::onViewClick.
 */
public class LiveDialogLiveCloseBindingImpl extends LiveDialogLiveCloseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Empty because the three clickable views are found by mapBindings without ids. They come
        // back in slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
    }

    public LiveDialogLiveCloseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root in slot 0 plus the three clickable views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LiveDialogLiveCloseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        // Keeps slots 1 to 3 together, so executeBindings can treat the three views the same way
        // in one loop.
        this.mboundViews = new View[]{(View) bindings[1], (View) bindings[2], (View) bindings[3]};
        for (View view : this.mboundViews) {
            // Resets each view's tag to null once it is held in the array, as was done for the
            // root just above.
            view.setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 stands for both a dialog change and a full invalidate, so either one rebinds
            // all three listeners.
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
            setDialog((LiveCloseDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDialog(@Nullable LiveCloseDialog dialog) {
        this.mDialog = dialog;
        // The field is written before the bit is raised, so the pass that requestRebind schedules
        // reads the new dialog.
        synchronized(this) {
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
            // Copies the flags and clears them under the lock, so bits raised by a setter during
            // this pass trigger a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveCloseDialog dialog = mDialog;
        OnClickListenerImpl dialogOnViewClick = null;
        if ((dirtyFlags & 0x1L) != 0) {
            // For a null dialog the listener stays null, and the loop below removes the click
            // handler from all three views.
            if (dialog != null) {
                // read dialog::onViewClick
                dialogOnViewClick = ((mDialogOnViewClick == null) ? (mDialogOnViewClick = new OnClickListenerImpl()) : mDialogOnViewClick).setValue(dialog);
            }
            for (View view : this.mboundViews) {
                // All three views share one listener, so onViewClick has to branch on the View it
                // is passed.
                view.setOnClickListener(dialogOnViewClick);
            }
        }
    }

    // views
    @NonNull
    private final View[] mboundViews;
    /**
     * Created lazily on the first binding pass that has a non-null dialog, and kept for later
     * passes.
     */
    private OnClickListenerImpl mDialogOnViewClick;

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        private LiveCloseDialog value;

        public OnClickListenerImpl setValue(LiveCloseDialog value) {
            this.value = value;
            // Returns null for a null dialog, so that value clears the handler rather than leaving
            // one that would fail.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The value is non-null here, because the listener is only attached after setValue
            // returned it.
            this.value.onViewClick(arg0);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the anchor tool dialog layout. The constructor maps eight views by id into base-class
 * fields and queues a pass. setDialog stores a LiveToolsDialog, raises bit 0x1 and asks for a
 * rebind. executeBindings then attaches one shared click listener to the beauty, mirror, mute,
 * notice and rotate views. The listener forwards each click, with the clicked view, to the
 * dialog's onViewClick. With a null dialog those five views get a null listener instead.
 */
package com.lorranor.business.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import com.lorranor.business.live.business.view.LiveToolsDialog;
import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;

/**
 * Generated-style binding of dialog_live_anchor_tool: it maps the views with ids and binds each tool's tap to dialog::onViewClick.
 */
public class DialogLiveAnchorToolBindingImpl extends DialogLiveAnchorToolBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 8 must match the casts in the private constructor: the tools container first,
        // then the seven text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_ll_tools, 1);
        sViewsWithIds.put(R.id.id_txt_beauty, 2);
        sViewsWithIds.put(R.id.id_txt_mirror, 3);
        sViewsWithIds.put(R.id.id_txt_mute, 4);
        sViewsWithIds.put(R.id.id_txt_notice, 5);
        sViewsWithIds.put(R.id.id_txt_rotate, 6);
        sViewsWithIds.put(R.id.text_view231, 7);
        sViewsWithIds.put(R.id.text_view232, 8);
    }

    public DialogLiveAnchorToolBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the eight views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DialogLiveAnchorToolBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]);
        ((View) bindings[0]).setTag(null);
        // Runs after the super call has filled every view field, so the first pass can set
        // listeners on them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Uses the same bit as setDialog, so a full invalidate reattaches the listeners as
            // well.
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
        // Returns true only for BR.dialog. A value of another type fails the cast with
        // ClassCastException.
        if (BR.dialog == variableId) {
            setDialog((LiveToolsDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDialog(@Nullable LiveToolsDialog dialog) {
        this.mDialog = dialog;
        synchronized(this) {
            // Raised under the lock so a running pass cannot clear it unseen.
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
            // Copies and resets the flags together. A setDialog call made afterwards raises the
            // bit again for the next pass.
            mDirtyFlags = 0;
        }
        LiveToolsDialog dialog = mDialog;
        OnClickListenerImpl dialogOnViewClick = null;
        if ((dirtyFlags & 0x1L) != 0) {
            // With no dialog, the listener stays null and the five views lose their click handler.
            if (dialog != null) {
                // read dialog::onViewClick
                dialogOnViewClick = ((mDialogOnViewClick == null) ? (mDialogOnViewClick = new OnClickListenerImpl()) : mDialogOnViewClick).setValue(dialog);
            }
            // All five tool views share one listener instance. The dialog tells them apart by the
            // view passed to onViewClick. The container and the two remaining text views get no
            // listener.
            this.idTxtBeauty.setOnClickListener(dialogOnViewClick);
            this.idTxtMirror.setOnClickListener(dialogOnViewClick);
            this.idTxtMute.setOnClickListener(dialogOnViewClick);
            this.idTxtNotice.setOnClickListener(dialogOnViewClick);
            this.idTxtRotate.setOnClickListener(dialogOnViewClick);
        }
    }

    /**
     * Kept across passes so each rebind can point the same instance at the current dialog.
     */
    private OnClickListenerImpl mDialogOnViewClick;

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        private LiveToolsDialog value;

        public OnClickListenerImpl setValue(LiveToolsDialog value) {
            this.value = value;
            // Returns null for a null dialog, so the caller installs no listener instead of one
            // without a target.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Passes the clicked view unchanged, so one handler can serve every tool view.
            this.value.onViewClick(arg0);
        }
    }

    /**
     * Every bit is set until the constructor's invalidateAll lowers the value to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}

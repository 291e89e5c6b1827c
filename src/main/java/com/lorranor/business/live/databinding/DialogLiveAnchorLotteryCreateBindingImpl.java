/*
 * Connects the lottery creation layout to a LiveAnchorLotteryCreateDialog, so that the image view1
 * and the text view22 pass their clicks to the dialog's onViewClick. Nothing is observed:
 * setDialog sets bit 0x1 and invalidateAll sets 0x2. On either bit, executeBindings rebuilds or
 * clears the one cached listener and sets it on both views. The two EditText fields are only
 * exposed as references and receive no binding here.
 */
package com.lorranor.business.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;
import com.lorranor.business.live.business.view.lottery.LiveAnchorLotteryCreateDialog;

public class DialogLiveAnchorLotteryCreateBindingImpl extends DialogLiveAnchorLotteryCreateBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry no expression, including the EditText inputs view2 and view3 at slots 5 and
     * 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textView, 3);
        sViewsWithIds.put(R.id.view4, 4);
        sViewsWithIds.put(R.id.view2, 5);
        sViewsWithIds.put(R.id.view3, 6);
    }

    // variables
    private OnClickListenerImpl mDialogOnViewClickAndroidViewViewOnClickListener;

    public DialogLiveAnchorLotteryCreateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 to 6. Slot 0 is the root itself, handed to the base class as view0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogLiveAnchorLotteryCreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered. Argument order follows the
        // base constructor, so slot 2 becomes view22 and slot 5 becomes view2.
        super(bindingComponent, root, 0, (TextView) bindings[3], (LinearLayout) bindings[0], (ImageView) bindings[1], (EditText) bindings[5], (TextView) bindings[2], (EditText) bindings[6], (LinearLayout) bindings[4]);
        this.view0.setTag(null);
        this.view1.setTag(null);
        // Only views found through their mapping tag need that tag cleared.
        this.view22.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidate bit, and the 0x3 mask treats it like a dialog change.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than BR.dialog is refused with false, and the value is not stored.
        if (BR.dialog == variableId) {
            setDialog((com.lorranor.business.live.business.view.lottery.LiveAnchorLotteryCreateDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDialog(@Nullable com.lorranor.business.live.business.view.lottery.LiveAnchorLotteryCreateDialog Dialog) {
        this.mDialog = Dialog;
        synchronized (this) {
            // ORed so that a pending full-invalidate bit is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no registrations, so no change notice is handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are taken and reset under the lock, so a setDialog that races with this
            // pass sets 0x1 again and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorranor.business.live.business.view.lottery.LiveAnchorLotteryCreateDialog dialog = mDialog;
        OnClickListenerImpl dialogOnViewClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null dialog keeps the local listener null, so both views lose their click handler
            // below.
            if (dialog != null) {
                // read dialog::onViewClick
                dialogOnViewClickAndroidViewViewOnClickListener = ((mDialogOnViewClickAndroidViewViewOnClickListener == null) ? (mDialogOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mDialogOnViewClickAndroidViewViewOnClickListener).setValue(dialog);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.view1.setOnClickListener(dialogOnViewClickAndroidViewViewOnClickListener);
            // Both views share one listener, and onViewClick receives the clicked View to tell
            // them apart.
            this.view22.setOnClickListener(dialogOnViewClickAndroidViewViewOnClickListener);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private LiveAnchorLotteryCreateDialog value;

        public OnClickListenerImpl setValue(LiveAnchorLotteryCreateDialog value) {
            this.value = value;
            // Returns null for a null dialog, so the result can clear a click listener directly.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Reachable only while value is non-null, because setValue returns null instead of
            // this otherwise.
            this.value.onViewClick(arg0);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
}

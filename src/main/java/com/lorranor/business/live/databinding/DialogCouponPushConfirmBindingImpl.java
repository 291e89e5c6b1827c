/*
 * Binds the coupon push confirmation layout to a LiveCouponPushConfirmDialog, so that both the
 * close image and the confirm text pass their clicks to the dialog's onViewClick. The constructor
 * maps the inflated view tree into five slots, hands four of them to the base class and calls
 * invalidateAll to schedule the first bind. setDialog stores the dialog, marks bit 0x1 dirty and
 * requests a rebind. executeBindings later takes and clears the dirty bits under the lock. If
 * either bit in 0x3 is set, it rebuilds the shared listener and attaches it to both views.
 */
package com.lorranor.business.live.databinding;

import android.view.View;

import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;

public class DialogCouponPushConfirmBindingImpl extends DialogCouponPushConfirmBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Layout ids with no binding expression that still need a slot: the title gets index 3 and the
     * content gets index 4. They come after the root (0), the close image (1) and the confirm text
     * (2).
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.id_txt_title, 3);
        sViewsWithIds.put(R.id.id_txt_content, 4);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // variables
    private OnClickListenerImpl mDialogOnViewClickAndroidViewViewOnClickListener;

    public DialogCouponPushConfirmBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The 5 is the number of view slots mapBindings fills, indices 0 to 4, matching
        // sViewsWithIds and the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogCouponPushConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing in this layout is an observable needing
        // registration, which is why onFieldChange has no case. The slots are passed in the base
        // constructor's parameter order, not in index order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The tags used to find bound views during mapping are cleared once the views are
        // captured.
        this.idImgClose.setTag(null);
        this.idTxtConfirm.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view so that it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty, so the first bind after construction applies the current dialog,
        // which is null until setDialog runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x2 is the catch-all bit, and the 0x3 mask in
                // executeBindings treats it the same as a dialog change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still waiting for executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.dialog is accepted. Any other id leaves the value unused and returns false, so
        // the caller learns that this layout has no such variable.
        if (BR.dialog == variableId) {
            setDialog((com.lorranor.business.live.business.view.anchorcoupon.LiveCouponPushConfirmDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(@androidx.annotation.Nullable com.lorranor.business.live.business.view.anchorcoupon.LiveCouponPushConfirmDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // The OR keeps any bit already pending. For example, a setDialog before the first bind
            // turns the constructor's 0x2 into 0x3, and a full bind still happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because there are no registered observables, so every change notice
        // is declined.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears it under the lock, so a change that arrives during
            // binding sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorranor.business.live.business.view.anchorcoupon.LiveCouponPushConfirmDialog dialog = mDialog;
        OnClickListenerImpl dialogOnViewClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null dialog the listener stays null, and the setOnClickListener calls
                // below then remove any earlier listener from both views.
                if (dialog != null) {
                    // read dialog::onViewClick
                    dialogOnViewClickAndroidViewViewOnClickListener = ((mDialogOnViewClickAndroidViewViewOnClickListener == null) ? (mDialogOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mDialogOnViewClickAndroidViewViewOnClickListener).setValue(dialog);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views get the same listener instance, and onViewClick receives the clicked
            // View, which is the only thing that tells them apart.
            this.idImgClose.setOnClickListener(dialogOnViewClickAndroidViewViewOnClickListener);
            this.idTxtConfirm.setOnClickListener(dialogOnViewClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lorranor.business.live.business.view.anchorcoupon.LiveCouponPushConfirmDialog value;
        /**
         * Returns null for a null dialog, so the result can go straight to setOnClickListener to
         * clear it. Otherwise it returns this for the same use.
         */
        public OnClickListenerImpl setValue(com.lorranor.business.live.business.view.anchorcoupon.LiveCouponPushConfirmDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reached only while value is non-null, because setValue returns null instead of this
            // when given a null dialog.
            this.value.onViewClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
}

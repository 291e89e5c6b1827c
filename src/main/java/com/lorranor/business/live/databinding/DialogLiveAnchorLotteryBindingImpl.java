/*
 * Binds the anchor lottery list layout to a LiveAnchorLotteryDialog. The empty-state container is
 * shown or hidden from the dialog's ObservableBoolean emptyData, and view1 and view2 pass their
 * clicks to the dialog's onViewClick. Three dirty bits drive the binding: 0x1 when emptyData
 * reports a change, 0x2 when setDialog replaces the dialog, and 0x4 for a full invalidate. On any
 * of these bits, executeBindings re-reads and re-registers emptyData. It rebuilds the click
 * listener only for 0x2 or 0x4, because a change inside emptyData cannot change the dialog.
 */
package com.lorranor.business.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;
import com.lorranor.business.live.business.view.lottery.LiveAnchorLotteryDialog;

public class DialogLiveAnchorLotteryBindingImpl extends DialogLiveAnchorLotteryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding expressions: textView at index 4 and the RecyclerView view3 at index
     * 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textView, 4);
        sViewsWithIds.put(R.id.view3, 5);
    }

    // views
    @androidx.annotation.NonNull
    private final LinearLayout rootLayout;
    // variables
    private OnClickListenerImpl mDialogOnViewClickAndroidViewViewOnClickListener;

    public DialogLiveAnchorLotteryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogLiveAnchorLotteryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves registration slot 0 for the emptyData observable,
        // which is watched through updateRegistration.
        super(bindingComponent, root, 1, (LinearLayout) bindings[1], (TextView) bindings[4], (TextView) bindings[2], (ImageView) bindings[3], (RecyclerView) bindings[5]);
        this.idClEmpty.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.view1.setTag(null);
        this.view2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-invalidate bit. It falls inside both the 0x7 and 0x6 masks, so the
            // first bind updates both visibility and listeners.
            mDirtyFlags = 0x4L;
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
        if (BR.dialog == variableId) {
            setDialog((com.lorranor.business.live.business.view.lottery.LiveAnchorLotteryDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDialog(@Nullable com.lorranor.business.live.business.view.lottery.LiveAnchorLotteryDialog Dialog) {
        this.mDialog = Dialog;
        synchronized (this) {
            // 0x2 also sits in both masks. Replacing the dialog therefore refreshes the empty
            // state from the new dialog's observable as well as the listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only registered observable, which is emptyData.
            case 0:
                return onChangeDialogEmptyData((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDialogEmptyData(ObservableBoolean DialogEmptyData, int fieldId) {
        // Only a BR._all notice, which ObservableBoolean sends when its value is set, marks bit
        // 0x1. Other field ids are reported as not handled.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class to schedule a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means an emptyData change that arrives mid-bind sets 0x1
            // again and triggers another pass.
            mDirtyFlags = 0;
        }
        com.lorranor.business.live.business.view.lottery.LiveAnchorLotteryDialog dialog = mDialog;
        androidx.databinding.ObservableBoolean dialogEmptyData = null;
        boolean dialogEmptyDataGet = false;
        int dialogEmptyDataInt0Int8 = 0;
        OnClickListenerImpl dialogOnViewClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if (dialog != null) {
                // read dialog.emptyData
                dialogEmptyData = dialog.getEmptyData();
            }
            // Called even when dialogEmptyData is null. Switching to a null dialog, or to one
            // without emptyData, then drops the listener on the previous observable, so slot 0
            // tracks only the current one.
            updateRegistration(0, dialogEmptyData);


            // A missing dialog or observable leaves dialogEmptyDataGet false, so the empty
            // container ends up GONE.
            if (dialogEmptyData != null) {
                // read dialog.emptyData.get()
                dialogEmptyDataGet = dialogEmptyData.get();
            }

            if ((dirtyFlags & 0x7L) != 0) {
                if (dialogEmptyDataGet) {

                    dirtyFlags |= 0x10L;
                } else {

                    dirtyFlags |= 0x8L;
                }
            }
            // visible only while there is no data
            dialogEmptyDataInt0Int8 = dialogEmptyDataGet ? 0 : 8;
            // Listener work is skipped when only bit 0x1 is set, because 0x1 & 0x6 = 0. An
            // emptyData flip therefore changes visibility without touching the click handlers.
            if ((dirtyFlags & 0x6L) != 0) {


                if (dialog != null) {
                    // read dialog::onViewClick
                    dialogOnViewClickAndroidViewViewOnClickListener = ((mDialogOnViewClickAndroidViewViewOnClickListener == null) ? (mDialogOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mDialogOnViewClickAndroidViewViewOnClickListener).setValue(dialog);
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // 0 and 8 are View.VISIBLE and View.GONE. When emptyData is true the value is 0 and
            // idClEmpty shows. When it is false the value is 8 and idClEmpty is removed from
            // layout.
            this.idClEmpty.setVisibility(dialogEmptyDataInt0Int8);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null listener, which comes from a null dialog, clears clicks on both view1 and
            // view2.
            this.view1.setOnClickListener(dialogOnViewClickAndroidViewViewOnClickListener);
            this.view2.setOnClickListener(dialogOnViewClickAndroidViewViewOnClickListener);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private LiveAnchorLotteryDialog value;

        public OnClickListenerImpl setValue(LiveAnchorLotteryDialog value) {
            this.value = value;
            // Null for a null dialog, so the result can be passed straight to setOnClickListener
            // to remove the handler.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view along, which is the only way onViewClick can tell view1 from
            // view2.
            this.value.onViewClick(arg0);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog.emptyData
        flag 1 (0x2L): dialog
        flag 2 (0x4L): null
        flag 3 (0x8L): dialog.emptyData.get() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): dialog.emptyData.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}

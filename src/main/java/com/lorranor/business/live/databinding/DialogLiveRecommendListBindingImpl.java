/*
 * Binds the recommend-list layout to a LiveRecommendListDialog. It passes the empty-state and list
 * views up to the parent and sends clicks on two id-less views to the dialog's onViewClick. Only
 * the dialog feeds bindings, so one dirty bit, 0x1, serves both invalidateAll and setDialog. Each
 * rebind puts one shared listener, or null without a dialog, on both views.
 */
package com.lorranor.business.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;
import com.lorranor.business.live.business.view.LiveRecommendListDialog;
import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;

/**
 * Generated-style binding of dialog_live_recommend_list: the see-through top and the close button are bound to dialog::onViewClick.
 */
public class DialogLiveRecommendListBindingImpl extends DialogLiveRecommendListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The views with ids take slots 1 and 2. The two clickable id-less views take 3 and 4, and
        // the root takes 0, for 5 slots.
        sViewsWithIds.put(R.id.id_cl_empty, 1);
        sViewsWithIds.put(R.id.id_rv_recommend, 2);
    }

    public DialogLiveRecommendListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogLiveRecommendListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, because the dialog reference is the only input.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (RecyclerView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        // Kept in an array so a single loop can apply the listener to both click targets.
        this.mboundViews = new View[]{(View) bindings[3], (View) bindings[4]};
        for (View view : this.mboundViews) {
            view.setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single bit covers the only branch executeBindings has.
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
            setDialog((LiveRecommendListDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDialog(@Nullable LiveRecommendListDialog dialog) {
        this.mDialog = dialog;
        synchronized(this) {
            // Shares bit 0x1 with invalidateAll because the click listener depends only on the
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
        LiveRecommendListDialog dialog = mDialog;
        OnClickListenerImpl dialogOnViewClick = null;
        // Runs after construction and after every setDialog call.
        if ((dirtyFlags & 0x1L) != 0) {
            if (dialog != null) {
                // read dialog::onViewClick
                dialogOnViewClick = ((mDialogOnViewClick == null) ? (mDialogOnViewClick = new OnClickListenerImpl()) : mDialogOnViewClick).setValue(dialog);
            }
            // Both views share one listener; onViewClick receives whichever view was tapped.
            for (View view : this.mboundViews) {
                view.setOnClickListener(dialogOnViewClick);
            }
        }
    }

    // views
    @NonNull
    private final View[] mboundViews;
    /**
     * Created once and then reused, with setValue swapping the dialog it calls.
     */
    private OnClickListenerImpl mDialogOnViewClick;

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        private LiveRecommendListDialog value;

        /**
         * Returns null for a null dialog, so the views end up with no click handler.
         */
        public OnClickListenerImpl setValue(LiveRecommendListDialog value) {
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
     * Replaced by 0x1 through invalidateAll in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}

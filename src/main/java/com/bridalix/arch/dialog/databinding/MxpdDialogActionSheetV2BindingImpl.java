/*
 * Implements the action-sheet binding. It finds the layout's views once, then copies the title and
 * cancel text onto tvTitle and tvCancle when they change. Each setter stores its value, sets a
 * dirty bit under the object's lock and requests a rebind. executeBindings later takes and clears
 * the bits and updates only the views whose bits are set. The bits are 1 for title, 2 for cancel
 * text and 4 for everything; the constructor sets 4 through invalidateAll, so the first pass fills
 * both views.
 */
package com.bridalix.arch.dialog.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.arch.dialog.BR;
import com.bridalix.arch.dialog.R;

public class MxpdDialogActionSheetV2BindingImpl extends MxpdDialogActionSheetV2Binding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views found by id take slots 3 and 4. Slots 0 to 2 hold llOutside, tvTitle and tvCancle,
        // which is why mapBindings is asked for 5 slots.
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.rv_action, 4);
    }

    private long mDirtyFlags = -1L;

    public MxpdDialogActionSheetV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MxpdDialogActionSheetV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (LinearLayout) bindings[0], (RecyclerView) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
        // Clears the tags that mapBindings used to find these views.
        this.llOutside.setTag(null);
        this.tvCancle.setTag(null);
        this.tvTitle.setTag(null);
        this.setRootTag(root);

        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 4 alone already covers both variables.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.title == variableId) {
            this.setTitle((String) variable);
        } else if (BR.cancelText == variableId) {
            this.setCancelText((String) variable);
        } else {
            // Returning false tells the caller that this id is not a variable of this layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable String title) {
        super.mTitle = title;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Tells observers registered on this binding that title changed; the view itself is
        // updated later, in executeBindings.
        this.notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setCancelText(@Nullable String cancelText) {
        super.mCancelText = cancelText;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BR.cancelText);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags inside one lock means a setter that runs during this
            // pass sets a fresh bit and schedules another pass, so its change is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String title = super.mTitle;
        String cancelText = super.mCancelText;
        // Each mask picks the variable's own bit or the all bit. After only setTitle the flags are
        // 1: 5 & 1 is 1, so the title updates, while 6 & 1 is 0, so the cancel text is skipped.
        long titleDirty = 5 & dirtyFlags;
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.tvCancle, cancelText);
        }
        if (titleDirty != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, title);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Binds the load-more footer: a root FrameLayout with one TextView showing the footer object's
 * message. setData stores the object and watches it as local field 0, so a later change to its
 * message also marks the binding dirty through onFieldChange. The dirty flags use bit 0x1 for data
 * and bit 0x2 for a full rebind. executeBindings takes and clears them under the lock, then writes
 * the text.
 */
package com.github.galnobex.basic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.github.galnobex.basic.BR;
import com.github.galnobex.basic.fix_container.impl.RecyclerFooterDTO;

public class ViewLoadMoreDefaultViewBindingImpl extends ViewLoadMoreDefaultViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public ViewLoadMoreDefaultViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ViewLoadMoreDefaultViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the data object is observed for property changes.
        super(bindingComponent, root, 1);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Tags served to find the views and are cleared once they are mapped; the root gets its
        // binding tag from setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit; executeBindings tests the mask 0x3, so either bit
            // refreshes the text.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((RecyclerFooterDTO) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable RecyclerFooterDTO Data) {
        // Watches the new object under local field 0 so its property changes reach onFieldChange.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeData((RecyclerFooterDTO) object, fieldId);
        }
        return false;
    }

    private boolean onChangeData(RecyclerFooterDTO Data, int fieldId) {
        // Only a change of every property (_all, 0) or of message (4) dirties the text; other ids,
        // e.g. data (1), return false.
        if (fieldId == BR._all || fieldId == BR.message) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecyclerFooterDTO data = mData;
        String dataText = null;

        // E.g. setData(null) sets 0x1, so the text is set to null and the TextView is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                dataText = data.getMessage();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, dataText);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}

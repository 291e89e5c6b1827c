/*
 * Binds a product group row: the group's name goes into the one bound text view and its chosen
 * flag into that view's selected state. A single dirty bit, 0x1, serves both a new entity and a
 * full refresh, so every pass re-reads both fields.
 */
package com.lorranor.business.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;

/**
 * Generated-style binding of item_live_add_pdt_group_item: the group's name, selected while the group is chosen.
 */
public class ItemLiveAddPdtGroupItemBindingImpl extends ItemLiveAddPdtGroupItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Left empty: the row has no id views, only the root and the bound text view.
        sViewsWithIds = new SparseIntArray();
    }

    // views
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemLiveAddPdtGroupItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the bound text view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemLiveAddPdtGroupItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero registration slots; the entity's fields are plain reads and are not observed.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.data == variableId) {
            setData((com.lorranor.live.sdk.business.entity.LivePdtGroupEntity) variable);
            // Returns early on a match; the fall-through sets false for any other id.
            return true;
        }
        variableSet = false;
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.lorranor.live.sdk.business.entity.LivePdtGroupEntity data) {
        this.mData = data;
        synchronized(this) {
            // This is the same bit as invalidateAll, so setData and a full refresh lead to
            // identical work.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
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
        com.lorranor.live.sdk.business.entity.LivePdtGroupEntity data = mData;
        java.lang.String dataProductGroupName = null;
        boolean dataChosen = false;

        if ((dirtyFlags & 0x1L) != 0) {
                // With a null entity the defaults stay null and false, so the text is cleared and
                // the row is unselected.
                if (data != null) {
                    // read data.productGroupName
                    dataProductGroupName = data.productGroupName;
                    // read data._chosen
                    dataChosen = data._chosen;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataProductGroupName);
            // Changes to productGroupName or _chosen on the same entity show only after setData or
            // invalidateAll runs again, because neither field is watched.
            this.mboundView1.setSelected(dataChosen);
        }
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}

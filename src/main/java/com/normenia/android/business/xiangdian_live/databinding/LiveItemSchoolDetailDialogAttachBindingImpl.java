/*
 * Builds a size line for one attachment entity. The root and view3 go to the base class, and a
 * third text view without a public field, found at slot 2, receives the text. setData stores the
 * entity, sets bit 0x1 and schedules a rebind. invalidateAll sets 0x2. executeBindings takes and
 * clears the bits under the lock, then rebuilds the size text whenever either bit was set.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;

/**
 * Generated-style binding of live_item_school_detail_dialog_attach: a course material's row shows its size (its name
 * is set by the adapter). Dirty bits: 0x1 data, 0x2 full invalidate.
 */
public class LiveItemSchoolDetailDialogAttachBindingImpl extends LiveItemSchoolDetailDialogAttachBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only view3 has an id; the root and mboundView2 are placed at slots 0 and 2 by
        // mapBindings.
        sViewsWithIds.put(R.id.view3, 1);
    }

    // views
    @NonNull
    private final android.widget.TextView mboundView2;

    public LiveItemSchoolDetailDialogAttachBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0, view3 at 1 and the size text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LiveItemSchoolDetailDialogAttachBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]);
        // The root is exposed as view0, so its tag is cleared through that field.
        this.view0.setTag(null);
        // Kept privately because only executeBindings writes to it.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Uses 0x2 rather than 0x1 so that a full refresh is distinct from a data change; both
            // fall inside the 0x3 test in executeBindings.
            mDirtyFlags = 0x2L;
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
            setData((com.lorranor.live.sdk.business.entity.LiveSchoolAttachEntity) variable);
            // Returns early on a match, so variableSet is only consulted for unknown ids.
            return true;
        }
        variableSet = false;
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.lorranor.live.sdk.business.entity.LiveSchoolAttachEntity data) {
        this.mData = data;
        synchronized(this) {
            // Setting the bit under the lock keeps it from being lost while executeBindings is
            // swapping the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        // Schedules the pass that turns the 0x1 bit into a refreshed size text.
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
            // Copying and zeroing in one locked step means a setData that arrives during the pass
            // sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setData alone the flags are 0x1, and 0x1 & 0x3 = 0x1, so the text is
        // rebuilt. With flags of 0 the view is left as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            // read @string/live_school_attach_size_detail(FileHelper.formatFileSize(data.size, 1))
            long dataSize = mData != null ? mData.size : 0L;
            // Null data yields a size of 0L, which is still formatted and used as the argument of
            // the string resource, so the row never shows an empty size.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2.getResources().getString(R.string.live_school_attach_size_detail, com.bridalix.android.library.kit.util.FileHelper.formatFileSize(dataSize, 1)));
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * setData stores an ILiveTitle, notifies BR.data and asks for a rebind. executeBindings takes and
 * clears the flags under a lock, then writes the live title and product count into their
 * TextViews. The logo view, found by id in slot 3, is mapped but not written here. Null data
 * writes null to both text views.
 */
package com.velvovio.ui.tpv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvovio.ui.tpv.BR;
import com.velvovio.ui.tpv.R;
import com.velvovio.ui.tpv.RetryImageView;
import com.velvovio.ui.xd.entity.akc.ILiveTitle;

/**
 * Binds an ILiveTitle onto the head: the title and the product count. Dirty bit 0x1 means the
 * data changed and 0x2 means a full rebind.
 */
public class TsvLiveHeadBindingImpl extends TsvLiveHeadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The logo is found by id and goes into slot 3; the title and count come from tagged slots
        // 1 and 2.
        sViewsWithIds.put(R.id.live_head_logo, 3);
    }

    /**
     * -1 leaves every bit dirty until invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    public TsvLiveHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the bindings array size: root in 0, title in 1, count in 2, logo in 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TsvLiveHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent constructor: count from slot 2, logo from slot 3, title
        // from slot 1.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (RetryImageView) bindings[3]
                , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only tag-mapped views have their tags cleared, so the logo is left out; setRootTag then
        // records this binding on the root.
        this.rootLayout.setTag(null);
        this.liveHeadCount.setTag(null);
        this.liveHeadTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; either bit passes the 0x3 test, so a pending data change is
            // still bound.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.data is accepted; a value that is not an ILiveTitle throws ClassCastException.
        if (BR.data == variableId) {
            setData((ILiveTitle) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable ILiveTitle Data) {
        // Stored before the flag, so the coming rebind sees it.
        this.mData = Data;
        synchronized (this) {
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
        synchronized (this) {
            // Taking and clearing under the lock lets a setData during binding set its bit again
            // rather than be lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ILiveTitle data = mData;
        String dataLiveTitle = null;
        String dataProductCount = null;

        // Both bits trigger the same work; with null data the two strings stay null and are still
        // written.
        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                dataLiveTitle = data.getLiveTitle();
                dataProductCount = data.getProductCount();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.liveHeadCount, dataProductCount);
            TextViewBindingAdapter.setText(this.liveHeadTitle, dataLiveTitle);
        }
    }
}

/*
 * Wraps an inflated item-header layout by letting mapBindings fill an eight-slot array. The root
 * goes at index 0, and seven views with ids go at the indices listed in sViewsWithIds. The private
 * constructor then casts each slot into the parent's fields in the parent's parameter order. Bound
 * state is a single dirty bit: invalidateAll sets it and requests a rebind, and executeBindings
 * clears it without touching any view.
 */
package com.welrerio.im.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrerio.im.ui.R;

public class RvItemConsultItemHeaderBindingImpl extends RvItemConsultItemHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The index chosen for each id must match the bindings[] index cast in the private
        // constructor. For example, barrier_one is 5 here and bindings[5] below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_header_title, 1);
        sViewsWithIds.put(R.id.tv_item_title, 2);
        sViewsWithIds.put(R.id.tv_item_sub_title, 3);
        sViewsWithIds.put(R.id.iv_header_pic, 4);
        sViewsWithIds.put(R.id.barrier_one, 5);
        sViewsWithIds.put(R.id.btn_operate, 6);
        sViewsWithIds.put(R.id.view_divider, 7);
    }

    public RvItemConsultItemHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: index 0 for the root plus indices 1 to 7 for the mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RvItemConsultItemHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not index order. For example,
        // barrierOne comes first but reads bindings[5], and rootLayout reads bindings[0].
        super(bindingComponent, root, 0
            , (Barrier) bindings[5]
            , (TextView) bindings[6]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (View) bindings[7]
            );
        // rootLayout is the root view. Its layout tag is cleared, then setRootTag attaches this
        // binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit in use.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so nothing is stored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag, so a rebind leaves every view as the caller last set it.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Begins with every bit set; invalidateAll in the constructor sets it to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Wraps an inflated order-detail layout using mapBindings, which places the root ConstraintLayout
 * at index 0 and five id-mapped views at indices 1 to 5. The private constructor casts these slots
 * into the parent's fields, including the OrderCardView. A single dirty bit is the only binding
 * state. invalidateAll sets it and schedules a rebind, and executeBindings clears it, because no
 * values are bound to the views.
 */
package com.welrerio.im.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrerio.im.ui.R;
import com.welrerio.im.ui.widget.OrderCardView;

public class RvItemConsultOrderDetailBindingImpl extends RvItemConsultOrderDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each index here must equal the slot cast below. For example, ocv maps to 4, and the
        // constructor reads bindings[4] as OrderCardView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_code_tv, 1);
        sViewsWithIds.put(R.id.order_status_tv, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.ocv, 4);
        sViewsWithIds.put(R.id.tv_from_clipboard, 5);
    }

    public RvItemConsultOrderDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus five views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RvItemConsultOrderDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters. For example, divider is second but reads
        // bindings[3], and orderCodeTv reads bindings[1].
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (View) bindings[3]
            , (OrderCardView) bindings[4]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (TextView) bindings[5]
            );
        // The root's layout tag is cleared before setRootTag records this binding on it.
        this.clConsultOrderRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag bit, so hasPendingBindings returns true until the next
                // executeBindings.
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
        // Holds no variables, and returns true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does here.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits start set, and the constructor's invalidateAll leaves it at 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the after-sale order card. The public constructor maps the view tree into twelve slots:
 * slot 0 for the LinearLayout root and 1–11 for the ids in the table. The private constructor
 * casts slots 1–11 in the base class's parameter order. There are no layout variables or observed
 * fields, so the state is one dirty flag: invalidateAll sets bit 0x1 and asks for a rebind,
 * hasPendingBindings reports it, and executeBindings resets it without touching any view.
 */
package com.welrerio.im.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrerio.im.ui.R;

/**
 * Concrete binding for rv_item_consult_after_order. It has no variables and no includes, so a bind pass only clears the
 * dirty flag.
 */
public class RvItemConsultAfterOrderBindingImpl extends RvItemConsultAfterOrderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run 1–11 in the same order as the casts below. A new id needs both an entry here
        // and a matching cast there.
        sViewsWithIds.put(R.id.ivBrand, 1);
        sViewsWithIds.put(R.id.ivProduct, 2);
        sViewsWithIds.put(R.id.llAfterOrderRoot, 3);
        sViewsWithIds.put(R.id.tvAfterSalesSchedule, 4);
        sViewsWithIds.put(R.id.tvBrandName, 5);
        sViewsWithIds.put(R.id.tvFromClipboard, 6);
        sViewsWithIds.put(R.id.tvOrderNumber, 7);
        sViewsWithIds.put(R.id.tvOrderState, 8);
        sViewsWithIds.put(R.id.tvProductDesc, 9);
        sViewsWithIds.put(R.id.tvProductPrice, 10);
        sViewsWithIds.put(R.id.tvProductSize, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RvItemConsultAfterOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 covers the root and the eleven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RvItemConsultAfterOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, bindings[3] is the llAfterOrderRoot LinearLayout and bindings[4] the
        // tvAfterSalesSchedule text. Each cast must fit the view type in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Calling invalidateAll here schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with the single flag bit this layout uses.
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
        boolean variableSet = true;
            // True for any id, though nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag; the views keep whatever callers set on them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the service-order chat item layout by mapping each view that has an id to a slot.
 * mapBindings fills a 20-slot array from the inflated tree, and the constructor hands those slots,
 * cast to their widget types, to the parent's fields. The layout has no variables or expressions,
 * so the rebind cycle only sets and clears one dirty bit. That bit is guarded by the instance
 * lock.
 */
package com.welrerio.im.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrerio.im.ui.R;

public class ItemMsgSmartSendServiceOrderBindingImpl extends ItemMsgSmartSendServiceOrderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 belongs to the root, which is found by its layout tag; the 19 ids listed here
        // take slots 1 to 19.
        sViewsWithIds.put(R.id.cb_choose, 1);
        sViewsWithIds.put(R.id.rl_avatar, 2);
        sViewsWithIds.put(R.id.top_view, 3);
        sViewsWithIds.put(R.id.avatar, 4);
        sViewsWithIds.put(R.id.hat, 5);
        sViewsWithIds.put(R.id.content_layout, 6);
        sViewsWithIds.put(R.id.send_loading, 7);
        sViewsWithIds.put(R.id.send_status, 8);
        sViewsWithIds.put(R.id.tvOrderId, 9);
        sViewsWithIds.put(R.id.tvOrderStatus, 10);
        sViewsWithIds.put(R.id.tvOrderType, 11);
        sViewsWithIds.put(R.id.ivDriver, 12);
        sViewsWithIds.put(R.id.orderCard, 13);
        sViewsWithIds.put(R.id.ivDriver2, 14);
        sViewsWithIds.put(R.id.tvProduceProcess, 15);
        sViewsWithIds.put(R.id.tvSend, 16);
        sViewsWithIds.put(R.id.tvReSend, 17);
        sViewsWithIds.put(R.id.tvMore, 18);
        sViewsWithIds.put(R.id.errView, 19);
    }

    public ItemMsgSmartSendServiceOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root plus 19 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ItemMsgSmartSendServiceOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order rather than slot order. For example,
        // tvMore is slot 18 but is passed 14th, and tvSend is slot 16 but is passed last. Swapping
        // two TextView slots compiles and runs but binds the wrong views.
        super(bindingComponent, root, 0
            , (com.welrerio.im.ui.chat.view.CircleImageView) bindings[4]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (com.welrerio.im.ui.widget.IMBottomView) bindings[19]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[14]
            , (com.welrerio.im.ui.widget.OrderCardView) bindings[13]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the root tag that mapBindings relied on, then attaches this binding to the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so executeBindings runs once on the next frame.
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
            // The dirty flag is non-zero from construction until the first executeBindings clears
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to evaluate, so only the flags are reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

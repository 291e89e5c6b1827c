/*
 * Shows the products dialog's product count and delivery text from its view model. Setting the
 * model, or a change in either of its two observable fields, sets a dirty bit and asks for a
 * rebind. executeBindings then re-registers listeners on the current observables and updates only
 * the TextViews whose bits are set. The bits are 0x1 productCount, 0x2 deliverDesc, 0x4 viewModel
 * and 0x8 full invalidate.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.LiveRoomProductsViewModel;
import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;

/**
 * Generated-style binding of live_dialog_live_room_products: the products' count, shown once there are any, and the
 * delivery words of its view model.
 */
public class LiveDialogLiveRoomProductsBindingImpl extends LiveDialogLiveRoomProductsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView has an id. Slots 1 and 2 are absent here, so mapBindings fills
        // them from the tagged TextViews, which the constructor then untags.
        sViewsWithIds.put(R.id.rv_live_room_products, 3);
    }

    public LiveDialogLiveRoomProductsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LiveDialogLiveRoomProductsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two is the number of observable slots, one for productCount and one for deliverDesc,
        // matching the ids used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 falls inside both masks in executeBindings (0xd and 0xe), so a full invalidate
            // refreshes both TextViews.
            mDirtyFlags = 0x8L;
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
        if (BR.viewModel == variableId) {
            setViewModel((LiveRoomProductsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LiveRoomProductsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x4 is in both masks, so a new model, or null, refreshes both texts and moves the
            // listeners to the new model's fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Index 0 is viewModel.productCount, 1 viewModel.deliverDesc, registered in executeBindings.
        if ((localFieldId == 0 || localFieldId == 1) && fieldId == BR._all) {
            synchronized(this) {
                // Shifting by the slot maps 0 to 0x1 and 1 to 0x2. For example, a new deliverDesc
                // value sets 0x2, which matches only 0xe, so only the delivery text is redrawn.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // views are being set marks a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveRoomProductsViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableInt viewModelProductCount = null;
            int viewModelProductCountGet = 0;
            if (viewModel != null) {
                // read viewModel.productCount
                viewModelProductCount = viewModel.productCount;
            }
            // Points slot 0's listener at the current productCount. Passing null when there is no
            // model drops the old registration, so the previous model stops triggering rebinds.
            updateRegistration(0, viewModelProductCount);
            if (viewModelProductCount != null) {
                viewModelProductCountGet = viewModelProductCount.get();
            }
            // viewModel.productCount.get() > 0 ? View.VISIBLE : View.GONE
            this.mboundView1.setVisibility(viewModelProductCountGet > 0 ? View.VISIBLE : View.GONE);
            this.mboundView1.setText(java.lang.String.valueOf(viewModelProductCountGet));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableField<String> viewModelDeliverDesc = null;
            if (viewModel != null) {
                // read viewModel.deliverDesc
                viewModelDeliverDesc = viewModel.deliverDesc;
            }
            updateRegistration(1, viewModelDeliverDesc);
            // With no model or no field, the text is set to null, which a TextView shows as empty.
            this.mboundView2.setText(viewModelDeliverDesc != null ? viewModelDeliverDesc.get() : null);
        }
    }

    // views
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the products dialog to a LiveRoomProductsViewModel: the product count as text, the add
 * button's visibility and its click handler. Setters and observable changes only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * lock and updates just the views whose bits are set. Bit 0x1 is the count, 0x2 the add flag, 0x4
 * the view model and 0x8 a full refresh, and the two observables are watched through registration
 * slots 0 and 1.
 */
package com.lorranor.business.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.recyclerview.widget.RecyclerView;
import com.lorranor.business.live.business.viewmodel.LiveRoomProductsViewModel;
import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;

/**
 * Generated-style binding of dialog_live_room_products: the view model's product count beside the title, and its
 * add button, shown while products may be added and tapped through onAddClick.
 */
public class DialogLiveRoomProductsBindingImpl extends DialogLiveRoomProductsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView and the empty view are reached only by id, landing in slots 3 and 4 of
        // the array mapBindings fills; slots 1 and 2 hold the two bound text views.
        sViewsWithIds.put(R.id.rv_live_room_products, 3);
        sViewsWithIds.put(R.id.live_room_products_empty, 4);
    }
    // views
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // listeners
    private OnClickListenerImpl mViewModelOnAddClickAndroidViewViewOnClickListener;

    public DialogLiveRoomProductsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, the two bound text views, and the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogLiveRoomProductsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable registration slots, one for productCount and one for
        // canAddProducts.
        super(bindingComponent, root, 2
            , (View) bindings[4]
            , (RecyclerView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Requests the first bind with every expression marked dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR: 0x8 falls in all three masks tested in executeBindings,
            // so every view is refreshed on the next pass.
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
            // Unknown ids return false so the caller learns this layout has no such variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LiveRoomProductsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x4 falls in all three masks (0xd, 0xe, 0xc), so a new view model refreshes the
            // count, the visibility and the listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is viewModel.productCount, slot 1 viewModel.canAddProducts.
        if (fieldId == BR._all && (localFieldId == 0 || localFieldId == 1)) {
            synchronized(this) {
                // Maps the slot to its bit and returns true so the library schedules a rebind; a
                // productCount change sets 0x1, which only the 0xd mask contains.
                mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a change that lands while views are being set
            // marks fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveRoomProductsViewModel viewModel = mViewModel;
        String productCountText = null;
        int addVisibility = 0;
        OnClickListenerImpl addListener = null;

        // Example: dirtyFlags 0x2 gives 0x2 & 0xd = 0, so the count text is left alone and only
        // the visibility block runs. A null view model shows "0".
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableInt productCount = viewModel != null ? viewModel.productCount : null;
            // Moves the slot-0 listener to this observable, or drops it when the view model is
            // null, so later count changes come back through onFieldChange.
            updateRegistration(0, productCount);
            // read String.valueOf(viewModel.productCount)
            productCountText = String.valueOf(productCount != null ? productCount.get() : 0);
        }
        // With no view model, or with the flag false, the add button is GONE.
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableBoolean canAddProducts = viewModel != null ? viewModel.canAddProducts : null;
            updateRegistration(1, canAddProducts);
            // read viewModel.canAddProducts ? View.VISIBLE : View.GONE
            addVisibility = canAddProducts != null && canAddProducts.get() ? View.VISIBLE : View.GONE;
        }
        // The listener object is made once and reused; setValue swaps in the current view model.
        if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
            if (mViewModelOnAddClickAndroidViewViewOnClickListener == null) {
                mViewModelOnAddClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            // This branch requires a view model, so a null view model leaves addListener null and
            // the click listener is cleared below.
            addListener = mViewModelOnAddClickAndroidViewViewOnClickListener.setValue(viewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, productCountText);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.mboundView2.setVisibility(addVisibility);
        }
        // Runs even when the view model is null, which removes the button's click listener.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView2.setOnClickListener(addListener);
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        private LiveRoomProductsViewModel value;
        public OnClickListenerImpl setValue(LiveRoomProductsViewModel value) {
            this.value = value;
            // Returning null lets the caller pass a null listener straight to setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onAddClick(arg0);
        }
    }
}

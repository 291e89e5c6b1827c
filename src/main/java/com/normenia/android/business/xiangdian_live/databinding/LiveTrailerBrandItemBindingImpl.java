/*
 * Binds a LiveTrailerBrandEntity to a brand row. setData stores the entity, raises bit 0x1 and
 * requests a rebind. executeBindings then writes the brand name into the name text and loads the
 * logo into the image. The entity's fields are plain reads, not observables, so editing them in
 * place shows nothing until setData or invalidateAll runs again.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lorranor.live.sdk.business.entity.LiveTrailerBrandEntity;
import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;

/**
 * Generated-style binding of live_trailer_brand_item: the row shows its brand's name and logo (its adapter sets the
 * count, the coupon and the share button). Dirty bits: 0x1 data, 0x2 full invalidate.
 */
public class LiveTrailerBrandItemBindingImpl extends LiveTrailerBrandItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 follow this order, and the constructor's casts must match it.
        sViewsWithIds.put(R.id.band_product_account, 1);
        sViewsWithIds.put(R.id.band_product_count, 2);
        sViewsWithIds.put(R.id.band_share, 3);
        sViewsWithIds.put(R.id.live_trailer_band_count, 4);
        sViewsWithIds.put(R.id.live_trailer_band_img, 5);
        sViewsWithIds.put(R.id.live_trailer_band_name, 6);
        sViewsWithIds.put(R.id.view_coupon, 7);
    }

    public LiveTrailerBrandItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root and seven id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LiveTrailerBrandItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[7]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the full rebind. It also passes the 0x3 mask, so the first pass sets the
            // name and logo even before any data is given.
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
            // Null is accepted and clears the row to no name and no logo. Another type fails the
            // cast with ClassCastException.
            setData((LiveTrailerBrandEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable LiveTrailerBrandEntity data) {
        this.mData = data;
        synchronized(this) {
            // Or-ing keeps any pending full-rebind bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered with updateRegistration, so there is no field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared under the lock, so a setData during binding schedules another
            // pass.
            mDirtyFlags = 0;
        }
        // 0x3 means the data changed or a full invalidate; with null data both views get null.
        if ((dirtyFlags & 0x3L) != 0) {
            // read data.brandName, data.brandLogo
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveTrailerBandName, mData != null ? mData.brandName : null);
            com.normenia.android.library.glide.GlideBindingAdapter.loadFrugal(this.liveTrailerBandImg, mData != null ? mData.brandLogo : null, null, null, true);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}

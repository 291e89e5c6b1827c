/*
 * Binds an IProduct to a product-card layout whose root is a NoScrollHVScrollView, writing only
 * the style and size text; the other views are only exposed as fields of TsvProductViewBinding.
 * The constructor maps the hierarchy into a 14-slot array, passes the views to the base and
 * schedules a first bind. setData marks bit 0x1 and requests a rebind, invalidateAll sets 0x2, and
 * executeBindings takes and clears those bits under the instance lock before copying the two
 * strings into their TextViews.
 */
package com.velvovio.ui.tpv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvovio.ui.tpv.BR;
import com.velvovio.ui.tpv.NoScrollHVScrollView;
import com.velvovio.ui.tpv.R;
import com.velvovio.ui.tpv.RetryImageView;
import com.velvovio.ui.xd.entity.IProduct;
import com.velvovio.ui.xd.entity.IProductPoster;
import com.velvovio.ui.xd.view.ProductHeadView;
import com.velvovio.ui.xd.view.ProductPriceView;
import com.velvovio.ui.xd.view.ProductQRView;
import com.velvovio.ui.xd.view.ProductTimeStateView;

public class TsvProductViewBindingImpl extends TsvProductViewBinding {

    /**
     * No included layouts are mapped, so the include table is null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 3 to 13; slots 0 to 2 come from binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.x_product_cl, 3);
        sViewsWithIds.put(R.id.tsv_x_head, 4);
        sViewsWithIds.put(R.id.tsv_x_product_money, 5);
        sViewsWithIds.put(R.id.tsv_x_product_time_state, 6);
        sViewsWithIds.put(R.id.protrude_product_desc_ll, 7);
        sViewsWithIds.put(R.id.x_product_first_image, 8);
        sViewsWithIds.put(R.id.iv_holiday_label, 9);
        sViewsWithIds.put(R.id.x_product_two_image, 10);
        sViewsWithIds.put(R.id.x_product_three_image, 11);
        sViewsWithIds.put(R.id.x_product_four_image, 12);
        sViewsWithIds.put(R.id.protrude_product_qrv, 13);
    }

    /**
     * -1 sets every bit, so the binding counts as pending until the first pass clears it.
     */
    private long mDirtyFlags = -1;

    public TsvProductViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: slot 0 is the root scroll view, slots 1 and 2 the size and style TextViews,
        // and slots 3 to 13 the eleven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private TsvProductViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, for example bindings[1] becomes
        // protrudeProductSize and bindings[2] protrudeProductStyle; a type mismatch throws
        // ClassCastException here.
        super(bindingComponent, root, 0
                , (RetryImageView) bindings[9]
                , (LinearLayout) bindings[7]
                , (ProductQRView) bindings[13]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (NoScrollHVScrollView) bindings[0]
                , (ProductHeadView) bindings[4]
                , (ProductPriceView) bindings[5]
                , (ProductTimeStateView) bindings[6]
                , (ConstraintLayout) bindings[3]
                , (RetryImageView) bindings[8]
                , (RetryImageView) bindings[12]
                , (RetryImageView) bindings[11]
                , (RetryImageView) bindings[10]
        );
        // The binding tags have been read by mapBindings, so they are cleared on the three tagged
        // views.
        this.protrudeProductSize.setTag(null);
        this.protrudeProductStyle.setTag(null);
        this.tsvXHav.setTag(null);
        setRootTag(root);
        // Forces a first pass so both TextViews are set even if setData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 requests a full rebind and satisfies both 0x3 checks in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is still owed, from construction until the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.data is accepted; other ids return false, and a non-null value that is not an
        // IProduct fails the cast.
        if (BR.data == variableId) {
            setData((IProduct) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable IProduct Data) {
        // Stored before the dirty bit so the scheduled pass reads the new object.
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock lets a concurrent setData mark new work for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Typed as IProductPoster, which the assignment shows IProduct to be assignable to; the
        // style and size getters are called through that type.
        IProductPoster data = mData;
        String dataStyleDesc = null;
        String dataSizeDesc = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // With null data both strings stay null, so both TextViews receive null text.
            if (data != null) {
                // read data.styleDesc
                dataStyleDesc = data.getStyleDesc();
                // read data.sizeDesc
                dataSizeDesc = data.getSizeDesc();
            }
        }
        // Both TextViews are written together whenever bit 0x1 or 0x2 was set.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.protrudeProductSize, dataSizeDesc);
            TextViewBindingAdapter.setText(this.protrudeProductStyle, dataStyleDesc);
        }
    }
}

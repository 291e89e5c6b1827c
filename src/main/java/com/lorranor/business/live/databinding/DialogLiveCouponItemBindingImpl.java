/*
 * Renders one coupon row from a LiveAnchorCouponItemEntity. The constructor resolves eight slots:
 * the root, three id'd views passed to the parent, and four text views kept privately for bound
 * expressions. setData stores the entity, sets the dirty bit and requests a rebind.
 * executeBindings then reads the entity's data and expand fields once and writes three
 * helper-derived values, the arrow drawable and the description from them.
 */
package com.lorranor.business.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorranor.business.live.business.view.anchorcoupon.LiveAnchorCouponItemEntity;
import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;

/**
 * Generated-style binding of dialog_live_coupon_item: the coupon's amount, 直播专享 for a live coupon, its validity, the arrow
 * and, while opened, the whole description.
 */
public class DialogLiveCouponItemBindingImpl extends DialogLiveCouponItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow binding order, not declaration order: push is 3, arrow 1 and
        // description 2, and the constructor casts by these numbers.
        sViewsWithIds.put(R.id.id_txt_push, 3);
        sViewsWithIds.put(R.id.id_img_arrow, 1);
        sViewsWithIds.put(R.id.id_txt_desc, 2);
    }

    public DialogLiveCouponItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, the three id'd views, and mboundView4 to mboundView7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DialogLiveCouponItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        // These four views carry expressions but no ids, so they are held privately, and their
        // tags are cleared after lookup.
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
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
            setData((LiveAnchorCouponItemEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable LiveAnchorCouponItemEntity data) {
        this.mData = data;
        synchronized(this) {
            // The bit is set before requestRebind, so the scheduled executeBindings sees the
            // change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the entity is a plain field, not an observable, so editing
        // data.expand in place is never seen here; call setData or invalidateAll again after
        // toggling it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveAnchorCouponItemEntity data = mData;
        com.lorranor.live.sdk.business.entity.LiveCouponItemEntity dataData = null;
        // These defaults apply when data is null: no inner entity, collapsed and no description,
        // so a null data gives the down arrow and hides mboundView7.
        boolean dataExpand = false;
        String couponDesc = null;
        if ((dirtyFlags & 0x1L) != 0) {
            if (data != null) {
                // read data.data
                dataData = data.data;
                // read data.expand
                dataExpand = data.expand;
            }
            if (dataData != null) {
                // read data.data.couponDesc
                couponDesc = dataData.couponDesc;
            }
            // The helpers receive dataData even when it is null; what they return then is up to
            // CommonEntityHelper.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, com.lorranor.business.live.common.viewmodel.CommonEntityHelper.formatTaskPrice(dataData));
            this.mboundView5.setVisibility(com.lorranor.business.live.common.viewmodel.CommonEntityHelper.formatCouponLiving(dataData) ? View.VISIBLE : View.GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, com.lorranor.business.live.common.viewmodel.CommonEntityHelper.formatCouponEndTime(dataData));
            // The drawable is loaded through AppCompatResources from the view's own context;
            // expand true picks the up arrow and false the down arrow.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.idImgArrow, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.idImgArrow.getContext(), dataExpand ? R.drawable.ic_live_add_pdt_arrow_up : R.drawable.ic_live_add_pdt_arrow_down));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, couponDesc);
            // The text is set on every pass, even while collapsed, so opening the row only needs
            // the visibility to change.
            this.mboundView7.setVisibility(dataExpand ? View.VISIBLE : View.GONE);
        }
    }

    // views
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    private long mDirtyFlags = 0xffffffffffffffffL;
}

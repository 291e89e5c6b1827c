/*
 * Shows a product picture cell from a LiveProPicEntity. setData stores the entity and sets bit
 * 0x1, the same bit that invalidateAll sets. executeBindings runs later through requestRebind,
 * clears the bit under the lock, and loads ossUrl into the rounded image and the formatted sale
 * price into the text. The four layout views with ids are only mapped and handed to the base
 * class; nothing observable is tracked, so onFieldChange always returns false.
 */
package com.lorranor.business.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;

/**
 * Generated-style binding of item_live_pro_pic: the product's picture and its sale price.
 */
public class ItemLiveProPicBindingImpl extends ItemLiveProPicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These four ids take slots 1 to 4 after the root at 0; the image and price views, which
        // have no ids, fill slots 5 and 6, so mapBindings is asked for seven.
        sViewsWithIds.put(R.id.id_cl, 1);
        sViewsWithIds.put(R.id.id_live_pic_bg, 2);
        sViewsWithIds.put(R.id.id_view_bg, 3);
        sViewsWithIds.put(R.id.live_num_txt, 4);
    }

    // views
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public ItemLiveProPicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemLiveProPicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (View) bindings[3]
            , (android.widget.TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit serves both setData and invalidateAll, so either one causes a full rebind of
            // both views.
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
        // Only BR.data is handled; other ids change nothing and return false.
        if (BR.data == variableId) {
            setData((com.lorranor.live.sdk.business.entity.LiveProPicEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.lorranor.live.sdk.business.entity.LiveProPicEntity data) {
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the change before the rebind pass is scheduled.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags while holding the lock keeps a setData made during this pass from
            // being lost: it sets the bit again and schedules another pass.
            mDirtyFlags = 0;
        }
        com.lorranor.live.sdk.business.entity.LiveProPicEntity data = mData;
        java.lang.String dataOssUrl = null;
        java.lang.String dataSalePrice = null;

        if ((dirtyFlags & 0x1L) != 0) {
                // With a null entity, the URL and price stay null, so loadRound gets a null URL
                // and the text is set to null.
                if (data != null) {
                    // read data.ossUrl
                    dataOssUrl = data.ossUrl;
                    // read CurrencyUtils.moneyShowingText(data.salePrice, true)
                    dataSalePrice = com.bridalix.android.library.kit.util.money.CurrencyUtils.moneyShowingText(data.salePrice, true);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x1L) != 0) {
            // The live_icon_live_def drawable is resolved from the image view's context on every
            // pass and passed in both drawable positions.
            com.normenia.android.library.glide.GlideBindingAdapter.loadRound(this.mboundView5, dataOssUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView5.getContext(), R.drawable.live_icon_live_def), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView5.getContext(), R.drawable.live_icon_live_def), 4f, true);
            // The price comes from CurrencyUtils.moneyShowingText(salePrice, true), computed above
            // only when data is non-null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataSalePrice);
        }
    }

    /**
     * All bits stay set until the constructor's invalidateAll sets the flags to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}

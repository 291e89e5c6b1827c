/*
 * Binds a TV trailer product row to its view model. executeBindings reads four observable fields
 * from the view model and pushes the title, image and two prices into their views. Each field is
 * registered under local id 0 to 3, so a change to one field sets only its own dirty bit through
 * onFieldChange. setViewModel and invalidateAll set shared bits that refresh all four. The dirty
 * state lives in mDirtyFlags under the instance lock, and executeBindings snapshots and clears it
 * before binding.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.normenia.android.business.xiangdian_live.module.trailer.tv.viewmodel.ItemTVTrailerProductForViewModel;
import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;

/**
 * Generated-style binding of live_item_trailer_product_for_tv: the row shows its view model's title, picture, sale
 * price and tag price. Dirty bits: 0x1 title, 0x2 imageUrl, 0x4 salePrice, 0x8 tagPrice, 0x10 viewModel, 0x20 full
 * invalidate.
 */
public class LiveItemTrailerProductForTvBindingImpl extends LiveItemTrailerProductForTvBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 follow these numbers; the private constructor casts the same slots in the
        // same order, so ids, slots and casts must change together.
        sViewsWithIds.put(R.id.live_pic_product_img, 1);
        sViewsWithIds.put(R.id.live_pic_product_rootview, 2);
        sViewsWithIds.put(R.id.live_pic_product_title, 3);
        sViewsWithIds.put(R.id.live_trailer_product_sale_price, 4);
        sViewsWithIds.put(R.id.live_trailer_product_share, 5);
        sViewsWithIds.put(R.id.live_trailer_product_tag_price, 6);
        sViewsWithIds.put(R.id.view5, 7);
    }

    public LiveItemTrailerProductForTvBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 is the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LiveItemTrailerProductForTvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, matching registration ids 0 to 3 in
        // executeBindings.
        super(bindingComponent, root, 4
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (CardView) bindings[7]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 0x20; every mask in executeBindings includes it, so a full invalidate
            // rebinds all four views.
            mDirtyFlags = 0x20L;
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
        // Only BR.viewModel is handled; null is accepted and later binds every view to null, while
        // a value of another type throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((ItemTVTrailerProductForViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ItemTVTrailerProductForViewModel viewModel) {
        // The reference is stored before the dirty bit is set, so any pass triggered by this call
        // reads the new view model.
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x10 is in all four masks, so replacing the view model refreshes every view and
            // re-registers all four fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Requests the pass explicitly; setting the bit alone does not schedule one.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration; each field marks its own dirty bit.
        if (fieldId == BR._all && localFieldId >= 0 && localFieldId <= 3) {
            synchronized(this) {
                // Example: a set on salePrice arrives as localFieldId 2 and sets 1L << 2 = 0x4.
                // Only the 0x34 block then matches, so the sale price alone is rebound.
                mDirtyFlags |= 1L << localFieldId;
            }
            // True tells the base class the change is relevant, so it schedules a rebind for the
            // bit just set.
            return true;
        }
        // Any other field id, or a local id outside 0 to 3, changes nothing and schedules no
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under one lock means a change arriving during this pass sets
            // fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every read below uses the same view model, even if
        // setViewModel runs meanwhile.
        ItemTVTrailerProductForViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelImageUrl = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSalePrice = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTagPrice = null;
        // With a null view model all four locals stay null, so each updateRegistration below
        // receives null and each view is given a null value.
        if (viewModel != null) {
            // read viewModel.title, viewModel.imageUrl, viewModel.salePrice, viewModel.tagPrice
            viewModelTitle = viewModel.title;
            viewModelImageUrl = viewModel.imageUrl;
            viewModelSalePrice = viewModel.salePrice;
            viewModelTagPrice = viewModel.tagPrice;
        }
        // 0x31 is the title bit 0x1 plus the view-model bit 0x10 and the full bit 0x20. The title
        // rebinds when its field changes, the view model is replaced, or everything is
        // invalidated.
        if ((dirtyFlags & 0x31L) != 0) {
            // Registering before calling get() makes this binding observe the current title field;
            // a different field under id 0 replaces the earlier registration.
            updateRegistration(0, viewModelTitle);
            // read viewModel.title.get()
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.livePicProductTitle, viewModelTitle != null ? viewModelTitle.get() : null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Id 1 tracks the image field. Its value, possibly null, goes to
            // GlideBindingAdapter.loadFrugal with the remaining arguments fixed.
            updateRegistration(1, viewModelImageUrl);
            // read viewModel.imageUrl.get()
            com.normenia.android.library.glide.GlideBindingAdapter.loadFrugal(this.livePicProductImg, viewModelImageUrl != null ? viewModelImageUrl.get() : null, null, null, true);
        }
        // 0x34 is the sale-price bit 0x4 together with the shared 0x10 and 0x20 bits.
        if ((dirtyFlags & 0x34L) != 0) {
            updateRegistration(2, viewModelSalePrice);
            // read viewModel.salePrice.get()
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveTrailerProductSalePrice, viewModelSalePrice != null ? viewModelSalePrice.get() : null);
        }
        // 0x38 adds the tag-price bit 0x8 to the shared bits. No block tests another field's own
        // bit, so one price change leaves the other views alone.
        if ((dirtyFlags & 0x38L) != 0) {
            updateRegistration(3, viewModelTagPrice);
            // read viewModel.tagPrice.get()
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveTrailerProductTagPrice, viewModelTagPrice != null ? viewModelTagPrice.get() : null);
        }
    }

    /**
     * All bits are set at construction; the constructor's invalidateAll replaces this with 0x20
     * before any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}

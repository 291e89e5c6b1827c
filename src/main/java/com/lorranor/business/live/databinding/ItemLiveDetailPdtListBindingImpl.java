/*
 * Binds one product row of a live-detail list: a LiveProductEntity fills the cover, title, prices,
 * stock, status and choose icon, and a LiveDetailPdtListItemViewModel supplies the row click
 * handler. setData, setViewModel and invalidateAll each set a bit in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and only recomputes the
 * views that the set bits affect. Bit 0x1 marks data, 0x2 the view model and 0x4 a full rebind.
 * Derived values such as the price-begin visibility are computed first and written to the views in
 * one pass at the end.
 */
package com.lorranor.business.live.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.normenia.android.library.glide.GlideBindingAdapter;
import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;
import com.lorranor.business.live.common.viewmodel.CommonEntityHelper;
import com.lorranor.business.live.product.viewmodel.LiveDetailPdtListItemViewModel;
import com.lorranor.foundation.util.databinding.BaseBindingAdapter;
import com.lorranor.live.sdk.business.entity.LiveProductEntity;

public class ItemLiveDetailPdtListBindingImpl extends ItemLiveDetailPdtListBinding {

    /**
     * Stays null because this layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because every one of the ten views here carries a bound expression, so none has to be
     * found by id alone.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final View mboundView9;
    /**
     * Created once on first use and then reused, with each rebind only swapping the view model it
     * forwards to.
     */
    private OnClickListenerImpl mViewModelOnItemClickAndroidViewViewOnClickListener;
    /**
     * Starts with all bits set, so the object counts as dirty until the constructor's
     * invalidateAll narrows this to the full-rebind bit 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemLiveDetailPdtListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 matches binding slots 0 to 9, which the private constructor casts to
        // concrete view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItemLiveDetailPdtListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[3]
                );
        // Clearing each tag removes the layout marker that mapBindings used to find the view,
        // leaving the tag slot free for other uses.
        this.containerRoot.setTag(null);
        this.ivChoose.setTag(null);
        this.ivCover.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.tvOriginPrice.setTag(null);
        this.tvPdtCount.setTag(null);
        this.tvPrice.setTag(null);
        this.tvPriceBegin.setTag(null);
        this.tvStatus.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so the views are filled before anything is set, with
        // null data and a null view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits rather than OR-ing them in, because bit 0x4 already
                // forces every view to be rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a choice bit left over from an earlier pass, counts as
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.lorranor.live.sdk.business.entity.LiveProductEntity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.lorranor.business.live.product.viewmodel.LiveDetailPdtListItemViewModel) variable);
        }
        else {
            // Any other variable id is rejected with false, so a caller can tell that this layout
            // does not declare it.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.lorranor.live.sdk.business.entity.LiveProductEntity Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 limits the next pass to views derived from the product; requestRebind only
            // schedules executeBindings and does not run it here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lorranor.business.live.product.viewmodel.LiveDetailPdtListItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 on its own only reaches the click binding, because the other view blocks
            // test bits 0x5.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because the layout observes no observable fields; the superclass was given
        // a local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together means a setter that runs during this pass
            // marks its change for the next pass and does not lose it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveProductEntity data = mData;
        LiveDetailPdtListItemViewModel viewModel = mViewModel;
        boolean dataAvailable = false;
        boolean dataChosen = false;
        boolean dataIsPriceDiff = false;
        boolean dataModeTwo = false;
        boolean dataStatusZero = false;
        boolean priceBeginVisible = false;
        java.lang.String dataOssUrl = null;
        java.lang.String dataProductName = null;
        int dataSalePrice = 0;
        int dataHighestSalePrice = 0;
        int dataMode = 0;
        int dataStatus = 0;
        int chooseVisibility = 0;
        int priceBeginVisibility = 0;
        java.lang.String dataPriceStr = null;
        java.lang.String dataStockStr = null;
        java.lang.String dataTagPriceStr = null;
        java.lang.String dataStatusStr = null;
        Drawable dataChooseDrawable = null;
        float dataAvailableAlpha = 0.0f;
        OnClickListenerImpl viewModelOnItemClickAndroidViewViewOnClick = null;

        // Bits 0x7 cover data, view model and full rebind; if none is set, every local keeps its
        // default and no view is touched.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                // With null data every field read keeps its default (false, 0 or null), so prices
                // compare equal and the row shows the unchosen, non-storage state.
                if (data != null) {
                    // read data.ossUrl
                    dataOssUrl = data.ossUrl;
                    // read data.productName
                    dataProductName = data.productName;
                    // read data.salePrice
                    dataSalePrice = data.salePrice;
                    // read data.highestSalePrice
                    dataHighestSalePrice = data.highestSalePrice;
                    // read data._mode
                    dataMode = data._mode;
                    // read data._chosen
                    dataChosen = data._chosen;
                    // read data.status
                    dataStatus = data.status;
                }
            // The choice bits from 0x8 up only record which branch was taken; 0x1000 is the only
            // one tested again below.
            if((dirtyFlags & 0x5L) != 0) {
                    if(dataChosen) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
            }
                    // read CommonEntityHelper.normalPriceFormat(data)
                    dataPriceStr = CommonEntityHelper.normalPriceFormat(data);
                    // read CommonEntityHelper.leftStockFormat(data)
                    dataStockStr = CommonEntityHelper.leftStockFormat(data);
                    // read CommonEntityHelper.getTagPriceFormatWithMoneyUnit(data)
                    dataTagPriceStr = CommonEntityHelper.getTagPriceFormatWithMoneyUnit(data);
                    // read data.salePrice != data.highestSalePrice
                    dataIsPriceDiff = dataSalePrice != dataHighestSalePrice;
                    // read data._mode == 2
                    dataModeTwo = dataMode == 2;
                    // read data._chosen ? @drawable/ic_live_check_checked : @drawable/ic_live_check_un_check
                    dataChooseDrawable = dataChosen ? 
                                AppCompatResources.getDrawable(ivChoose.getContext(), R.drawable.ic_live_check_checked) : 
                                AppCompatResources.getDrawable(ivChoose.getContext(), R.drawable.ic_live_check_un_check);
                    // read data.status == 0
                    dataStatusZero = dataStatus == 0;
            if((dirtyFlags & 0x5L) != 0) {
                    if(dataIsPriceDiff) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
            }
            if((dirtyFlags & 0x5L) != 0) {
                    if(dataModeTwo) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
            }
            if((dirtyFlags & 0x5L) != 0) {
                    if(dataStatusZero) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
            }
                    // read data._mode == 2 ? View.VISIBLE : View.GONE
                    chooseVisibility = dataModeTwo ? View.VISIBLE : View.GONE;
                    // read data.status == 0 ? @string/live_pdt_status_storage : @string/live_pdt_status_sale
                    dataStatusStr = dataStatusZero ? 
                                tvStatus.getResources().getString(R.string.live_pdt_status_storage) : 
                                tvStatus.getResources().getString(R.string.live_pdt_status_sale);
            }
                // Read outside the data-only block so that a change to just the view model (bit
                // 0x2) still passes the correct clickable flag to the click binding.
                if (data != null) {
                    // read data._available
                    dataAvailable = data._available;
                }
            if((dirtyFlags & 0x5L) != 0) {
                    if(dataAvailable) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
            }
                // setValue returns null for a null view model, so the row then gets no click
                // listener.
                if (viewModel != null) {
                    // read LiveDetailPdtListItemViewModel::onItemClick
                    viewModelOnItemClickAndroidViewViewOnClick = (((mViewModelOnItemClickAndroidViewViewOnClickListener == null) ? (mViewModelOnItemClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnItemClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
            if ((dirtyFlags & 0x5L) != 0) {
                    // read data._available ? 0.0f : 0.7f
                    dataAvailableAlpha = dataAvailable ? 0.0f : 0.7f;
            }
        }
        // Bit 0x1000 was set only when sale and highest price differ. For example, salePrice 100
        // with highestSalePrice 150 sets it, and the start-price label then depends on 150 != 0.
        if ((dirtyFlags & 0x1000L) != 0) {
                    // read data.highestSalePrice != 0
                    priceBeginVisible = dataHighestSalePrice != 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {
                    // read data.salePrice != data.highestSalePrice && data.highestSalePrice != 0
                    priceBeginVisible = dataIsPriceDiff ? priceBeginVisible : false;
            if((dirtyFlags & 0x5L) != 0) {
                    if(priceBeginVisible) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
            }
                    priceBeginVisibility = priceBeginVisible ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Attaches the listener and sets the container's clickable state from dataAvailable,
            // so an unavailable row stops taking clicks.
            ViewBindingAdapter.setOnClick(this.containerRoot, viewModelOnItemClickAndroidViewViewOnClick, dataAvailable);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivChoose, dataChooseDrawable);
            this.ivChoose.setVisibility(chooseVisibility);
            // The same default drawable is passed in both drawable slots, together with 4f and
            // false.
            GlideBindingAdapter.loadRound(this.ivCover, dataOssUrl, AppCompatResources.getDrawable(this.ivCover.getContext(), R.drawable.live_icon_live_def), AppCompatResources.getDrawable(this.ivCover.getContext(), R.drawable.live_icon_live_def), 4f, false);
            TextViewBindingAdapter.setText(this.tvOriginPrice, dataTagPriceStr);
            TextViewBindingAdapter.setText(this.tvPdtCount, dataStockStr);
            TextViewBindingAdapter.setText(this.tvPrice, dataPriceStr);
            this.tvPriceBegin.setVisibility(priceBeginVisibility);
            TextViewBindingAdapter.setText(this.tvStatus, dataStatusStr);
            TextViewBindingAdapter.setText(this.tvTitle, dataProductName);
            // View.setAlpha exists only from API 11, so on older builds the overlay keeps its
            // alpha.
            if(getBuildSdkInt() >= 11) {
                this.mboundView9.setAlpha(dataAvailableAlpha);
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full rebind (bit 0x4), because its argument is the constant true and
            // never changes with data.
            BaseBindingAdapter.setTextViewDelLine(this.tvOriginPrice, true);
        }
    }

    /**
     * Forwards a click to the view model's onItemClick. setValue returns this only when a non-null
     * view model is stored.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private LiveDetailPdtListItemViewModel value;
        public OnClickListenerImpl setValue(LiveDetailPdtListItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItemClick(arg0); 
        }
    }
}

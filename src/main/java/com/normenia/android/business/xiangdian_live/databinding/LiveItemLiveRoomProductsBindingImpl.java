/*
 * Binds one live-room product row to a LiveRoomProductEntity plus two Boolean flags, hidden and
 * stockFlag. Each active setter stores its value, ORs its own bit into mDirtyFlags (0x1 product,
 * 0x8 hidden, 0x10 stock flag) and schedules a rebind. executeBindings snapshots and clears the
 * flags under the lock and recomputes only the view groups whose inputs changed, while 0x20 forces
 * all of them. Product fields and CommonEntityHelper results drive the cover, texts, index and buy
 * button, and the hidden flag swaps the buy button and info text for the hidden action and hidden
 * info. The on-screen marker depends on both the product's isUpScreen and the stock flag.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;

public class LiveItemLiveRoomProductsBindingImpl extends LiveItemLiveRoomProductsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No id-only views are mapped, so the 12 slots hold only the views passed to the
        // superclass plus mboundView4.
        sViewsWithIds = null;
    }
    // 0x1: product, 0x8: hidden, 0x10: stock flag, 0x20: full rebind
    private long mDirtyFlags = -1L;
    @NonNull
    private final com.normenia.android.business.xiangdian_live.module.liveroom.living.view.livingview.LivingAnimatorView mboundView4;

    public LiveItemLiveRoomProductsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LiveItemLiveRoomProductsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields. Slot order must match the layout; slot 4 is
        // skipped in this call and captured as mboundView4 below.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            );
        this.clRoot.setTag(null);
        this.llOnScreen.setTag(null);
        this.tvBuy.setTag(null);
        this.ivProductCover.setTag(null);
        this.tvHiddenAction.setTag(null);
        this.mboundView4 = (com.normenia.android.business.xiangdian_live.module.liveroom.living.view.livingview.LivingAnimatorView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvProductName.setTag(null);
        this.tvProductPrice.setTag(null);
        this.tvProductInfo.setTag(null);
        this.tvHiddenInfo.setTag(null);
        this.tvProductIndex.setTag(null);
        this.ivOnScreen.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full rebind replaces any pending bits. 0x20 is part of every mask tested in
                // executeBindings (0x21, 0x28, 0x31), so each view group is refreshed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This reports true from construction, because mDirtyFlags begins at -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false. BR.selectedFlag and BR.enabledFlag reach empty setters, so
        // they are reported as set but change nothing.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setProduct((com.lorranor.live.sdk.business.entity.LiveRoomProductEntity) variable);
        }
        else if (BR.selectedFlag == variableId) {
            setSelectedFlag((java.lang.Boolean) variable);
        }
        else if (BR.enabledFlag == variableId) {
            setEnabledFlag((java.lang.Boolean) variable);
        }
        else if (BR.hidden == variableId) {
            setHidden((java.lang.Boolean) variable);
        }
        else if (BR.stockFlag == variableId) {
            setStockFlag((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProduct(@Nullable com.lorranor.live.sdk.business.entity.LiveRoomProductEntity Product) {
        // The product feeds the 0x21 group (cover, texts, index and buy button) and, together with
        // the stock flag, the on-screen marker group tested with 0x31.
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setSelectedFlag(@Nullable java.lang.Boolean selectedFlag) {
    }
    public void setHidden(@Nullable java.lang.Boolean hidden) {
        // A hidden change redoes only the 0x28 group, which holds the visibilities of the buy
        // button, info text, hidden action and hidden info.
        this.mHidden = hidden;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.hidden);
        super.requestRebind();
    }
    public void setEnabledFlag(@Nullable java.lang.Boolean enabledFlag) {
    }
    public void setStockFlag(@Nullable java.lang.Boolean stockFlag) {
        // A stock-flag change redoes only the on-screen marker group, which is tested with 0x31.
        this.mStockFlag = stockFlag;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.stockFlag);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock: a setter that runs during the view updates sets its
        // bit again for a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All three inputs are read once after the snapshot, so one pass works on a consistent
        // set.
        com.lorranor.live.sdk.business.entity.LiveRoomProductEntity product = mProduct;
        java.lang.Boolean hidden = mHidden;
        java.lang.Boolean bindingStockFlag = mStockFlag;
        java.lang.String goodsCoverUrl = null;
        java.lang.String hiddenInfo = null;
        java.lang.CharSequence productName = null;
        java.lang.String goodsPrice = null;
        java.lang.String performanceDisplay = null;
        java.lang.String keyTitle = null;
        boolean inStock = false;
        android.graphics.drawable.Drawable buyBackground = null;
        java.lang.String buyText = null;
        int buyTextColor = 0;
        int indexVisibility = 0;
        boolean upScreen = false;
        int hiddenGoneVisibility = 0;
        int hiddenShownVisibility = 0;
        boolean notStockFlag = false;
        int onScreenVisibility = 0;

        if ((dirtyFlags & 0x21L) != 0) {
                int productIndex = 0;
                int productCountStock = 0;

                // A null product leaves index 0, a null URL, isUpScreen false and stock 0, so the
                // row shows index "0", no on-screen marker and the sold-out button.
                if (product != null) {
                    productIndex = product._index;
                    goodsCoverUrl = product.ossUrl;
                    upScreen = product.isUpScreen;
                    productCountStock = product.countStock;
                }
        if((dirtyFlags & 0x21L) != 0) {
            if(upScreen) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }

                hiddenInfo = com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper.getRoomProductHiddenInfo(product);
                productName = com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper.getRoomProductName(product);
                goodsPrice = com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper.getRoomProductPrice(product);
                performanceDisplay = com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper.getRoomProductInfo(product);
                keyTitle = java.lang.String.valueOf(productIndex);
                // The index number shows only while isUpScreen is false.
                indexVisibility = upScreen ? View.GONE : View.VISIBLE;
                // Any positive countStock counts as in stock. A count of 0 or below gives the
                // sold-out styling and a disabled buy button.
                inStock = productCountStock > 0;
        if((dirtyFlags & 0x21L) != 0) {
            if(inStock) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x40000L;
            }
        }

                // inStock chooses the buy button's background, string and text color together:
                // live_go_shopping on live_shape_ff3037_radius_14 with color_FFFFFF, or
                // live_sold_out on live_shape_f5a7a7_radius_14 with live_FFD7D7.
                buyBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.tvBuy.getContext(), inStock ? R.drawable.live_shape_ff3037_radius_14 : R.drawable.live_shape_f5a7a7_radius_14);
                buyText = inStock ? this.tvBuy.getResources().getString(R.string.live_go_shopping) : this.tvBuy.getResources().getString(R.string.live_sold_out);
                buyTextColor = ViewDataBinding.getColorFromResource(this.tvBuy, inStock ? R.color.color_FFFFFF : R.color.live_FFD7D7);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // safeUnbox turns a null hidden into false, so an unset flag shows the buy button and
            // info text.
            boolean hiddenValue = ViewDataBinding.safeUnbox(hidden);
            if(hiddenValue) {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x800000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x400000L;
            }
                // The two visibilities are complements. When hidden is true, the hidden action and
                // hidden info become VISIBLE and the buy button and info text become GONE; the
                // reverse holds when it is false.
                hiddenShownVisibility = hiddenValue ? View.VISIBLE : View.GONE;
                hiddenGoneVisibility = hiddenValue ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x31L) != 0) {
                // A null stock flag unboxes to false, which makes notStockFlag true and lets the
                // on-screen marker show.
                notStockFlag = !ViewDataBinding.safeUnbox(bindingStockFlag);
            if(notStockFlag) {
                    dirtyFlags |= 0x200000L;
            }
            else {
                    dirtyFlags |= 0x100000L;
            }
        }
        // When only the stock flag changed, the 0x21 block was skipped and upScreen still holds
        // its default false, so it is read again from the product here. This happens only while
        // notStockFlag is true, the one case in which upScreen is used.
        if ((dirtyFlags & 0x200000L) != 0) {

                if (product != null) {
                    upScreen = product.isUpScreen;
                }
            if((dirtyFlags & 0x21L) != 0) {
                if(upScreen) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // Worked cases: a stock flag of false with isUpScreen true shows the marker; a stock flag
        // of true forces upScreen to false and hides the marker even for an on-screen product; a
        // null stock flag behaves like false.
        if ((dirtyFlags & 0x31L) != 0) {
                // on-screen marker only shows while the stock flag is off
                if(!notStockFlag) {
                        upScreen = false;
                }
            if(upScreen) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }
                onScreenVisibility = !upScreen ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The marker layout and its icon share one visibility and refresh together on product,
            // stock-flag or full-rebind changes.
            this.llOnScreen.setVisibility(onScreenVisibility);
            this.ivOnScreen.setVisibility(onScreenVisibility);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvBuy, buyBackground);
            // The buy button is disabled exactly when the product is sold out, which matches the
            // sold-out style chosen above.
            this.tvBuy.setEnabled(inStock);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBuy, buyText);
            this.tvBuy.setTextColor(buyTextColor);
            com.normenia.android.library.glide.GlideBindingAdapter.loadImage(this.ivProductCover, goodsCoverUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivProductCover.getContext(),R.drawable.live_icon_product_def), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivProductCover.getContext(),R.drawable.live_icon_product_def), (float) 4.0f, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductName, productName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductPrice, goodsPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductInfo, performanceDisplay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHiddenInfo, hiddenInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductIndex, keyTitle);
            this.tvProductIndex.setVisibility(indexVisibility);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // The hidden flag owns the visibility of tvBuy and tvProductInfo here, while their
            // contents follow the product in the block above.
            this.tvBuy.setVisibility(hiddenGoneVisibility);
            this.tvHiddenAction.setVisibility(hiddenShownVisibility);
            this.tvProductInfo.setVisibility(hiddenGoneVisibility);
            this.tvHiddenInfo.setVisibility(hiddenShownVisibility);
        }
        if ((dirtyFlags & 0x20L) != 0) {

                // These run only on a full rebind, so the animator view and the info text style
                // are switched on once and not on every product change.
                com.normenia.android.business.xiangdian_live.kit.util.XLiveBindingAdapter.setAnimatorEnabled(this.mboundView4, true);
                com.normenia.android.business.xiangdian_live.kit.util.XLiveBindingAdapter.setTextStyleEnabled(this.tvProductInfo, true);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so returning false means a field change never
        // requests a rebind.
        return false;
    }
}

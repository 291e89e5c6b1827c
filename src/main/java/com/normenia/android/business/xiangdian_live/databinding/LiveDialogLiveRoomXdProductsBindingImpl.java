/*
 * Binds the live-room products dialog layout to an XDLiveProductsDialog and a
 * LiveRoomProductsViewModel. It keeps a cart badge, a cart layout, a product count, one text
 * view's color and style, and two lists in step with three observable fields. Setters and
 * observable callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits, re-reads only the inputs whose bits are set, re-registers on the
 * observables it reads and writes the results to the views. Bits 0x1, 0x2 and 0x4 mark product
 * count, cart count and selection flag; 0x8 and 0x10 mark the two variables; 0x20 marks a full
 * refresh.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.LiveRoomProductsViewModel;
import com.normenia.android.business.xiangdian_live.module.liveroom.product.view.XDLiveProductsDialog;

public class LiveDialogLiveRoomXdProductsBindingImpl extends LiveDialogLiveRoomXdProductsBinding {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // A view with an id but no binding expressions still needs a slot, so id_live_cart is
        // given index 9 and arrives as bindings[9], the ImageView handed to the base class.
        sViewsWithIds.put(R.id.id_live_cart, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    private OnClickListenerImpl dialogClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root and fills a 10-slot array by binding index (0 to 9), which the
     * private constructor unpacks.
     */
    public LiveDialogLiveRoomXdProductsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LiveDialogLiveRoomXdProductsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields, ids 0 to 2, that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            );
        // Clears the marker tags mapBindings used to find each bound view; setRootTag then tags
        // the root with this binding.
        this.idClCart.setTag(null);
        this.idLlProduct.setTag(null);
        this.idLlProductEmpty.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.rvLiveRoomBrandIntroduce.setTag(null);
        this.rvLiveRoomProducts.setTag(null);
        setRootTag(root);
        // Schedules the first full binding pass, since no variable has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: 0x20 is part of every mask executeBindings checks
                // first, so this one bit forces every value to be recomputed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including the all-ones value the field starts with before the
            // constructor resets it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell this layout does not declare that
        // variable.
        if (BR.dialog == variableId) {
            setDialog((com.normenia.android.business.xiangdian_live.module.liveroom.product.view.XDLiveProductsDialog) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.LiveRoomProductsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.normenia.android.business.xiangdian_live.module.liveroom.product.view.XDLiveProductsDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // 0x8 appears in masks 0x2e, 0x2a, 0x28, 0x2c and 0x3d but not 0x31, so a new dialog
            // refreshes the badge, listeners, selection styling and list visibility, but not the
            // cart layout or count text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.LiveRoomProductsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 appears only in masks 0x3d and 0x31: cart layout visibility, count text and
            // list visibility.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 for productCount, 1 for
        // shoppingCartCount, 2 for isSelectProduct; a true result tells the base class this
        // binding is dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProductCount((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeDialogShoppingCartCount((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeDialogIsSelectProduct((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProductCount(androidx.databinding.ObservableInt ViewModelProductCount, int fieldId) {
        // Only whole-value notifications (BR._all), which ObservableInt and ObservableBoolean send
        // from set, mark the field dirty; other ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogShoppingCartCount(androidx.databinding.ObservableInt DialogShoppingCartCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogIsSelectProduct(androidx.databinding.ObservableBoolean DialogIsSelectProduct, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a notification that arrives
            // mid-pass sets fresh bits and a new rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        XDLiveProductsDialog dialog = mDialog;
        LiveRoomProductsViewModel viewModel = mViewModel;
        int dialogShoppingCartCountGet = 0;
        boolean dialogShoppingCartCountGe99 = false;
        int dialogShoppingCartCountVisibleGone = 0;
        android.view.View.OnClickListener dialogOnClickViewListener = null;
        ObservableBoolean dialogIsSelectProduct = null;
        boolean dialogIsSelectProductGet = false;
        int dialogIsSelectProductTextColor = 0;
        java.lang.String dialogIsSelectProductTextStyle = null;
        int dialogIsSelectProductInvisibleVisible = 0;
        boolean viewModelProductCountGt0 = false;
        boolean viewModelProductCountEq0 = false;
        int viewModelProductCountVisibleGone = 0;
        java.lang.String viewModelProductCountToString = null;
        java.lang.String dialogShoppingCartCountToString = null;
        java.lang.String dialogShoppingCartCountText = null;
        int productsVisibility = 0;
        int productEmptyVisibility = 0;

        if ((dirtyFlags & 0x2eL) != 0) {
            if ((dirtyFlags & 0x2aL) != 0) {
                ObservableInt dialogShoppingCartCount = null;
                if (dialog != null) {
                    // read dialog.shoppingCartCount
                    dialogShoppingCartCount = dialog.shoppingCartCount;
                }
                // Re-registering with the current instance moves the listener when the dialog or
                // its field is replaced; with a null dialog it registers null and the count stays
                // 0.
                updateRegistration(1, dialogShoppingCartCount);

                if (dialogShoppingCartCount != null) {
                    // read dialog.shoppingCartCount.get()
                    dialogShoppingCartCountGet = dialogShoppingCartCount.get();
                }

                // read dialog.shoppingCartCount.get() >= 99
                dialogShoppingCartCountGe99 = dialogShoppingCartCountGet >= 99;
                // read dialog.shoppingCartCount.get() > 0
                boolean dialogShoppingCartCountGt0 = dialogShoppingCartCountGet > 0;
                // The branch bits record which ternary side was taken: with a count of 150, 0x200
                // is set and the badge shows live_99_plus; with 42, 0x100 is set and the text
                // becomes "42".
                if (dialogShoppingCartCountGe99) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                if (dialogShoppingCartCountGt0) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
                // read dialog.shoppingCartCount.get() > 0 ? View.VISIBLE : View.GONE
                dialogShoppingCartCountVisibleGone = dialogShoppingCartCountGt0 ? View.VISIBLE : View.GONE;
            }
            if (((dirtyFlags & 0x28L) != 0) && (dialog != null)) {
                // One listener instance is reused and re-pointed at the current dialog; with a
                // null dialog it is skipped, so the click listeners below are set to null.
                dialogOnClickViewListener = (((dialogClickListener == null) ? (dialogClickListener = new OnClickListenerImpl()) : dialogClickListener).setValue(dialog));
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                if (dialog != null) {
                    // read dialog.isSelectProduct
                    dialogIsSelectProduct = dialog.isSelectProduct;
                }
                updateRegistration(2, dialogIsSelectProduct);

                if (dialogIsSelectProduct != null) {
                    // read dialog.isSelectProduct.get()
                    dialogIsSelectProductGet = dialogIsSelectProduct.get();
                }
                if (dialogIsSelectProductGet) {
                        dirtyFlags |= 0x80L | 0x20000L | 0x800000L;
                }
                else {
                        dirtyFlags |= 0x40L | 0x10000L | 0x400000L;
                }
                // read dialog.isSelectProduct.get() ? @color/color_1A1A1A : @color/color_999999
                dialogIsSelectProductTextColor = getColorFromResource(mboundView2, dialogIsSelectProductGet ? R.color.color_1A1A1A : R.color.color_999999);
                // read dialog.isSelectProduct.get() ? @string/live_text_bold : @string/live_text_normal
                dialogIsSelectProductTextStyle = mboundView2.getResources().getString(dialogIsSelectProductGet ? R.string.live_text_bold : R.string.live_text_normal);
                // read dialog.isSelectProduct.get() ? View.INVISIBLE : View.VISIBLE
                dialogIsSelectProductInvisibleVisible = dialogIsSelectProductGet ? View.INVISIBLE : View.VISIBLE;
            }
        }
        // Mask 0x3d includes the selection and dialog bits because list visibility below combines
        // the product count with the selection flag.
        if ((dirtyFlags & 0x3dL) != 0) {
            ObservableInt viewModelProductCount = null;
            int viewModelProductCountGet = 0;
            if (viewModel != null) {
                // read viewModel.productCount
                viewModelProductCount = viewModel.productCount;
            }
            updateRegistration(0, viewModelProductCount);

            if (viewModelProductCount != null) {
                // read viewModel.productCount.get()
                viewModelProductCountGet = viewModelProductCount.get();
            }

            // read viewModel.productCount.get() > 0
            viewModelProductCountGt0 = viewModelProductCountGet > 0;
            // read viewModel.productCount.get() == 0
            viewModelProductCountEq0 = viewModelProductCountGet == 0;
            if (viewModelProductCountGt0) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModelProductCountGt0) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            // Greater-than-zero and equal-to-zero are tested separately, so a negative count
            // leaves both false and hides both the product list and its empty view.
            if (viewModelProductCountEq0) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
            // Mask 0x31 limits the cart layout and count text to view-model, product-count or
            // full-refresh changes.
            if ((dirtyFlags & 0x31L) != 0) {
                // read viewModel.productCount.get() > 0 ? View.VISIBLE : View.GONE
                viewModelProductCountVisibleGone = viewModelProductCountGt0 ? View.VISIBLE : View.GONE;
                viewModelProductCountToString = java.lang.String.valueOf(viewModelProductCountGet);
            }
        }
        // 0x100 is set only when the cart count is below 99 this pass, so the number is turned
        // into text only when it will be shown.
        if ((dirtyFlags & 0x100L) != 0) {
            dialogShoppingCartCountToString = java.lang.String.valueOf(dialogShoppingCartCountGet);
        }
        // When only the view model changed, the 0x2c block above was skipped; 0x800 or 0x8000 from
        // the count checks forces the selection flag to be read here so list visibility uses its
        // current value.
        if ((dirtyFlags & 0x8800L) != 0) {
            if (dialog != null) {
                // read dialog.isSelectProduct
                dialogIsSelectProduct = dialog.isSelectProduct;
            }
            updateRegistration(2, dialogIsSelectProduct);

            if (dialogIsSelectProduct != null) {
                // read dialog.isSelectProduct.get()
                dialogIsSelectProductGet = dialogIsSelectProduct.get();
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                if (dialogIsSelectProductGet) {
                        dirtyFlags |= 0x80L | 0x20000L | 0x800000L;
                }
                else {
                        dirtyFlags |= 0x40L | 0x10000L | 0x400000L;
                }
            }
        }
        // Mask 0x2a matches the block that computed the count, so dialogShoppingCartCountGe99 and
        // the string are current whenever this runs.
        if ((dirtyFlags & 0x2aL) != 0) {
            // read dialog.shoppingCartCount.get() >= 99 ? @string/live_99_plus : dialog.shoppingCartCount.get().toString()
            dialogShoppingCartCountText = dialogShoppingCartCountGe99 ? mboundView5.getResources().getString(R.string.live_99_plus) : dialogShoppingCartCountToString;
        }
        if ((dirtyFlags & 0x3dL) != 0) {
            // the product list and its empty view are only shown while dialog.isSelectProduct is set
            boolean productsShown = viewModelProductCountGt0 ? dialogIsSelectProductGet : false;
            boolean productEmptyShown = viewModelProductCountEq0 ? dialogIsSelectProductGet : false;
            if (productsShown) {
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x40000L;
            }
            if (productEmptyShown) {
                    dirtyFlags |= 0x2000000L;
            }
            else {
                    dirtyFlags |= 0x1000000L;
            }
            // INVISIBLE rather than GONE keeps both lists' space in the layout while hidden.
            productsVisibility = productsShown ? View.VISIBLE : View.INVISIBLE;
            productEmptyVisibility = productEmptyShown ? View.VISIBLE : View.INVISIBLE;
        }

        // The cart layout and the product row both send clicks to dialog.onClickView.
        if ((dirtyFlags & 0x28L) != 0) {
            this.idClCart.setOnClickListener(dialogOnClickViewListener);
            this.idLlProduct.setOnClickListener(dialogOnClickViewListener);
        }
        // The cart layout is GONE when the product count is 0 or below, and VISIBLE above 0.
        if ((dirtyFlags & 0x31L) != 0) {
            this.idClCart.setVisibility(viewModelProductCountVisibleGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelProductCountToString);
        }
        // Each view write below uses the same mask as the step that computed its value, so
        // defaults left by skipped steps never reach the views.
        if ((dirtyFlags & 0x3dL) != 0) {
            this.idLlProductEmpty.setVisibility(productEmptyVisibility);
            this.rvLiveRoomProducts.setVisibility(productsVisibility);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            this.mboundView2.setTextColor(dialogIsSelectProductTextColor);
            // The style travels as the text of a string resource that
            // XLiveBindingAdapter.setTextStyle receives.
            com.normenia.android.business.xiangdian_live.kit.util.XLiveBindingAdapter.setTextStyle(this.mboundView2, dialogIsSelectProductTextStyle);
            this.rvLiveRoomBrandIntroduce.setVisibility(dialogIsSelectProductInvisibleVisible);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dialogShoppingCartCountText);
            // The badge is GONE at a cart count of 0 or below, so its text only shows for positive
            // counts.
            this.mboundView5.setVisibility(dialogShoppingCartCountVisibleGone);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The dialog that clicks are forwarded to; it is replaced on each setValue.
         */
        private com.normenia.android.business.xiangdian_live.module.liveroom.product.view.XDLiveProductsDialog value;
        /**
         * Returning null for a null dialog lets the caller end up with a null listener.
         */
        public OnClickListenerImpl setValue(com.normenia.android.business.xiangdian_live.module.liveroom.product.view.XDLiveProductsDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickView(arg0);
        }
    }
}

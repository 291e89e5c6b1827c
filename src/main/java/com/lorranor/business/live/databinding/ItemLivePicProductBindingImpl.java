/*
 * Binds an ItemLivePicProductViewModel to a product item, tracking five ObservableField members of
 * the view model, each on its own dirty bit: position 0x1, imageUrl 0x2, title 0x4, salePrice 0x8
 * and tagPrice 0x10. setViewModel sets 0x20 and invalidateAll sets 0x40. A change to one field
 * arrives through onFieldChange and sets only its bit, so executeBindings refreshes just that
 * view, while a new view model or invalidateAll refreshes all of them. executeBindings also
 * re-registers each field it reads, so listeners follow whichever view model is current.
 */
package com.lorranor.business.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;

public class ItemLivePicProductBindingImpl extends ItemLivePicProductBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The constraint layout (slot 6) and the price suffix text (slot 7) are found by id;
        // executeBindings writes to neither.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.live_pic_product_rootview, 6);
        sViewsWithIds.put(R.id.live_pic_product_sale_price_suffix, 7);
    }
    @NonNull
    private final android.widget.TextView positionView;

    public ItemLivePicProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array: slots 0 to 5 are marked views, and 6 and 7 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemLivePicProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 5 reserves one listener slot per observed field, matching ids 0
        // to 4 in updateRegistration and onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        this.livePicProductImg.setTag(null);
        this.livePicProductSalePrice.setTag(null);
        this.livePicProductTagPrice.setTag(null);
        this.livePicProductTitle.setTag(null);
        // The position text has no public field in the base class, so it is kept privately here.
        this.positionView = (android.widget.TextView) bindings[2];
        this.positionView.setTag(null);
        this.view5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone triggers a full bind, because every per-field mask in executeBindings
                // includes it.
                mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.lorranor.business.live.manage.viewmodel.ItemLivePicProductViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lorranor.business.live.manage.viewmodel.ItemLivePicProductViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is part of every per-field mask, so a new view model causes all five fields
            // to be reread and re-registered.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration, so each case casts the object back
        // to the field type registered under that id.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPosition((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelImageUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 3 :
                return onChangeViewModelSalePrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelTagPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelPosition(androidx.databinding.ObservableField<java.lang.String> ViewModelPosition, int fieldId) {
        // Only BR._all is handled, which is the id ObservableField reports when set changes its
        // value. Returning true makes the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelImageUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelImageUrl, int fieldId) {
        // Marks bit 0x2, so only the product image is reloaded on the next pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelTitle, int fieldId) {
        // Marks bit 0x4, so only the title text is rewritten.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSalePrice(androidx.databinding.ObservableField<java.lang.String> ViewModelSalePrice, int fieldId) {
        // Marks bit 0x8, so only the sale price text is rewritten.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTagPrice(androidx.databinding.ObservableField<java.lang.String> ViewModelTagPrice, int fieldId) {
        // Marks bit 0x10, so only the tag price text is rewritten.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear under the lock means a field change during the pass sets new bits
            // and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int textUtilsIsEmptyViewModelPositionGetViewGONEViewVISIBLE = 0;
        java.lang.String viewModelImageUrlGet = null;
        java.lang.String viewModelPositionGet = null;
        java.lang.String viewModelSalePriceGet = null;
        java.lang.String viewModelTagPriceGet = null;
        com.lorranor.business.live.manage.viewmodel.ItemLivePicProductViewModel viewModel = mViewModel;
        boolean viewModelPositionGetIsEmpty = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelImageUrl = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelTitle = null;
        java.lang.CharSequence viewModelTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSalePrice = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTagPrice = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPosition = null;

        // 0x7f is the union of the seven stored bits. Each nested mask pairs one field bit with
        // 0x20 and 0x40; for example, 0x61 means position changed, the view model changed, or a
        // full rebind.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        viewModelPosition = viewModel.position;
                    }
                    // Attaches listener slot 0 to the current position field, replacing any
                    // listener on a previous one. With a null view model the field is null and the
                    // slot is cleared.
                    updateRegistration(0, viewModelPosition);


                    if (viewModelPosition != null) {
                        // read viewModel.position.get()
                        viewModelPositionGet = viewModelPosition.get();
                    }


                    // read TextUtils.isEmpty(viewModel.position.get())
                    viewModelPositionGetIsEmpty = android.text.TextUtils.isEmpty(viewModelPositionGet);
                // The 0x80 and 0x100 markers record which visibility branch applies, and stay in
                // this pass's local copy.
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelPositionGetIsEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read TextUtils.isEmpty(viewModel.position.get()) ? View.GONE : View.VISIBLE
                    textUtilsIsEmptyViewModelPositionGetViewGONEViewVISIBLE = viewModelPositionGetIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        viewModelImageUrl = viewModel.imageUrl;
                    }
                    // Same registration step for slot 1; each of the five blocks reads its field
                    // only when that field's mask matches.
                    updateRegistration(1, viewModelImageUrl);


                    if (viewModelImageUrl != null) {
                        // read viewModel.imageUrl.get()
                        viewModelImageUrlGet = viewModelImageUrl.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        viewModelTitle = viewModel.title;
                    }
                    updateRegistration(2, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        viewModelSalePrice = viewModel.salePrice;
                    }
                    updateRegistration(3, viewModelSalePrice);


                    if (viewModelSalePrice != null) {
                        // read viewModel.salePrice.get()
                        viewModelSalePriceGet = viewModelSalePrice.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        viewModelTagPrice = viewModel.tagPrice;
                    }
                    updateRegistration(4, viewModelTagPrice);


                    if (viewModelTagPrice != null) {
                        // read viewModel.tagPrice.get()
                        viewModelTagPriceGet = viewModelTagPrice.get();
                    }
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // A null URL, whether from a null view model, a null field or an unset value, is
            // passed on unchanged. The product default icon is given for both drawable arguments.
            com.normenia.android.library.glide.GlideBindingAdapter.load(this.livePicProductImg, viewModelImageUrlGet, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.livePicProductImg.getContext(), R.drawable.icon_product_def), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.livePicProductImg.getContext(), R.drawable.icon_product_def), false);
        }
        // Only views whose masks match are written, so a salePrice change (0x8) touches only this
        // text.
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.livePicProductSalePrice, viewModelSalePriceGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.livePicProductTagPrice, viewModelTagPriceGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The title field holds a CharSequence, so whatever text object the field holds is
            // handed to the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.livePicProductTitle, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positionView, viewModelPositionGet);
            // Example: position "3" is shown and the view is VISIBLE. A null or empty position,
            // including when the view model is null, hides the view with GONE.
            this.positionView.setVisibility(textUtilsIsEmptyViewModelPositionGetViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

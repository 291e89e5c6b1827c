/*
 * Binds one item entity onto a layout holding a picture and a selection icon. The public
 * constructor maps the root and both image views, then calls invalidateAll so that the first pass
 * binds everything. setItem and invalidateAll only set bits in mDirtyFlags under the object lock
 * and request a rebind. executeBindings later takes and clears those bits, reads picUrl and
 * selected from the item once, and writes them to the two image views.
 */
package com.prirofen.akapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirofen.akapp.R;

public class YxMtItemImgBindingImpl extends YxMtItemImgBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootView;

    public YxMtItemImgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With no includes and no id table, mapBindings fills three slots; the constructor below
        // reads slot 0 as the root layout and slots 1 and 2 as the picture and the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private YxMtItemImgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.image.setTag(null);
        this.selectIcon.setTag(null);
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // Runs last, once every view field is assigned, so the first executeBindings pass can fill
        // both views even if setItem is never called; with a null item the icon then gets the
        // unselected drawable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces the all-ones start value; 0x2 alone already
                // satisfies the 0x3 mask, so it still forces every binding.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts, so this stays true from setItem or invalidateAll until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item variable's id is accepted; any other id changes nothing and returns false.
        if (13 == variableId) {
            setItem((com.prirofen.akapp.business.youxue.forward.model.entity.MTForwardItemEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.prirofen.akapp.business.youxue.forward.model.entity.MTForwardItemEntity Item) {
        this.item = Item;
        synchronized(this) {
            // OR keeps an already pending full rebind (0x2) in place, and the lock is the same one
            // executeBindings holds while it reads and clears the flags.
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told with the same id that setVariable matches, before the view update is
        // requested.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setItem arriving during this pass sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemSelected = false;
        java.lang.String itemPicUrl = null;
        com.prirofen.akapp.business.youxue.forward.model.entity.MTForwardItemEntity item = this.item;
        android.graphics.drawable.Drawable selectIconAndroidxAppCompatAppCompatResourcesGetDrawableSelectIconGetContextDrawableYxIcForwardSelectedSelectIconGetContextDrawableYxIcForwardUnSelected = null;

        // Mask 0x3 matches an item change (0x1) or a full rebind (0x2); if neither bit is set, no
        // view is touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves picUrl null and selected false; for example, setItem(null)
                // followed by a rebind passes a null URL and shows the unselected icon.
                if (item != null) {
                    // read item.picUrl
                    itemPicUrl = item.picUrl;
                    // read item.selected
                    itemSelected = item.selected;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemSelected) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // pick the selection icon from item.selected
                selectIconAndroidxAppCompatAppCompatResourcesGetDrawableSelectIconGetContextDrawableYxIcForwardSelectedSelectIconGetContextDrawableYxIcForwardUnSelected = (itemSelected) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(selectIcon.getContext(), R.drawable.yx_ic_forward_selected)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(selectIcon.getContext(), R.drawable.yx_ic_forward_un_selected));
        }
        // Views are written only after both values have been read from the single local copy of
        // the item.
        if ((dirtyFlags & 0x3L) != 0) {

            // The same default drawable fills both drawable arguments, together with 6.0f and
            // false; the URL may be null when no item is set.
            com.normenia.android.library.glide.GlideBindingAdapter.loadImage(this.image, itemPicUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(image.getContext(), R.drawable.home_page_default_img), androidx.appcompat.content.res.AppCompatResources.getDrawable(image.getContext(), R.drawable.home_page_default_img), 6.0f, false);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.selectIcon, selectIconAndroidxAppCompatAppCompatResourcesGetDrawableSelectIconGetContextDrawableYxIcForwardSelectedSelectIconGetContextDrawableYxIcForwardUnSelected);
        }
    }
    // dirty flags: 0x1 item changed, 0x2 full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

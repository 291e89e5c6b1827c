/*
 * Binds an item entity onto a poster layout, where only the selection icon depends on the data.
 * The constructor maps the root, the icon and the poster, with the poster found through an id
 * table, and then calls invalidateAll. setItem and invalidateAll mark bits in mDirtyFlags under
 * the lock and request a rebind. executeBindings takes and clears the bits, reads only the item's
 * selected flag and sets the icon drawable. The poster view is exposed to callers but never
 * written here.
 */
package com.prirofen.akapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirofen.akapp.R;

public class YxMtItemPosterBindingImpl extends YxMtItemPosterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The poster has an id but no binding expression, so this table is how mapBindings places
        // it in slot 2; slot 1 is the bound icon and slot 0 is the root.
        sViewsWithIds.put(R.id.id_img, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootView;

    public YxMtItemPosterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private YxMtItemPosterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // Only the icon and root tags are reset; the poster, reached by id, is left unchanged.
        this.selectIcon.setTag(null);
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // Called last so that the first pass can set the icon even if setItem is never called, in
        // which case selected is false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 0x2, which alone satisfies the 0x3 mask
                // in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setItem or invalidateAll until executeBindings has cleared every
            // bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than the item's returns false and leaves the state untouched.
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
            // OR preserves a pending 0x2, and the lock matches the one under which executeBindings
            // reads and clears the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed (count 0 in the constructor), so this always returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing under the lock lets a setItem made mid-pass queue another pass
        // instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemSelected = false;
        com.prirofen.akapp.business.youxue.forward.model.entity.MTForwardItemEntity item = this.item;
        android.graphics.drawable.Drawable selectIconAndroidxAppCompatAppCompatResourcesGetDrawableSelectIconGetContextDrawableYxIcForwardSelectedSelectIconGetContextDrawableYxIcForwardUnSelected = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Only selected is read here; with a null item it stays false and the unselected
                // drawable is chosen.
                if (item != null) {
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
        // Only the icon is written; nothing in this pass touches the poster.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.selectIcon, selectIconAndroidxAppCompatAppCompatResourcesGetDrawableSelectIconGetContextDrawableYxIcForwardSelectedSelectIconGetContextDrawableYxIcForwardUnSelected);
        }
    }
    // dirty flags: 0x1 item changed, 0x2 full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

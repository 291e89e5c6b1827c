/*
 * Fills an image-live item's views from a YouxueDetailImageLiveItemEntity: the tag-name text, the
 * cover image, and the visibility of two image views, the divider and the title. setImageLiveItem
 * stores the item, raises dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2.
 * executeBindings later takes and clears the bits under the object lock and, if either bit was
 * set, reads the item once and pushes every value to the views. A null item blanks the text,
 * passes a null URL to loadImage and hides all four visibility-controlled views.
 */
package com.prirofen.akapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.R;

public class YxItemDetailTopImageLiveBindingImpl extends YxItemDetailTopImageLiveBinding {

    /**
     * Both stay null because the layout has no included layouts and no views found only by id, so
     * mapBindings fills every slot from binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView5;

    /**
     * mapBindings returns an array of 7 views. Slots 1, 4 and 6 become the public coverImage,
     * divider and titleText; slots 0, 2, 3 and 5 are kept as private fields here.
     */
    public YxItemDetailTopImageLiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private YxItemDetailTopImageLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is tracked, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing each tag removes the marker mapBindings used to find that view.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.coverImage.setTag(null);
        this.divider.setTag(null);
        this.titleText.setTag(null);
        // Links the root view to this binding, then invalidateAll forces the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x2 alone makes executeBindings refresh every
                // view, and it replaces the all-ones start value of mDirtyFlags.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it now, so several changes can share one
        // pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a requested bind has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 13 is accepted and routed to setImageLiveItem; passing a value of another type
        // with that id fails the cast. Other ids return false, telling the caller this binding has
        // no such variable.
        if (13 == variableId) {
            setImageLiveItem((com.prirofen.akapp.business.youxue.detail.model.YouxueDetailImageLiveItemEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageLiveItem(@Nullable com.prirofen.akapp.business.youxue.detail.model.YouxueDetailImageLiveItemEntity ImageLiveItem) {
        // The item is stored before the dirty bit is raised, so the pass that follows reads this
        // item; null is accepted.
        this.mImageLiveItem = ImageLiveItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change under id 13 to property listeners, then schedules the rebind.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no field change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter call made during this pass raises a
        // fresh bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showMore = false;
        java.lang.String imageLiveItemTagName = null;
        java.lang.String imageUrl = null;
        boolean hasVideo = false;
        com.prirofen.akapp.business.youxue.detail.model.YouxueDetailImageLiveItemEntity imageLiveItem = mImageLiveItem;
        int imageLiveItemShowMoreViewVISIBLEViewGONE = 0;
        int imageLiveItemImageLiveIsExistVideoViewVISIBLEViewGONE = 0;

        // Bit 0x1 (item) and bit 0x2 (invalidate all) are the only triggers; with neither set, the
        // pass writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item keeps the defaults: null text and URL, with showMore and hasVideo
                // both false.
                if (imageLiveItem != null) {
                    // read imageLiveItem.tagName
                    imageLiveItemTagName = imageLiveItem.getTagName();
                    // read imageLiveItem.imageUrl
                    imageUrl = imageLiveItem.getImageUrl();
                    // read imageLiveItem.showMore
                    showMore = imageLiveItem.getShowMore();
                    // read imageLiveItem.isVideo()
                    hasVideo = imageLiveItem.isVideo();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(showMore) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(hasVideo) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read imageLiveItem.showMore ? View.VISIBLE : View.GONE
                imageLiveItemShowMoreViewVISIBLEViewGONE = ((showMore) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read imageLiveItem.isVideo() ? View.VISIBLE : View.GONE
                imageLiveItemImageLiveIsExistVideoViewVISIBLEViewGONE = ((hasVideo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: showMore true and isVideo() false give VISIBLE for mboundView5, divider and
        // titleText and GONE for mboundView3. The tag name reaches mboundView2 even when it is
        // null.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, imageLiveItemTagName);
            this.mboundView3.setVisibility(imageLiveItemImageLiveIsExistVideoViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(imageLiveItemShowMoreViewVISIBLEViewGONE);
            // Both drawable arguments are built from the same color resource, yx_color_failed. The
            // URL is null when no item is set.
            com.normenia.android.library.glide.GlideBindingAdapter.loadImage(this.coverImage, imageUrl, androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(coverImage, R.color.yx_color_failed)), androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(coverImage, R.color.yx_color_failed)), true);
            // divider and titleText take the same showMore visibility as mboundView5, so all three
            // appear and disappear together.
            this.divider.setVisibility(imageLiveItemShowMoreViewVISIBLEViewGONE);
            this.titleText.setVisibility(imageLiveItemShowMoreViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imageLiveItem
        flag 1 (0x2L): null
        flag 2 (0x4L): imageLiveItem.isVideo() ? View.VISIBLE : View.GONE == false
        flag 3 (0x8L): imageLiveItem.isVideo() ? View.VISIBLE : View.GONE == true
        flag 4 (0x10L): imageLiveItem.showMore ? View.VISIBLE : View.GONE == false
        flag 5 (0x20L): imageLiveItem.showMore ? View.VISIBLE : View.GONE == true
    flag mapping end*/
}

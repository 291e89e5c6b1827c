/*
 * Drives a layout with several root views: a rounded image, a plain ImageView and a RecyclerView.
 * Setters for size, show-image flag, margin and image URL store the value, flag one bit and
 * request a rebind, and executeBindings then applies just the changed inputs. A non-empty URL
 * shows the image and hides the list, and an empty or null URL does the reverse. The show-image
 * flag only toggles the plain ImageView.
 */
package com.prirofen.akapp.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import com.prirofen.akapp.R;
import com.prirofen.akapp.business.youxue.common.YXBindingAdapter;
import com.normenia.android.library.glide.GlideBindingAdapter;

public class YxLayoutMaterialMediaBindingImpl extends YxLayoutMaterialMediaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.ImageView mboundView1;

    /**
     * Bits: 0x1 sizeValue, 0x2 showImage, 0x4 marginValue, 0x8 imageUrl, 0x10 rebind everything.
     * Every mask in executeBindings includes 0x10.
     */
    private long mDirtyFlags = -1L;

    /**
     * Takes the layout's root views as an array. mapBindings gathers three views from them: the
     * rounded image at index 0, the plain ImageView at 1 and the list at 2.
     */
    public YxLayoutMaterialMediaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private YxLayoutMaterialMediaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The first root is passed as the base class root, while setRootTag below records the
        // binding on every root.
        super(bindingComponent, roots[0], 0
            , (com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mediaImage.setTag(null);
        this.mediaList.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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

    /**
     * Returns false for an unknown id. Values are cast to Integer, Boolean or String, so null is
     * accepted and handled by the null-tolerant unboxing in executeBindings, while a value of the
     * wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (51 == variableId) {
            setSizeValue((java.lang.Integer) variable);
        }
        else if (50 == variableId) {
            setShowImage((java.lang.Boolean) variable);
        }
        else if (48 == variableId) {
            setMarginValue((java.lang.Integer) variable);
        }
        else if (49 == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSizeValue(@Nullable Integer SizeValue) {
        this.sizeValue = SizeValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setShowImage(@Nullable Boolean ShowImage) {
        this.showImage = ShowImage;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setMarginValue(@Nullable Integer MarginValue) {
        this.marginValue = MarginValue;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setImageUrl(@Nullable String ImageUrl) {
        this.imageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear the flags under the lock, so a setter called during this pass leaves
        // its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer sizeValue = this.sizeValue;
        java.lang.Boolean showImage = this.showImage;
        java.lang.Integer marginValue = this.marginValue;
        java.lang.String imageUrl = this.imageUrl;
        boolean imageUrlEmpty = false;
        int sizeValueSafeUnbox = 0;
        boolean showImageBoolean = false;
        int imageUrlEmptyGONEVISIBLE = 0;
        int marginValueSafeUnbox = 0;
        int imageUrlEmptyGONEVISIBLE1 = 0;
        int mboundView1Visibility = 0;

        if ((dirtyFlags & 0x11L) != 0) {

                // null is unboxed to 0
                sizeValueSafeUnbox = ViewDataBinding.safeUnbox(sizeValue);
        }
        // A null showImage unboxes to false, so the plain ImageView stays GONE until true is set.
        if ((dirtyFlags & 0x12L) != 0) {

                showImageBoolean = ViewDataBinding.safeUnbox(showImage);
                if (showImageBoolean) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }

                // read showImage ? View.VISIBLE : View.GONE
                mboundView1Visibility = (showImageBoolean) ? (View.VISIBLE) : (View.GONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {

                // null is unboxed to 0
                marginValueSafeUnbox = ViewDataBinding.safeUnbox(marginValue);
        }
        // TextUtils.isEmpty treats null and "" alike. Example: imageUrl "" makes mediaImage GONE
        // and mediaList VISIBLE, while imageUrl "a.png" makes mediaImage VISIBLE and mediaList
        // GONE, so exactly one of the two is shown.
        if ((dirtyFlags & 0x18L) != 0) {

                // read TextUtils.isEmpty(imageUrl)
                imageUrlEmpty = TextUtils.isEmpty(imageUrl);
                if(imageUrlEmpty) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }

                // read TextUtils.isEmpty(imageUrl) ? View.GONE : View.VISIBLE
                imageUrlEmptyGONEVISIBLE = (imageUrlEmpty) ? (View.GONE) : (View.VISIBLE);
                // read TextUtils.isEmpty(imageUrl) ? View.VISIBLE : View.GONE
                imageUrlEmptyGONEVISIBLE1 = (imageUrlEmpty) ? (View.VISIBLE) : (View.GONE);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.mboundView1.setVisibility(mboundView1Visibility);
        }
        // Size and margin are applied through YXBindingAdapter on mediaImage only; when no value
        // has been set, both receive 0.
        if ((dirtyFlags & 0x11L) != 0) {
            YXBindingAdapter.setSize(this.mediaImage, sizeValueSafeUnbox);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            YXBindingAdapter.setViewMarginStart(this.mediaImage, marginValueSafeUnbox);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.mediaImage.setVisibility(imageUrlEmptyGONEVISIBLE);
            // The URL is passed to GlideBindingAdapter.loadImage even when it is empty and the
            // image is hidden, with a drawable from R.color.yx_color_failed for both drawable
            // arguments.
            GlideBindingAdapter.loadImage(this.mediaImage, imageUrl,  Converters.convertColorToDrawable(getColorFromResource(this.mediaImage, R.color.yx_color_failed)),  Converters.convertColorToDrawable(getColorFromResource(this.mediaImage, R.color.yx_color_failed)), true);
            this.mediaList.setVisibility(imageUrlEmptyGONEVISIBLE1);
        }
    }
}

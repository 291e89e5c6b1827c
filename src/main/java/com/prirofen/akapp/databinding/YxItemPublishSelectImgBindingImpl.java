/*
 * Binds one image cell of a picker: an image URL decides whether the loaded image and its overlay
 * views or an empty placeholder is shown, and a selected flag shows or hides the check view. The
 * two setters OR bit 0x1 (URL) or 0x2 (selected) into mDirtyFlags and request a rebind, and
 * invalidateAll sets 0x4, which both masks in executeBindings include. executeBindings takes and
 * clears the flags under the lock, derives the visibilities, then applies only the groups whose
 * inputs changed.
 */
package com.prirofen.akapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import com.prirofen.akapp.R;
import com.normenia.android.library.glide.GlideBindingAdapter;

public class YxItemPublishSelectImgBindingImpl extends YxItemPublishSelectImgBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // This view has an id but no bound expression, so it is found by id and stored at slot 6.
        sViewsWithIds.put(R.id.iv_select, 6);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final View mboundView4;

    public YxItemPublishSelectImgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private YxItemPublishSelectImgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[2]
            , (ImageView) bindings[6]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[1]
            , (View) bindings[3]
            );
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.checkedView.setTag(null);
        // The slot-4 view is bound but not exposed by the superclass, so it is kept here to have
        // its visibility set.
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        this.emptyLayout.setTag(null);
        this.imageCoverView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (60 == variableId) {
            setImageUrl((String) variable);
        }
        else if (31 == variableId) {
            // The value is unboxed for setSelected, so it must be a non-null Boolean.
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageUrl(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String imageUrl = this.imageUrl;
        boolean selected = this.selected;
        long imageUrlDirty = dirtyFlags & 0x5L;
        int goneVisibility = 8;
        int selectedVisibility = 0;
        int emptyVisibility;
        int imageVisibility;

        if (imageUrlDirty != 0) {
            String imageUrlText = imageUrl;
            // An image counts as present only when the URL is non-null and of non-zero length;
            // otherwise the placeholder is shown.
            boolean hasImage = (imageUrlText != null ? imageUrlText.length() : 0) > 0;
            if (imageUrlDirty != 0) {
                if (hasImage) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
            // the empty placeholder shows only without an image, the image views only with one
            emptyVisibility = hasImage ? 8 : 0;
            imageVisibility = hasImage ? 0 : 8;
        } else {
            emptyVisibility = 0;
            imageVisibility = 0;
        }

        long selectedDirty = dirtyFlags & 0x6L;
        if (selectedDirty != 0) {
            if (selectedDirty != 0) {
                dirtyFlags |= selected ? 0x100L : 0x80L;
            }
            // Selected shows the check view (0 is View.VISIBLE); otherwise it is gone (8).
            selectedVisibility = selected ? 0 : goneVisibility;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            this.imageView.setVisibility(imageVisibility);
            ImageView imageView = this.imageView;
            // Loads even without a URL, with the failure colour as both placeholder drawables and
            // a corner radius of 6.
            GlideBindingAdapter.loadImageWithRadius(imageView, imageUrl,
                    Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(imageView, R.color.yx_color_failed)),
                    Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(this.imageView, R.color.yx_color_failed)), 6.0F, true);
            // The slot-4 view and the cover view follow the image's visibility, so all three
            // appear together and the empty layout takes their place when there is no URL.
            this.mboundView4.setVisibility(imageVisibility);
            this.emptyLayout.setVisibility(emptyVisibility);
            this.imageCoverView.setVisibility(imageVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Only the selection bit or a full refresh touches the check view.
            this.checkedView.setVisibility(selectedVisibility);
        }
    }
}

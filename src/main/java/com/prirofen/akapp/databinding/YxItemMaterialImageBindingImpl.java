/*
 * Binds an image URL and a radius to a container holding a rounded image. Setters record a dirty
 * bit under the lock and request a rebind. executeBindings then applies the radius to the
 * container through YXBindingAdapter and loads the URL through GlideBindingAdapter, touching each
 * only when its own input or a full rebind is pending. No observables are tracked, so
 * onFieldChange always reports no change.
 */
package com.prirofen.akapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.R;

public class YxItemMaterialImageBindingImpl extends YxItemMaterialImageBinding  {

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
    private final androidx.constraintlayout.widget.ConstraintLayout container;

    public YxItemMaterialImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: index 0 is the container root and index 1 is the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private YxItemMaterialImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is registered for observation.
        super(bindingComponent, root, 0
            , (com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView) bindings[1]
            );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is part of both masks below (0x6 and 0x5), so a full rebind applies the
                // radius and loads the image.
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
        // Ids 25 and 52 match the ones the setters send to notifyPropertyChanged; any other id
        // returns false.
        if (25 == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else if (52 == variableId) {
            setRadius((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageUrl(@Nullable java.lang.String ImageUrl) {
        this.imageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setRadius(@Nullable java.lang.Integer Radius) {
        this.radius = Radius;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed under the lock, so a setter called meanwhile
            // schedules another pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imageUrl = this.imageUrl;
        java.lang.Integer radius = this.radius;

        float javaLangFloatValueRadius = 0;

        if ((dirtyFlags & 0x6L) != 0) {
                // The unbox helper turns a null radius into 0. Example: setRadius(null) gives a
                // corner radius of 0f, and setRadius(12) gives 12f.
                javaLangFloatValueRadius = androidx.databinding.ViewDataBinding.safeUnbox(radius);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The same float goes to both the corner call and the clip call, and both act on the
            // container rather than on the image.
            com.prirofen.akapp.business.youxue.common.YXBindingAdapter.setCornerRadius(this.container, javaLangFloatValueRadius);
            com.prirofen.akapp.business.youxue.common.YXBindingAdapter.setClipCornerRadius(this.container, javaLangFloatValueRadius);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Mask 0x5 means imageUrl or a full rebind, so a change to the radius alone does not
            // reload the image. The failed colour drawable fills both drawable arguments.
            com.normenia.android.library.glide.GlideBindingAdapter.loadImage(this.image, imageUrl, androidx.databinding.adapters.Converters.convertColorToDrawable(androidx.databinding.ViewDataBinding.getColorFromResource(image, R.color.yx_color_failed)), androidx.databinding.adapters.Converters.convertColorToDrawable(androidx.databinding.ViewDataBinding.getColorFromResource(image, R.color.yx_color_failed)), true);
        }
    }
    // dirty flag
    // 0x1 imageUrl, 0x2 radius, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

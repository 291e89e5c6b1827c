/*
 * Loads the content string of a YXMaterialAttachmentEntity into a rounded cover image.
 * setAttachment stores the entity, raises dirty bit 0x1 and schedules a rebind, and invalidateAll
 * raises bit 0x2. executeBindings takes and clears the bits under the lock and calls loadImage
 * once if either bit was set. A null attachment passes a null URL.
 */
package com.prirofen.akapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.R;

public class YxItemDetailTrailerImageBindingImpl extends YxItemDetailTrailerImageBinding {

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

    public YxItemDetailTrailerImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 2 views, the root in slot 0 and the cover image in slot 1. Both are
        // found through binding tags, since sIncludes and sViewsWithIds are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private YxItemDetailTrailerImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.coverImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 forces the full bind on the next pass and drops the all-ones start
                // value.
                mDirtyFlags = 0x2L;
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
        // Only id 13 is handled, routed to setAttachment; other ids return false.
        if (13 == variableId) {
            setAttachment((com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialAttachmentEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAttachment(@Nullable com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialAttachmentEntity Attachment) {
        // Stored before the bit is raised, so the following pass reads this attachment.
        // notifyPropertyChanged(13) then informs listeners.
        this.mAttachment = Attachment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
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
            // Taking and clearing under the lock means a setAttachment call made during this pass
            // gets a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialAttachmentEntity attachment = mAttachment;
        java.lang.String attachmentContent = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null attachment leaves attachmentContent null, and that null still reaches
                // loadImage below.
                if (attachment != null) {
                    // read attachment.content
                    attachmentContent = attachment.content;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both drawable arguments are built from yx_color_failed.
            com.normenia.android.library.glide.GlideBindingAdapter.loadImage(this.coverImage, attachmentContent, androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(coverImage, R.color.yx_color_failed)), androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(coverImage, R.color.yx_color_failed)), true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): attachment
        flag 1 (0x2L): null
    flag mapping end*/
}

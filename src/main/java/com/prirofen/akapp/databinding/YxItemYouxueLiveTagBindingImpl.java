/*
 * Binds a YouxueDetailImageLiveEntity to a tag row: a tag name, three thumbnails and a count
 * label. setTagEntity stores the entity, sets bit 0x1 and schedules a rebind. executeBindings
 * reads the name, attachment list and attachment size under bit 0x1 or 0x2. From the list length
 * it decides which of the three thumbnail positions to show, reads an image URL only for positions
 * it shows, and nulls the others. It then sets the thumbnails' visibility and URLs. The count
 * label appears only when _getAttachmentSize() exceeds three.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirofen.akapp.R;
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialAttachmentEntity;

import java.util.ArrayList;

public class YxItemYouxueLiveTagBindingImpl extends YxItemYouxueLiveTagBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The three divider images have no expressions, so mapBindings finds them by id in slots
        // 6, 7 and 8, which become divider1 to divider3 in the base class.
        sViewsWithIds.put(R.id.view382, 6);
        sViewsWithIds.put(R.id.view383, 7);
        sViewsWithIds.put(R.id.view384, 8);
    }
    // views
    @NonNull
    private final TextView attachmentCountText;

    public YxItemYouxueLiveTagBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 to 5 are tagged views with expressions, 6 to 8 are the id-mapped dividers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private YxItemYouxueLiveTagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView) bindings[1]
            , (com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView) bindings[2]
            , (com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            );
        // Slot 5, the attachment count text, is kept private because only this binding writes to
        // it.
        this.attachmentCountText = (TextView) bindings[5];
        this.attachmentCountText.setTag(null);
        this.rootLayout.setTag(null);
        this.tagNameText.setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.thirdImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 13 is the tag entity here as well; other ids are rejected with false.
        if (13 == variableId) {
            setTagEntity((com.prirofen.akapp.business.youxue.detail.model.YouxueDetailImageLiveEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTagEntity(@Nullable com.prirofen.akapp.business.youxue.detail.model.YouxueDetailImageLiveEntity TagEntity) {
        this.mTagEntity = TagEntity;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int attachmentCountAttachmentEntitySizeInt3ViewVISIBLEViewGONE = 0;
        java.lang.String tagEntityTagName = null;
        int tagEntityAttachmentEntitySize = 0;
        int firstImageViewVISIBLEViewINVISIBLE = 0;
        java.lang.String attachmentEntityGet2ShowImage = null;
        com.prirofen.akapp.business.youxue.detail.model.YouxueDetailImageLiveEntity tagEntity = mTagEntity;
        boolean tagEntityAttachmentSizeGreaterThan3 = false;
        int secondImageViewVISIBLEViewINVISIBLE = 0;
        java.lang.String attachmentEntityGet0ShowImage = null;
        int thirdImageViewVISIBLEViewINVISIBLE = 0;
        ArrayList<YXMaterialAttachmentEntity> tagEntityAttachment = null;
        java.lang.String attachmentEntityGet1ShowImage = null;
        boolean tagEntityAttachmentNotNull = false;
        boolean showFirstImage = false;
        boolean showSecondImage = false;
        boolean showThirdImage = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null entity leaves the list null, the name null and the size 0, so all
                // thumbnails and the count label end up hidden.
                if (tagEntity != null) {
                    // read tagEntity.attachment
                    tagEntityAttachment = tagEntity.getAttachment();
                    // read tagEntity.tagName
                    tagEntityTagName = tagEntity.getTagName();
                    // read tagEntity._getAttachmentSize()
                    tagEntityAttachmentEntitySize = tagEntity._getAttachmentSize();
                }
                tagEntityAttachmentNotNull = tagEntityAttachment != null;
                // The count label uses _getAttachmentSize(), not the list's own size: a value of 5
                // gives VISIBLE, while 3 gives GONE.
                tagEntityAttachmentSizeGreaterThan3 = tagEntityAttachmentEntitySize > 3;
            if((dirtyFlags & 0x3L) != 0) {
                if(tagEntityAttachmentNotNull) {
                        // Bits 0x8, 0x80 and 0x2000 are set only in the local copy and only when
                        // the list exists; they open the size check below, so a null list never
                        // reaches it.
                        dirtyFlags |= 0x8L | 0x80L | 0x2000L;
                }
                else {
                        dirtyFlags |= 0x4L | 0x40L | 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(tagEntityAttachmentSizeGreaterThan3) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read tagEntity._getAttachmentSize() > 3 ? View.VISIBLE : View.GONE
                attachmentCountAttachmentEntitySizeInt3ViewVISIBLEViewGONE = ((tagEntityAttachmentSizeGreaterThan3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x2088L) != 0) {
                // read tagEntity.attachment.size()
                int tagEntityAttachmentSize = tagEntityAttachment != null ? tagEntityAttachment.size() : 0;
                showFirstImage = (dirtyFlags & 0x2000L) != 0 && tagEntityAttachmentSize >= 1;
                showThirdImage = (dirtyFlags & 0x80L) != 0 && tagEntityAttachmentSize >= 3;
                showSecondImage = (dirtyFlags & 0x8L) != 0 && tagEntityAttachmentSize >= 2;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // without an attachment list no image is shown
                if (!tagEntityAttachmentNotNull) {
                    showSecondImage = false;
                }
                if (!tagEntityAttachmentNotNull) {
                    showThirdImage = false;
                }
                if (!tagEntityAttachmentNotNull) {
                    showFirstImage = false;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(showSecondImage) {
                        // 0x8000 marks the second position for reading below, just as 0x800 marks
                        // the third and 0x20000 the first; the opposite bits are set when the
                        // position is hidden.
                        dirtyFlags |= 0x8000L | 0x200000L;
                }
                else {
                        dirtyFlags |= 0x4000L | 0x100000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(showThirdImage) {
                        dirtyFlags |= 0x800L | 0x80000L;
                }
                else {
                        dirtyFlags |= 0x400L | 0x40000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(showFirstImage) {
                        dirtyFlags |= 0x200L | 0x20000L;
                }
                else {
                        dirtyFlags |= 0x100L | 0x10000L;
                }
            }

                // Hidden thumbnails use INVISIBLE instead of GONE, so each keeps its space and the
                // visible ones stay in place.
                secondImageViewVISIBLEViewINVISIBLE = ((showSecondImage) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                thirdImageViewVISIBLEViewINVISIBLE = ((showThirdImage) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                firstImageViewVISIBLEViewINVISIBLE = ((showFirstImage) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // get(2) runs only when the third position is shown, which requires at least three
        // elements; a list of 2 never takes this branch, so the index stays in range.
        if ((dirtyFlags & 0x800L) != 0) {
                // read tagEntity.attachment.get(2)
                YXMaterialAttachmentEntity attachmentEntityGet2 = tagEntityAttachment != null ? tagEntityAttachment.get(2) : null;
                // An element may itself be null; its URL then stays null and the thumbnail is
                // loaded with a null URL.
                if(attachmentEntityGet2 != null) {
                    // read tagEntity.attachment.get(2).showImage
                    attachmentEntityGet2ShowImage = attachmentEntityGet2.getShowImage();
                }
        }
        if ((dirtyFlags & 0x20000L) != 0) {
                // read tagEntity.attachment.get(0)
                YXMaterialAttachmentEntity attachmentEntityGet0 = tagEntityAttachment != null ? tagEntityAttachment.get(0) : null;
                if(attachmentEntityGet0 != null) {
                    // read tagEntity.attachment.get(0).showImage
                    attachmentEntityGet0ShowImage = attachmentEntityGet0.getShowImage();
                }
        }
        if ((dirtyFlags & 0x8000L) != 0) {
                // read tagEntity.attachment.get(1)
                YXMaterialAttachmentEntity attachmentEntityGet1 = tagEntityAttachment != null ? tagEntityAttachment.get(1) : null;
                if(attachmentEntityGet1 != null) {
                    // read tagEntity.attachment.get(1).showImage
                    attachmentEntityGet1ShowImage = attachmentEntityGet1.getShowImage();
                }
        }
        // URLs for hidden positions are set to null; when neither bit 0x1 nor 0x2 is set all three
        // are nulled, but the view updates below are skipped in that case.
        if ((dirtyFlags & 0x3L) != 0) {
                if (!showThirdImage) {
                    attachmentEntityGet2ShowImage = null;
                }
                if (!showSecondImage) {
                    attachmentEntityGet1ShowImage = null;
                }
                if (!showFirstImage) {
                    attachmentEntityGet0ShowImage = null;
                }
        }
        else {
                attachmentEntityGet1ShowImage = null;
                attachmentEntityGet2ShowImage = null;
                attachmentEntityGet0ShowImage = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All views are written together, only when bit 0x1 or 0x2 was set.
            this.attachmentCountText.setVisibility(attachmentCountAttachmentEntitySizeInt3ViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagNameText, tagEntityTagName);
            this.firstImage.setVisibility(firstImageViewVISIBLEViewINVISIBLE);
            // Same failure-colour drawables for both drawable arguments as elsewhere, with true as
            // the last argument for each thumbnail.
            com.normenia.android.library.glide.GlideBindingAdapter.setUrl(this.firstImage, attachmentEntityGet0ShowImage, androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(this.firstImage, R.color.yx_color_failed)), androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(this.firstImage, R.color.yx_color_failed)), true);
            this.secondImage.setVisibility(secondImageViewVISIBLEViewINVISIBLE);
            com.normenia.android.library.glide.GlideBindingAdapter.setUrl(this.secondImage, attachmentEntityGet1ShowImage, androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(this.secondImage, R.color.yx_color_failed)), androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(this.secondImage, R.color.yx_color_failed)), true);
            this.thirdImage.setVisibility(thirdImageViewVISIBLEViewINVISIBLE);
            com.normenia.android.library.glide.GlideBindingAdapter.setUrl(this.thirdImage, attachmentEntityGet2ShowImage, androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(this.thirdImage, R.color.yx_color_failed)), androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(this.thirdImage, R.color.yx_color_failed)), true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

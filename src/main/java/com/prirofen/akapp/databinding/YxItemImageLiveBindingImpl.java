/*
 * Applies the three bindable values to the item views. Each setter stores its value, sets one bit
 * in mDirtyFlags under the object lock and requests a rebind; executeBindings later takes and
 * clears those bits and updates only the views whose inputs changed. The view holder's selectMode
 * ObservableBoolean is registered as local field 0, so when it flips, onFieldChange sets bit 0x1
 * and another pass runs. The chosen icon's visibility follows that boolean, while the attachment
 * drives the cover image, the video badge and the chosen or unchosen drawable.
 */
package com.prirofen.akapp.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.prirofen.akapp.R;
import com.prirofen.akapp.business.youxue.live.view.YouxueImageLiveAdapter;
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialAttachmentEntity;
import com.normenia.android.library.glide.GlideBindingAdapter;

public class YxItemImageLiveBindingImpl extends YxItemImageLiveBinding  {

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
    private final ImageView chosenIcon;

    public YxItemImageLiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 4 views of the root into an array: index 0 is the root layout,
        // 1 the cover, 2 the video icon and 3 the chosen icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private YxItemImageLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that updateRegistration(0,
        // ...) uses in executeBindings.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.chosenIcon = (ImageView) bindings[3];
        this.chosenIcon.setTag(null);
        this.rootLayout.setTag(null);
        this.coverImage.setTag(null);
        this.videoIcon.setTag(null);
        setRootTag(root);
        // After the views are mapped and their tags are cleared, this schedules the first complete
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending bits are replaced by the
                // full-rebind bit 0x10. Every mask in executeBindings (0x13, 0x18 and 0x14)
                // includes that bit, so all views refresh.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any dirty bit has not yet been consumed by executeBindings,
            // whether it came from a setter, an observable change or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones each setter passes to notifyPropertyChanged. An unknown id
        // returns false and changes nothing; a value of the wrong type fails at the cast with a
        // ClassCastException.
        if (66 == variableId) {
            setViewHolder((com.prirofen.akapp.business.youxue.live.view.YouxueImageLiveAdapter.ViewHolder) variable);
        }
        else if (33 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (13 == variableId) {
            setAttachment((com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialAttachmentEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewHolder(@Nullable com.prirofen.akapp.business.youxue.live.view.YouxueImageLiveAdapter.ViewHolder ViewHolder) {
        this.viewHolder = ViewHolder;
        synchronized(this) {
            // Bit 0x2 makes the next pass read selectMode again from the new holder and move the
            // observable registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setAttachment(@Nullable com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialAttachmentEntity Attachment) {
        this.attachment = Attachment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the selectMode observable that executeBindings registers; any
                // other id reports no change.
                return onChangeViewHolderChosen((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewHolderChosen(androidx.databinding.ObservableBoolean ViewHolderChosen, int fieldId) {
        // Only fieldId 0 counts as a change: it sets bit 0x1 and returns true so that a rebind
        // follows. Any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a setter called during this pass
            // sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        YouxueImageLiveAdapter.ViewHolder viewHolder = this.viewHolder;
        View.OnClickListener clickListener = this.clickListener;
        YXMaterialAttachmentEntity attachment = this.attachment;
        String imageUrl = null;
        boolean attachmentIsVideo = false;
        int chosenIconVisibility = 0;
        int videoIconVisibility = 0;
        Drawable chosenDrawable = null;

        // Mask 0x13 covers the observable (0x1), the view holder (0x2) and a full rebind (0x10).
        if ((dirtyFlags & 0x13L) != 0) {
            ObservableBoolean viewHolderChosen = null;
            boolean viewHolderIsChosen = false;

                if (viewHolder != null) {
                    viewHolderChosen = viewHolder.selectMode;
                }
            // The registration is updated even when the value is null, which detaches from the
            // previous holder's observable so that only the current one can trigger rebinds.
            updateRegistration(0, viewHolderChosen);

                if (viewHolderChosen != null) {
                    viewHolderIsChosen = viewHolderChosen.get();
                }

                if ((dirtyFlags & 0x13L) != 0) {
                    if (viewHolderIsChosen) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

            // Example: a null holder or a false selectMode gives GONE, and a true value gives
            // VISIBLE.
            chosenIconVisibility = viewHolderIsChosen ? View.VISIBLE : View.GONE;
        }
        // Mask 0x18 covers the attachment (0x8) and a full rebind. With a null attachment, isVideo
        // and chosen both stay false, so the video icon is GONE and the unchosen drawable is used.
        if ((dirtyFlags & 0x18L) != 0) {
            boolean attachmentChosen = false;

                if (attachment != null) {
                    attachmentIsVideo = attachment.isVideo();
                    attachmentChosen = attachment._chosen;
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    if(attachmentIsVideo) {
                            // 0x1000 selects reading the video cover below and 0x800 selects the
                            // content field, so only the string that will actually be shown is
                            // fetched.
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    if(attachmentChosen) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

            videoIconVisibility = attachmentIsVideo ? View.VISIBLE : View.GONE;
            // Both drawables are resolved from the chosen icon's context, and this happens on
            // every pass where the attachment is dirty.
            chosenDrawable = attachmentChosen
                ? AppCompatResources.getDrawable(chosenIcon.getContext(), R.drawable.yx_ic_image_live_chosen)
                : AppCompatResources.getDrawable(chosenIcon.getContext(), R.drawable.yx_ic_image_live_unchosen);
        }
        String attachmentVideoCover = null;
        // Example: a video attachment sets 0x1000, so getVideoCover() supplies imageUrl and
        // content is never read. A non-video attachment sets 0x800, and content is used instead.
        if ((dirtyFlags & 0x1000L) != 0 && attachment != null) {
            attachmentVideoCover = attachment.getVideoCover();
        }
        String attachmentContent = null;
        if ((dirtyFlags & 0x800L) != 0 && attachment != null) {
            attachmentContent = attachment.content;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // videos show their cover, other attachments their content url
            imageUrl = attachmentIsVideo ? attachmentVideoCover : attachmentContent;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.chosenIcon, chosenDrawable);
            // The yx_color_failed colour, converted to a drawable, fills both drawable arguments
            // of loadImage. A null imageUrl is passed through unchanged.
            GlideBindingAdapter.loadImage(this.coverImage, imageUrl, Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(coverImage, R.color.yx_color_failed)), Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(coverImage, R.color.yx_color_failed)), true);
            this.videoIcon.setVisibility(videoIconVisibility);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Visibility is set here, while the drawable is set in the attachment block, so the
            // icon's visibility and its image update independently.
            this.chosenIcon.setVisibility(chosenIconVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Mask 0x14 covers clickListener (0x4) and a full rebind; passing null clears the
            // root's listener.
            this.rootLayout.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    // 0x1 viewHolder.chosen, 0x2 viewHolder, 0x4 clickListener, 0x8 attachment, 0x10 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

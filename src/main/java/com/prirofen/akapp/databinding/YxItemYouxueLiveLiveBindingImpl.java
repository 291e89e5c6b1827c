/*
 * Binds one live-session list item, a YouxueLiveEntity, to its views. The constructor locates ten
 * view slots with mapBindings, passes six of them to the base class and keeps four private, then
 * marks everything dirty. setEntity stores the entity, sets dirty bit 0x1 and schedules a rebind.
 * executeBindings snapshots the dirty bits and reads the title, logo, description, tip and three
 * status booleans from the entity once. It then pushes text, avatar URL and visibility to the
 * views. The trailer, living and playback flags each decide which status views appear.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirofen.akapp.R;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.livingview.LivingAnimatorView;

public class YxItemYouxueLiveLiveBindingImpl extends YxItemYouxueLiveLiveBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The atmosphere view has no binding expression, so mapBindings finds it by this id and puts
     * it in slot 9, which the constructor hands to the base class as the SVGA view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.youxueLiveAtomsphere, 9);
    }
    // views
    @NonNull
    private final LivingAnimatorView livingAnimatorView;
    @NonNull
    private final ImageView trailerImage;
    @NonNull
    private final ImageView playbackImage;
    @NonNull
    private final TextView descText;

    public YxItemYouxueLiveLiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, indexes 0 to 9; tagged views fill slots 0 to 8 and the id-mapped view fills
        // slot 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private YxItemYouxueLiveLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[9]
            , (com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.livingAnimatorView = (LivingAnimatorView) bindings[3];
        // Clears the tag mapBindings used to find this view; the same is done for every view that
        // has an expression, while the slot-9 view, found by id, is left alone.
        this.livingAnimatorView.setTag(null);
        this.trailerImage = (ImageView) bindings[4];
        this.trailerImage.setTag(null);
        this.playbackImage = (ImageView) bindings[5];
        this.playbackImage.setTag(null);
        this.descText = (TextView) bindings[8];
        this.descText.setTag(null);
        this.rootLayout.setTag(null);
        this.avatarView.setTag(null);
        this.coverView.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Forces a first binding pass so the views reflect a null entity before setEntity is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 is replaced; executeBindings tests
                // with 0x3, so 0x2 alone still triggers a full rebind.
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
        // Id 13 is the entity variable; any other id returns false so the caller knows this layout
        // has no such variable.
        if (13 == variableId) {
            setEntity((com.prirofen.akapp.business.youxue.detail.model.YouxueLiveEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.prirofen.akapp.business.youxue.detail.model.YouxueLiveEntity Entity) {
        this.entity = Entity;
        synchronized(this) {
            // Bit 0x1 marks the entity as changed; the lock matches the one in executeBindings so
            // the bit is not lost while a pass clears the flags.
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
            // Copying and zeroing under the lock means a setEntity arriving during this pass sets
            // a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String entityLogoString = null;
        int entityIsTrailerViewVISIBLEViewGONE = 0;
        boolean entityIsLiving = false;
        java.lang.String entityDescString = null;
        java.lang.String entityFormatTipString = null;
        int entityIsLivingViewVISIBLEViewGONE = 0;
        boolean entityIsTrailer = false;
        com.prirofen.akapp.business.youxue.detail.model.YouxueLiveEntity entity = this.entity;
        int entityIsPlaybackViewVISIBLEViewGONE = 0;
        int entityIsTrailerViewGONEViewVISIBLE = 0;
        boolean entityIsPlayback = false;
        java.lang.String entityTitleString = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null entity every value keeps its default: texts null, all three booleans
                // false, so the living, trailer and playback views end up GONE and the subtitle
                // VISIBLE.
                if (entity != null) {
                    // read entity.title
                    entityTitleString = entity.getTitle();
                    // read entity.logo
                    entityLogoString = entity.getLogo();
                    // read entity._isTrailer()
                    entityIsTrailer = entity._isTrailer();
                    // read entity._isLiving()
                    entityIsLiving = entity._isLiving();
                    // read entity._isPlayback()
                    entityIsPlayback = entity._isPlayback();
                    // read entity.desc
                    entityDescString = entity.getDesc();
                    // read entity._formatTip()
                    entityFormatTipString = entity._formatTip();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(entityIsTrailer) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(entityIsPlayback) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(entityIsLiving) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                }
            }


                // read entity.isTrailer ? View.VISIBLE : View.GONE
                entityIsTrailerViewVISIBLEViewGONE = ((entityIsTrailer) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read entity.isTrailer ? View.GONE : View.VISIBLE
                entityIsTrailerViewGONEViewVISIBLE = ((entityIsTrailer) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read entity.isLiving ? View.VISIBLE : View.GONE
                entityIsLivingViewVISIBLEViewGONE = ((entityIsLiving) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read entity.isPlayback ? View.VISIBLE : View.GONE
                entityIsPlaybackViewVISIBLEViewGONE = ((entityIsPlayback) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The living flag drives three things: the animator's visibility, its play status as
            // the raw boolean, and the cover view's visibility.
            this.livingAnimatorView.setVisibility(entityIsLivingViewVISIBLEViewGONE);
            this.livingAnimatorView.setPlayStatus(entityIsLiving);
            this.trailerImage.setVisibility(entityIsTrailerViewVISIBLEViewGONE);
            this.playbackImage.setVisibility(entityIsPlaybackViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, entityDescString);
            this.coverView.setVisibility(entityIsLivingViewVISIBLEViewGONE);
            // Both drawable arguments are the same yx_color_failed colour converted to a drawable,
            // and the logo string goes to the adapter unchanged, null included.
            com.normenia.android.library.glide.GlideBindingAdapter.setUrl(this.avatarView, entityLogoString, androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(this.avatarView, R.color.yx_color_failed)), androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(this.avatarView, R.color.yx_color_failed)), false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, entityFormatTipString);
            this.subtitleView.setVisibility(entityIsTrailerViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, entityTitleString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Loads a product's first main picture into an image view through GlideBindingAdapter; the view is
 * found by its binding tag rather than an id. setEntity stores the entity, raises bit 0x1 and
 * schedules a rebind. executeBindings takes and clears the flags under the lock and, when that bit
 * is set, picks the first image URL and hands it to the loader. invalidateAll uses the same bit
 * 0x1, so an entity change and a full refresh follow the same path.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.library.glide.GlideBindingAdapter;
import com.normenia.android.business.xiangdian_live.R;

/**
 * Generated-style binding of live_item_pdt_pkg_guide_list: the product's first picture.
 */
public class LiveItemPdtPkgGuideListBindingImpl extends LiveItemPdtPkgGuideListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Empty because the image view is found by its binding tag, not by an id.
        sViewsWithIds = new SparseIntArray();
    }

    public LiveItemPdtPkgGuideListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the image view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LiveItemPdtPkgGuideListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Shares bit 0x1 with setEntity, so a full refresh and an entity change both reach the
            // image-loading branch.
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.entity == variableId) {
            // The value is cast, so it must be a LiveRoomProductEntity or null. Any other id
            // returns false.
            setEntity((com.lorranor.live.sdk.business.entity.LiveRoomProductEntity) variable);
            return true;
        }
        variableSet = false;
        return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.lorranor.live.sdk.business.entity.LiveRoomProductEntity entity) {
        this.mEntity = entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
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
        com.lorranor.live.sdk.business.entity.LiveRoomProductEntity entity = mEntity;
        // Starts as null, so the loader still runs, receiving null, when no image URL is
        // available.
        String entityImage = null;
        // Inside, each check guards the next: a null entity, a null list or an empty list all
        // leave entityImage null. With a list of two URLs, only index 0 is used.
        if ((dirtyFlags & 0x1L) != 0) {
            // read entity.skuMainImageUrls[0]
            if (entity != null && entity.skuMainImageUrls != null && !entity.skuMainImageUrls.isEmpty()) {
                entityImage = entity.skuMainImageUrls.get(0);
            }
            // Runs on every pass that has bit 0x1 set, even when entityImage is null, so the
            // loader is always given the current entity's picture.
            GlideBindingAdapter.load(this.mboundView1, entityImage, null, null, true);
        }
    }

    // views
    @NonNull
    private final ImageView mboundView1;

    private long mDirtyFlags = 0xffffffffffffffffL;
}

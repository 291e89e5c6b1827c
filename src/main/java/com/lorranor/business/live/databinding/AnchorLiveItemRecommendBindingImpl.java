/*
 * Fills a recommendation card from one LiveRecommendEntity. setData stores the entity, raises bit
 * 0x1 and asks for a rebind. invalidateAll raises the same bit, so one test in executeBindings
 * covers both cases. The pass reads the cover URL, title and host name from the entity and writes
 * them to three views found through binding tags. The two views with ids are only exposed to
 * callers and never touched by a pass.
 */
package com.lorranor.business.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;
import com.lorranor.live.sdk.business.entity.LiveRecommendEntity;
import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;

/**
 * Generated-style binding of anchor_live_item_recommend: the card shows the live's cover, title and host's name.
 */
public class AnchorLiveItemRecommendBindingImpl extends AnchorLiveItemRecommendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the image list and the plain view have ids, in slots 1 and 2. The three views that
        // show entity fields come after them.
        sViewsWithIds.put(R.id.id_pro_img, 1);
        sViewsWithIds.put(R.id.id_view, 2);
    }

    public AnchorLiveItemRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root, the two views with ids at 1 and 2, and the three bound views at 3 to
        // 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AnchorLiveItemRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (View) bindings[2]);
        ((View) bindings[0]).setTag(null);
        // These three views have no id entry and no field in the base class, so they are taken
        // from the array here and held privately.
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Uses the same bit as setData because the card has only one variable to watch.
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
        // Returns true only for BR.data. A value of another type fails the cast with
        // ClassCastException.
        if (BR.data == variableId) {
            setData((LiveRecommendEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable LiveRecommendEntity data) {
        this.mData = data;
        synchronized(this) {
            // Raised under the lock so a running pass cannot clear it unseen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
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
            // Copies and resets the flags in one locked step. A setData call that arrives later
            // raises the bit again for the next pass.
            mDirtyFlags = 0;
        }
        LiveRecommendEntity data = mData;
        String coverUrl = null;
        String liveTitle = null;
        String hostNickName = null;
        // The only dirty bit is 0x1, so either a new entity or a full invalidate rewrites all
        // three views.
        if ((dirtyFlags & 0x1L) != 0) {
            // A null entity leaves all three locals null. The image load and both text writes then
            // run with null instead of keeping the previous entity's values.
            if (data != null) {
                // read data.coverUrl
                coverUrl = data.coverUrl;
                // read data.liveTitle
                liveTitle = data.liveTitle;
                // read data.hostNickName
                hostNickName = data.hostNickName;
            }
            // Both drawable arguments are built from the same color resource, which is resolved
            // through the image view and wrapped as a drawable on each pass. The URL may be null
            // when the entity is null.
            com.normenia.android.library.glide.GlideBindingAdapter.loadFrugal(this.mboundView3, coverUrl, androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(mboundView3, R.color.color_failed)), androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(mboundView3, R.color.color_failed)), true);
            // Title goes to the first text view and host name to the second.
            // TextViewBindingAdapter skips the write when the new text matches the text already
            // shown.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, liveTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, hostNickName);
        }
    }

    // views
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    /**
     * Every bit is set until the constructor's invalidateAll lowers the value to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Finds the trailer header's ten views by id and hands them to the base class: cover, play and
 * exit controls, share, product count, video view, bottom bar and empty-product view. Nothing here
 * is bound from data. The only state is the dirty flag. invalidateAll sets it and requests a
 * rebind, and executeBindings clears it without touching a view.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.viewmodel.ItemLiveTrailerManageViewModel;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;

/**
 * Generated-style binding of live_layout_trailer_head_item: it maps the views with ids; the layout has no variables.
 */
public class LiveLayoutTrailerHeadItemBindingImpl extends LiveLayoutTrailerHeadItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id's number is its slot in the bindings array, and the constructor casts slot by
        // slot in this order. Adding a view therefore means changing both.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.live_bottom_bar, 1);
        sViewsWithIds.put(R.id.live_trailer_cover, 2);
        sViewsWithIds.put(R.id.live_trailer_detail_share, 3);
        sViewsWithIds.put(R.id.live_trailer_exit_play, 4);
        sViewsWithIds.put(R.id.live_trailer_play_img, 5);
        sViewsWithIds.put(R.id.live_trailer_product_count, 6);
        sViewsWithIds.put(R.id.live_trailer_video_view, 7);
        sViewsWithIds.put(R.id.view1, 8);
        sViewsWithIds.put(R.id.view1Anchor, 9);
        sViewsWithIds.put(R.id.view_product_empty, 10);
    }

    public LiveLayoutTrailerHeadItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at 0 and the ten id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private LiveLayoutTrailerHeadItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (TXCloudVideoView) bindings[7]
            , (ConstraintLayout) bindings[8]
            , (View) bindings[9]
            , (LinearLayout) bindings[10]);
        ((View) bindings[0]).setTag(null);
        // Lets the binding be looked up from the root view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x1 exists, and it means a full rebind.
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
        // No variable is handled, so any id returns false.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The rebind has no work; it only clears the pending flag.
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}

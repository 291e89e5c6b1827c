/*
 * Concrete binding for a trailer brand item. It maps nine child views by id into a ten-slot array
 * and hands them, in slot order, to the parent constructor as typed fields. setVariable accepts no
 * variable id and onFieldChange observes nothing. executeBindings only clears the dirty flag, so
 * the content of these views is not set by this class.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import com.velvovio.ui.cdv.CountdownView;
import com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.viewmodel.ItemLiveTrailerProductViewModel;
import com.bridalix.android.library.kit.widget.NoScrollRecyclerView;
import com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView;
import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;

/**
 * Generated-style binding of live_item_trailer_brand: it maps the views with ids; the layout has no variables.
 */
public class LiveItemTrailerBrandBindingImpl extends LiveItemTrailerBrandBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each number is a view's slot in the array mapBindings returns, and the constructor's
        // casts read the same slots. A new id needs a fresh slot, a matching cast argument, and a
        // larger array size.
        sViewsWithIds.put(R.id.countdown_view, 1);
        sViewsWithIds.put(R.id.id_img_logo, 2);
        sViewsWithIds.put(R.id.id_ll_product_empty, 3);
        sViewsWithIds.put(R.id.id_rv_trailer_product, 4);
        sViewsWithIds.put(R.id.id_txt_countdown, 5);
        sViewsWithIds.put(R.id.id_txt_name, 6);
        sViewsWithIds.put(R.id.id_txt_product_num, 7);
        sViewsWithIds.put(R.id.id_txt_tag, 8);
        sViewsWithIds.put(R.id.id_view_click, 9);
    }

    public LiveItemTrailerBrandBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 10 is the root in slot 0 plus the nine ids above; it must stay one larger than the
        // highest slot, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private LiveItemTrailerBrandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the widget types in the layout; a mismatch throws
        // ClassCastException when this binding is built.
        super(bindingComponent, root, 0
            , (CountdownView) bindings[1]
            , (RoundedImageView) bindings[2]
            , (LinearLayout) bindings[3]
            , (NoScrollRecyclerView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (View) bindings[9]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks a bind as pending; the first executeBindings only clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Set under the instance lock so the 64-bit flag is never seen half-written by
            // hasPendingBindings.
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
        // Always ends false because this binding takes no variables, so every id is rejected.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field; the local field count of 0 passed to the parent means no
        // observable is registered anyway.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts fully set so a bind counts as pending from construction, before invalidateAll narrows
     * it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}

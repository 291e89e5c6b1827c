/*
 * Maps a recommendation row's ten views with ids into the base binding and keeps a data entity
 * that no expression reads. mapBindings fills an eleven-slot array, with the root at 0 and each
 * view at the index registered in the static table. The private constructor then casts each slot
 * to the type the base class expects, in index order. setData records the entity and notifies
 * observers of BR.data. The single dirty bit set by invalidateAll is consumed by an
 * executeBindings that touches no view.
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
import com.bridalix.android.library.kit.widget.NoScrollRecyclerView;
import com.opensource.svgaplayer.SVGAImageView;
import com.lorranor.live.sdk.business.entity.LiveRecommendEntity;
import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;

/**
 * Generated-style binding of live_item_recommend: it maps the views with ids and keeps the layout variables; the layout binds no expressions.
 */
public class LiveItemRecommendBindingImpl extends LiveItemRecommendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indexes 1 to 10 fix the order of the casts in the private constructor. Adding a view
        // needs a new index, a matching cast and a larger count in mapBindings.
        sViewsWithIds.put(R.id.id_cl_recommend, 1);
        sViewsWithIds.put(R.id.id_img_awesome, 2);
        sViewsWithIds.put(R.id.id_ll_live_state, 3);
        sViewsWithIds.put(R.id.id_pro_img, 4);
        sViewsWithIds.put(R.id.id_txt_awesome_count, 5);
        sViewsWithIds.put(R.id.id_view_line, 6);
        sViewsWithIds.put(R.id.image1, 7);
        sViewsWithIds.put(R.id.image_view26, 8);
        sViewsWithIds.put(R.id.text2, 9);
        sViewsWithIds.put(R.id.text3, 10);
    }

    public LiveItemRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is one root slot plus the ten ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private LiveItemRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (SVGAImageView) bindings[2]
            , (LinearLayout) bindings[3]
            , (NoScrollRecyclerView) bindings[4]
            , (TextView) bindings[5]
            , (View) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]);
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so it can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only BR.data is accepted. A value that is not a LiveRecommendEntity fails the cast with
        // ClassCastException, while null passes through.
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
        notifyPropertyChanged(BR.data);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on a variable, so the pass only clears the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}

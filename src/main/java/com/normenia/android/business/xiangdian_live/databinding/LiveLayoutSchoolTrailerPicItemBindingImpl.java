/*
 * Holds the pic item's views, an intro text and nine image views, found by id in the inflated
 * layout, and binds no data. setVariable accepts no variable, no field is observed, and
 * executeBindings only clears the dirty flag. Callers fill the views themselves through the views
 * passed to the base class.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.TextView;
import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;

/**
 * Generated-style binding of live_layout_school_trailer_pic_item: it maps the views with ids; the layout has no variables.
 */
public class LiveLayoutSchoolTrailerPicItemBindingImpl extends LiveLayoutSchoolTrailerPicItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 1 is the intro text and slots 2 to 10 are the nine images; the casts in the
        // constructor follow this order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.live_school_intro_desc, 1);
        sViewsWithIds.put(R.id.school_img_view1, 2);
        sViewsWithIds.put(R.id.school_img_view2, 3);
        sViewsWithIds.put(R.id.school_img_view3, 4);
        sViewsWithIds.put(R.id.school_img_view4, 5);
        sViewsWithIds.put(R.id.school_img_view5, 6);
        sViewsWithIds.put(R.id.school_img_view6, 7);
        sViewsWithIds.put(R.id.school_img_view7, 8);
        sViewsWithIds.put(R.id.school_img_view8, 9);
        sViewsWithIds.put(R.id.school_img_view9, 10);
    }

    public LiveLayoutSchoolTrailerPicItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus the ten views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private LiveLayoutSchoolTrailerPicItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, since nothing is observed.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 stands for a full rebind. It keeps hasPendingBindings true until the next
            // executeBindings clears it.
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
        // Every id is refused, so setting a variable by id returns false and has no effect.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to update; clearing the flag ends the pending state.
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}

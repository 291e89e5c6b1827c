/*
 * Maps four id'd views of the product-picture row and accepts a data entity. setData stores the
 * entity and notifies observers of BR.data, but it raises no dirty bit and requests no rebind.
 * executeBindings only clears the flag, so no view changes when data is set.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;

/**
 * Generated-style binding of live_item_live_pro_pic: it maps the views with ids; the layout has no variables.
 */
public class LiveItemLiveProPicBindingImpl extends LiveItemLiveProPicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the parent constructor's parameter order: price 1, count 2, picture
        // background 3, view background 4.
        sViewsWithIds.put(R.id.id_view_bg, 4);
        sViewsWithIds.put(R.id.id_live_pic_bg, 3);
        sViewsWithIds.put(R.id.live_num_txt, 2);
        sViewsWithIds.put(R.id.live_txt_price, 1);
    }

    public LiveItemLiveProPicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 plus the four id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LiveItemLiveProPicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag used. The constructor and invalidateAll set it, and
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
        // A value for BR.data is cast before it is stored, so it must be a LiveProPicEntity or
        // null. Any other id returns false.
        if (BR.data == variableId) {
            setData((com.lorranor.live.sdk.business.entity.LiveProPicEntity) variable);
            return true;
        }
        variableSet = false;
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.lorranor.live.sdk.business.entity.LiveProPicEntity data) {
        this.mData = data;
        // No flag is raised here, so if hasPendingBindings was false before this call, it stays
        // false after it.
        notifyPropertyChanged(BR.data);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}

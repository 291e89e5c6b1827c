package com.lorranor.business.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;
import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;

/**
 * Generated-style binding of item_live_room_products: it maps the views with ids and keeps the layout variables; the layout binds no expressions.
 */
public class ItemLiveRoomProductsBindingImpl extends ItemLiveRoomProductsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_item_live_room_products, 1);
        sViewsWithIds.put(R.id.text_view274, 2);
        sViewsWithIds.put(R.id.text_view275, 3);
        sViewsWithIds.put(R.id.text_view276, 4);
    }

    public ItemLiveRoomProductsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemLiveRoomProductsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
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
        if (BR.replay == variableId) {
            setReplay((Boolean) variable);
            return true;
        }
        if (BR.creator == variableId) {
            setCreator((Boolean) variable);
            return true;
        }
        if (BR.operator == variableId) {
            setOperator((Boolean) variable);
            return true;
        }
        if (BR.data == variableId) {
            setData((LiveRoomProductEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable LiveRoomProductEntity data) {
        this.mData = data;
        notifyPropertyChanged(BR.data);
    }

    @Override
    public void setOperator(@Nullable Boolean operator) {
        this.mOperator = operator;
        notifyPropertyChanged(BR.operator);
    }

    @Override
    public void setCreator(@Nullable Boolean creator) {
        this.mCreator = creator;
        notifyPropertyChanged(BR.creator);
    }

    @Override
    public void setReplay(@Nullable Boolean replay) {
        this.mReplay = replay;
        notifyPropertyChanged(BR.replay);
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
